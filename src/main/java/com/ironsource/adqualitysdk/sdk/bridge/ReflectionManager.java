/*
 * Keeps one process-wide instance, created lazily by getInstance, that owns a single FieldFinder
 * and ConfigResolver; resetInstance discards it so the next getInstance builds fresh ones, and
 * both lock the class.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class ReflectionManager {
    private final FieldFinder fieldFinder;
    private final ConfigResolver typeHelper;
    private static ReflectionManager instance;

    private ReflectionManager() {
        fieldFinder = new FieldFinder();
        typeHelper = new ConfigResolver();
    }

    public static synchronized void resetInstance() {
        instance = null;
    }

    public static synchronized ReflectionManager getInstance() {
        if (instance == null) {
            instance = new ReflectionManager();
        }
        return instance;
    }

    public final FieldFinder getFieldFinder() {
        return fieldFinder;
    }

    public final ConfigResolver getTypeHelper() {
        return typeHelper;
    }
}
