/*
 * Global static int, char and byte slots with a shared lock object. All of them start at zero.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class SharedState2 {
    public static final Object sharedLock = new Object();
    public static int sharedInt = 0;
    public static char sharedChar = (char) 0;
    public static int sharedIntAlt = 0;
    public static char sharedCharAlt = (char) 0;
    public static byte sharedByte = (byte) 0;
}
