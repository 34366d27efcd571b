/*
 * Global static int counter, with a companion lock object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class SharedCounter {
    public static final Object sharedLock = new Object();
    public static int sharedCount = 0;
}
