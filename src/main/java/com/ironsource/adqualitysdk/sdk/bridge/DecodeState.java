/*
 * Static scratch fields for a pair-based char decoder. All threads share them, so callers must
 * hold lock while using them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class DecodeState {
    public static final Object lock;
    public static int indexA;
    public static int modA;
    public static int indexB;
    public static int modB;
    public static int position;
    public static char charB;
    public static char charA;

    static {
        lock = new Object();
    }
}
