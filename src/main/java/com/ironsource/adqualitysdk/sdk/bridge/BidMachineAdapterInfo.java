/*
 * Supplies an ad network's name, id, bridge and SDK class for AdNetworkAdapterBase, decoding both
 * strings at call time with decryptWithKey. That routine XORs each character with a
 * position-scaled key and a fixed long, under SharedState's lock. counter and seed are static
 * modulo-128 values that the accessors update, and in getAdapterId the parity of seed + 15 chooses
 * how the key is computed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

import io.bidmachine.BidMachine;

public final class BidMachineAdapterInfo
        extends AdNetworkAdapterBase
{
    private static int counter;
    private static int seed;
    private static long xorKey;
    
    static {
        BidMachineAdapterInfo.seed = 1;
        BidMachineAdapterInfo.xorKey = -6061495653551560695L;
    }
    
    @Override
    public String getAdapterName() {
        BidMachineAdapterInfo.seed = (BidMachineAdapterInfo.counter + 53) % 128;
        // The key is 35437 plus the edge slop shifted right by 16.
        final String intern = decryptWithKey("", (ViewConfiguration.getEdgeSlop() >> 16) + 35437).intern();
        BidMachineAdapterInfo.seed = (BidMachineAdapterInfo.counter + 37) % 128;
        return intern;
    }
    
    @Override
    public String getAdapterId() {
        // With the initial seed of 1, c is 16, which is even, so the key becomes the window touch
        // slop shifted right by 8, plus 28559.
        int c = BidMachineAdapterInfo.seed + 15;
        BidMachineAdapterInfo.counter = c % 128;
        if (c % 2 != 0) {
            c = ViewConfiguration.getWindowTouchSlop();
            c = 12842 % (c - 103);
        }
        else {
            c = ViewConfiguration.getWindowTouchSlop();
            c = (c >> 8) + 28559;
        }
        final String intern = decryptWithKey("", c).intern();
        return intern;
    }
    
    @Override
    public BridgeBase createConfig() {
        final AdDataResolver adDataResolver = new AdDataResolver(this.getAdapterId());
        BidMachineAdapterInfo.counter = (BidMachineAdapterInfo.seed + 9) % 128;
        return adDataResolver;
    }
    
    @Override
    public Class getSdkClass() {
        BidMachineAdapterInfo.counter = (BidMachineAdapterInfo.seed + 61) % 128;
        return BidMachine.class;
    }
    
    // XOR-decodes each char with the key, its position and a fixed long.
    private static String decryptWithKey(final String s, final int c) {
        // s must be non-null: a null s leaves charArray null, and the length read below then
        // throws.
        char[] charArray = null;
        if (s != null) {
            charArray = s.toCharArray();
        }
        final Object lock = SharedState.lock;
        synchronized (lock) {
            // generation and sequence are static SharedState fields, so the lock keeps concurrent
            // decodes from overwriting each other's key and index.
            SharedState.generation = c;
            final char[] result = new char[charArray.length];
            for (SharedState.sequence = 0; SharedState.sequence < charArray.length; ++SharedState.sequence) {
                final int index = SharedState.sequence;
                // The int terms widen to long before the XOR with xorKey, and the char cast keeps
                // the low 16 bits; at index 0 the position term is zero, so that char is XORed
                // with xorKey alone.
                result[index] = (char)(charArray[index] ^ SharedState.generation * index ^ BidMachineAdapterInfo.xorKey);
            }
            return new String(result);
        }
    }
}
