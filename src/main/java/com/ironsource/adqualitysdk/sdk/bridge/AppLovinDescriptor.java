/*
 * Describes the AppLovin integration for the bridge layer. getTargetClass reports AppLovinSdk as
 * its target class. getSourceName and getSourceId each build an interned string by running the
 * block decoder over an int array, and createBridge wraps the source id in an AppLovinBridge. The
 * decoder keeps its working state in static fields of BlockCipherState, so each decode holds that
 * class's lock for its whole run. Every accessor also updates the shared branchSeed and
 * branchCounter fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;

public final class AppLovinDescriptor extends AdNetworkAdapterBase {
    // Opaque counters that only steer control flow
    private static int branchSeed = 1;
    /**
     * Round keys for decode. Each call clones this array, so reverseKeys only ever reorders the
     * copy and never this field.
     */
    private static int[] keySchedule = new int[]{};
    private static int branchCounter = 0;

    // Block-decrypts pairs of ints (each int holding two chars) with a 16-round Feistel scheme
    private static String decode(final int[] array, int n) {
        // BlockCipherState.index, left and right are static and shared by all callers, so the lock
        // must cover the whole loop.
        synchronized (BlockCipherState.lock) {
            final char[] chars = new char[4];
            // The output holds two chars for each input int, so four ints yield eight chars. The n
            // passed in must not exceed this length, or the final String constructor throws.
            final char[] array2 = new char[array.length << 1];
            final int[] clone = keySchedule.clone();
            BlockCipherState.index = 0;
            // Each pass consumes two ints, because it also reads array[block + 1], so the array
            // length must be even.
            while (BlockCipherState.index < array.length) {
                final int block = BlockCipherState.index;
                final int n2 = array[block];
                chars[0] = (char) (n2 >> 16);
                chars[1] = (char) n2;
                chars[2] = (char) (array[block + 1] >> 16);
                chars[3] = (char) array[block + 1];
                BlockCipherState.left = (chars[0] << 16) + chars[1];
                BlockCipherState.right = (chars[2] << 16) + chars[3];
                BlockCipherState.reverseKeys(clone);
                // Each round XORs the left half with the next key and mixes it into the right half
                // through roundFunction, then swaps the halves. Keys 16 and 17 are held back for
                // the final XOR below.
                for (int i = 0; i < 16; ++i) {
                    BlockCipherState.left ^= clone[i];
                    BlockCipherState.right ^= BlockCipherState.roundFunction(BlockCipherState.left);
                    final int left = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = left;
                }
                // Undoes the swap made by the last round, so the two halves are in place before
                // the final XOR with clone[16] and clone[17].
                final int left2 = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = left2;
                BlockCipherState.right ^= clone[16];
                BlockCipherState.left ^= clone[17];
                // Splits each 32-bit half back into two chars, high 16 bits first, in the same
                // order the input ints were unpacked.
                chars[0] = (char) (BlockCipherState.left >>> 16);
                chars[1] = (char) BlockCipherState.left;
                chars[2] = (char) (BlockCipherState.right >>> 16);
                chars[3] = (char) BlockCipherState.right;
                BlockCipherState.reverseKeys(clone);
                final int current = BlockCipherState.index;
                array2[current << 1] = chars[0];
                array2[(current << 1) + 1] = chars[1];
                array2[(current << 1) + 2] = chars[2];
                array2[(current << 1) + 3] = chars[3];
                BlockCipherState.index = current + 2;
            }
            // Only the first n decoded chars form the result, and the rest of the buffer is
            // dropped.
            return new String(array2, 0, n);
        }
    }

    @Override
    public final Class getTargetClass() {
        final int n = branchSeed + 119;
        int n2 = n % 128;
        branchCounter = n2;
        if (n % 2 != 0) {
            final int trap = 76 / 0;
        }
        n2 += 99;
        branchSeed = n2 % 128;
        return AppLovinSdk.class;
    }

    @Override
    public final String getSourceName() {
        branchCounter = (branchSeed + 19) % 128;
        // With no requested modes, getCapsMode returns 0, so the length passed is 28.
        final String intern = decode(new int[]{}, 28 - TextUtils.getCapsMode("", 0, 0)).intern();
        branchSeed = (branchCounter + 111) % 128;
        return intern;
    }

    @Override
    public final BridgeBase createBridge() {
        // The bridge is keyed by this descriptor's own id, so every bridge creation runs the
        // decode in getSourceId again.
        final AppLovinBridge bridge = new AppLovinBridge(this.getSourceId());
        branchSeed = (branchCounter + 111) % 128;
        return bridge;
    }

    @Override
    public final String getSourceId() {
        branchCounter = (branchSeed + 41) % 128;
        final int[] encoded = {};
        final float minVolume = AudioTrack.getMinVolume();
        // The sign test maps the minimum volume to -1, 0 or 1 before adding 8. A minimum volume of
        // 0.0 therefore gives a length of 8.
        final String intern = decode(encoded, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 8).intern();
        branchCounter = (branchSeed + 21) % 128;
        return intern;
    }
}
