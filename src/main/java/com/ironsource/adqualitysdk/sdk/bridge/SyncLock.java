/*
 * Provides one static lock object and one mutable static int counter, both shared process-wide.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class SyncLock {
    public static int counter;

    public static final Object lock = new Object();
}
