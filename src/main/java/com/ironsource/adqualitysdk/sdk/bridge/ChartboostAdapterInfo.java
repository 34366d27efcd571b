/*
 * Supplies an ad network's name, id, bridge and SDK class for AdNetworkAdapterBase. Both strings
 * come from decryptPairs, which decodes characters two at a time over sixteen rounds, using four
 * 16-bit keys and a running sum, and uses SharedCounter's static index under its lock. counter and
 * seed are static modulo-128 values that each accessor recomputes from the other.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

import com.chartboost.sdk.Chartboost;

public final class ChartboostAdapterInfo
        extends AdNetworkAdapterBase
{
    private static int counter;
    private static int seed;
    /**
     * The four key chars feed two mixing terms: key0 and key1 adjust the second char of a pair,
     * and key2 and key3 adjust the first.
     */
    private static char key3;
    private static char key1;
    private static char key0;
    private static char key2;
    
    static {
        ChartboostAdapterInfo.seed = 1;
        ChartboostAdapterInfo.key0 = '\u4520';
        ChartboostAdapterInfo.key2 = '\u645a';
        ChartboostAdapterInfo.key3 = '\u01cb';
        ChartboostAdapterInfo.key1 = '\ufc77';
    }
    
    // Decodes the chars two at a time with 16 TEA-style rounds.
    private static String decryptPairs(final String s, final int n) {
        char[] chars = null;
        if (s != null) {
            chars = s.toCharArray();
        }
        synchronized (SharedCounter.sharedLock) {
            // Chars are consumed in pairs, so the input length must be even, and n must not exceed
            // that length.
            final char[] array = new char[chars.length];
            SharedCounter.sharedCount = 0;
            final char[] array2 = new char[2];
            while (SharedCounter.sharedCount < chars.length) {
                final int index = SharedCounter.sharedCount;
                array2[0] = chars[index];
                array2[1] = chars[index + 1];
                // The running sum starts at 58224 and drops by 40503 each round; it is an int, so
                // it is not cut to 16 bits between rounds.
                int i = 58224;
                for (int n2 = 0; n2 < 16; ++n2) {
                    final char second = array2[1];
                    final char first = array2[0];
                    // Each round first recovers the second char from the current first char, then
                    // recovers the first char from that new second char.
                    final char decodedSecond = (char)(second - (first + i ^ (first << 4) + ChartboostAdapterInfo.key0 ^ (first >>> 5) + ChartboostAdapterInfo.key1));
                    array2[1] = decodedSecond;
                    final int mix = decodedSecond + i ^ (decodedSecond << 4) + ChartboostAdapterInfo.key2;
                    array2[0] = (char)(first - ((decodedSecond >>> 5) + ChartboostAdapterInfo.key3 ^ mix));
                    i -= 40503;
                }
                final int outIndex = SharedCounter.sharedCount;
                array[outIndex] = array2[0];
                array[outIndex + 1] = array2[1];
                // The shared index advances by two per pair and also guards the loop, so the whole
                // loop has to stay inside the lock.
                SharedCounter.sharedCount = outIndex + 2;
            }
            return new String(array, 0, n);
        }
    }
    
    @Override
    public String getAdapterName() {
        ChartboostAdapterInfo.counter = (ChartboostAdapterInfo.seed + 7) % 128;
        // The length is 29 minus the tap timeout shifted right by 16.
        final String intern = decryptPairs("", 29 - (ViewConfiguration.getTapTimeout() >> 16)).intern();
        ChartboostAdapterInfo.seed = (ChartboostAdapterInfo.counter + 119) % 128;
        return intern;
    }
    
    @Override
    public String getAdapterId() {
        ChartboostAdapterInfo.seed = (ChartboostAdapterInfo.counter + 77) % 128;
        // The length is 10 plus the same shifted tap timeout.
        final String intern = decryptPairs("", (ViewConfiguration.getTapTimeout() >> 16) + 10).intern();
        final int n = ChartboostAdapterInfo.counter + 79;
        ChartboostAdapterInfo.seed = n % 128;
        if (n % 2 == 0) {
            final int n2 = 80 / 0;
        }
        return intern;
    }
    
    @Override
    public BridgeBase createConfig() {
        // Calling getAdapterId here also rewrites seed, and counter is then recomputed from that
        // new seed.
        final ChartboostBridge chartboostBridge = new ChartboostBridge(this.getAdapterId());
        ChartboostAdapterInfo.counter = (ChartboostAdapterInfo.seed + 99) % 128;
        return chartboostBridge;
    }
    
    @Override
    public Class getSdkClass() {
        final int n = ChartboostAdapterInfo.counter + 113;
        ChartboostAdapterInfo.seed = n % 128;
        if (n % 2 == 0) {
            final Class<Chartboost> clazz = Chartboost.class;
            final int n2 = 69 / 0;
            return clazz;
        }
        return Chartboost.class;
    }
}
