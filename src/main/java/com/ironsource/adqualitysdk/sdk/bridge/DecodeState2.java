/*
 * Shared decoder state: step counter, last mixed char and their lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class DecodeState2 {
    public static int state;

    public static char previousState;

    public static final Object lock = new Object();
}
