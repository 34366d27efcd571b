/*
 * A global lock object and two static counters starting at 0, visible to every class in the
 * package and beyond.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// 共享状态：供同步使用的锁对象与两个计数值
public final class SharedState {
    public static final Object lock = new Object();
    public static int sequence = 0;
    public static int generation = 0;
}
