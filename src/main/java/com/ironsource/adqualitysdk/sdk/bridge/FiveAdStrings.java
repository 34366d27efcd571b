/*
 * Supplies the FiveAd SDK class, two interned name strings and a FiveAdBridge handler to
 * AdNetworkAdapterBase callers. Both name getters rebuild their text with decode, which mixes a
 * char array with the static key under CharDecodeState's lock. createHandler builds its bridge
 * from the alternate name. The flow counters are static and unsynchronized, so all instances share
 * them, and their values depend on the order of calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

import com.five_corp.ad.FiveAd;

public final class FiveAdStrings extends AdNetworkAdapterBase {
    // Control-flow counters; they only pick between branches.
    private static int flowState = 1;
    private static long key = -25198806006154210L;
    private static int flowSeed = 0;

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdNetworkAdapterBase
    public final Class getSdkClass() {
        flowState = (flowSeed + 43) % 128;
        Class<FiveAd> cls = FiveAd.class;
        flowSeed = (flowState + 113) % 128;
        return cls;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdNetworkAdapterBase
    public final String getClassName() {
        flowSeed = (flowState + 83) % 128;
        // Interning means repeated calls return one shared String instance for equal text.
        String intern = decode("", ViewConfiguration.getTapTimeout() >> 16).intern();
        int i = flowSeed + 75;
        flowState = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return intern;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdNetworkAdapterBase
    public final String getAlternateClassName() {
        flowState = (flowSeed + 45) % 128;
        String intern = decode("", ViewConfiguration.getPressedStateDuration() >> 16).intern();
        int i = flowState + 79;
        flowSeed = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return intern;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdNetworkAdapterBase
    public final BridgeBase createHandler() {
        // Each call re-runs getAlternateClassName and returns a new FiveAdBridge.
        FiveAdBridge fiveAdBridge = new FiveAdBridge(getAlternateClassName());
        flowState = (flowSeed + 107) % 128;
        return fiveAdBridge;
    }

    // XORs every char after the 4-char header with a header char and a position-scaled key.
    private static String decode(String str, int seed) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        // The lock is held for the whole loop because index and offset are shared static fields in
        // CharDecodeState, and interleaved threads would overwrite each other's positions.
        synchronized (CharDecodeState.lock) {
            char[] chars = CharDecodeState.decode(key, charArray, seed);
            CharDecodeState.index = 4;
            while (CharDecodeState.index < chars.length) {
                CharDecodeState.offset = CharDecodeState.index - 4;
                // Each char from position 4 on is XORed with one of the first four chars, picked
                // by index % 4, and with offset times key cut to a char. For example, index 6 uses
                // chars[2] and offset 2.
                chars[CharDecodeState.index] = (char) ((chars[CharDecodeState.index % 4] ^ chars[CharDecodeState.index]) ^ (CharDecodeState.offset * key));
                CharDecodeState.index++;
            }
            // The first four chars only feed the mixing, so they are dropped from the result.
            return new String(chars, 4, chars.length - 4);
        }
    }
}
