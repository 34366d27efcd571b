/*
 * Supplies an ad network's name, id, bridge and SDK class for AdNetworkAdapterBase. Both strings
 * come from decryptChars, which XORs a slice of the static cipherChars array with a
 * position-scaled long and a key char. counter and seed are static modulo-128 values that
 * alternately derive from each other, and in getAdapterId the parity of counter + 41 selects the
 * slice's key, offset and length.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.fyber.FairBid;

public final class FairBidAdapterInfo
        extends AdNetworkAdapterBase
{
    private static int seed = 1;
    private static int counter = 0;
    /**
     * Holds the encoded text for both strings; each call reads one slice, given by an offset and a
     * length.
     */
    private static char[] cipherChars;
    private static long xorKey;
    
    static {
        FairBidAdapterInfo.xorKey = 6063848935643457911L;
        FairBidAdapterInfo.cipherChars = new char[] {};
    }
    
    @Override
    public String getAdapterName() {
        FairBidAdapterInfo.seed = (FairBidAdapterInfo.counter + 63) % 128;
        // The key char, the offset and the length come from the edge slop shifted by 16, the tap
        // timeout shifted by 16, and 17 minus Color.blue(0).
        final String intern = decryptChars((char)(ViewConfiguration.getEdgeSlop() >> 16), ViewConfiguration.getTapTimeout() >> 16, 17 - Color.blue(0)).intern();
        final int n = FairBidAdapterInfo.seed + 9;
        FairBidAdapterInfo.counter = n % 128;
        if (n % 2 != 0) {
            throw null;
        }
        return intern;
    }
    
    @Override
    public String getAdapterId() {
        // With the initial counter of 0, b is 41, which is odd, so the else branch supplies the
        // key, offset and length.
        final int b = FairBidAdapterInfo.counter + 41;
        FairBidAdapterInfo.seed = b % 128;
        final char c;
        final int n;
        final int n2;
        if (b % 2 == 0) {
            c = (char)TextUtils.indexOf("", "", 1);
            n = 52 >> (byte)KeyEvent.getModifierMetaStateMask();
            n2 = ViewConfiguration.getMaximumDrawingCacheSize() % 9 * 74;
        }
        else {
            c = (char)TextUtils.indexOf("", "", 0);
            n = (byte)KeyEvent.getModifierMetaStateMask() + 18;
            n2 = 7 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        }
        final String intern = decryptChars(c, n, n2).intern();
        final int n4 = FairBidAdapterInfo.seed + 1;
        FairBidAdapterInfo.counter = n4 % 128;
        if (n4 % 2 != 0) {
            final int n5 = 4 / 0;
        }
        return intern;
    }
    
    @Override
    public BridgeBase createConfig() {
        // getAdapterId also rewrites counter, so seed is computed here from its updated value.
        final FairBidMediationBridge fairBidMediationBridge = new FairBidMediationBridge(this.getAdapterId());
        FairBidAdapterInfo.seed = (FairBidAdapterInfo.counter + 27) % 128;
        return fairBidMediationBridge;
    }

    @Override
    public Class getSdkClass() {
        FairBidAdapterInfo.seed = (FairBidAdapterInfo.counter + 31) % 128;
        FairBidAdapterInfo.counter = (FairBidAdapterInfo.seed + 55) % 128;
        return FairBid.class;
    }
    
    // XOR-decodes n2 chars starting at offset n, keyed by position and c.
    private static String decryptChars(final char c, final int n, final int n2) {
        // SyncLock.counter is static and serves as the loop index, so the lock keeps concurrent
        // decodes from sharing it.
        final Object lock = SyncLock.lock;
        synchronized (lock) {
            final char[] array = new char[n2];
            SyncLock.counter = 0;
            while (SyncLock.counter < n2) {
                // Reads cipherChars[n] through cipherChars[n + n2 - 1], so that range must lie
                // within the array; the long product is XORed with c and cut to its low 16 bits.
                array[SyncLock.counter] = (char)(FairBidAdapterInfo.cipherChars[n + SyncLock.counter] ^ SyncLock.counter * FairBidAdapterInfo.xorKey ^ c);
                ++SyncLock.counter;
            }
            return new String(array);
        }
    }
}
