/*
 * Holds a shared integer key, a shared loop index and a lock object as static fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class DecodeState3 {
    public static int key;
    public static int index;
    public static final Object lock = new Object();
}
