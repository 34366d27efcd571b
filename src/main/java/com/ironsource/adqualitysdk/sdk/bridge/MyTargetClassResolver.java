/*
 * Resolves class names to myTarget SDK classes for a BridgeBase subclass, registers one handler
 * that returns a Reward's type string, and reads the SDK version from a static field of
 * MyTargetVersion. Every name it compares or looks up is computed at run time by decodeString or
 * transformChars. Both of these read shared static tables and lock on a shared state object while
 * they work. Most paths also update the static counters seedA and seedB, and the parity of those
 * counters picks between branches in several methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.my.target.ads.BaseInterstitialAd;
import com.my.target.ads.InterstitialAd;
import com.my.target.ads.MyTargetView;
import com.my.target.ads.Reward;
import com.my.target.ads.RewardedAd;
import com.my.target.common.BaseAd;
import com.my.target.common.CustomParams;
import com.my.target.common.MyTargetActivity;
import com.my.target.common.MyTargetConfig;
import com.my.target.common.MyTargetManager;
import com.my.target.common.MyTargetVersion;
import com.my.target.common.models.AudioData;
import com.my.target.common.models.ImageData;
import com.my.target.common.models.VideoData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides buildHandlers, getSdkVersion and findClassByName from BridgeBase, and keeps its
 * decoding helpers private and static.
 */
public final class MyTargetClassResolver extends BridgeBase {
    /**
     * Passes the string to the BridgeBase constructor unchanged.
     */
    public MyTargetClassResolver(String str) {
        super(str);
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.BridgeBase
    final Map<String, Handler2> buildHandlers() {
        String internCharSequence;
        HashMap hashMap = new HashMap();
        // intern() makes the map key the pooled String instance, so it is the same object as any
        // equal interned literal.
        internCharSequence = transformChars("", new int[0], false).intern();
        hashMap.put(internCharSequence, new Handler2() {
            @Override // com.ironsource.adqualitysdk.sdk.bridge.BridgeBase.Handler2
            public final Object invoke(List<Object> list, CallContext callContext) {
                // The first list element must be a Reward; an empty list throws
                // IndexOutOfBoundsException and any other element type throws ClassCastException.
                return MyTargetClassResolver.readRewardType((Reward) list.get(0));
            }
        });
        // Derives seedB from seedA modulo 128, so with seedA = 1 it becomes 92.
        seedB = (seedA + 91) % 128;
        return hashMap;
    }

    /**
     * Worked trace with seedA = 1: step is 36, so seedB becomes 36 and the even branch runs
     * getRewardType. Inside it, 36 + 109 = 145 and 36 + 77 = 113 are both odd, so it returns the
     * type. Afterwards seedA becomes (36 + 111) % 128 = 19.
     */
    static String readRewardType(Reward reward) {
        int step = seedA + 35;
        seedB = step % 128;
        if (step % 2 != 0) {
            getRewardType(reward);
            throw null;
        }
        String type = getRewardType(reward);
        seedA = (seedB + 111) % 128;
        return type;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.BridgeBase
    public final String getSdkVersion() {
        int step = seedA + 53;
        seedB = step % 128;
        int parity = step % 2;
        String version;
        try {
            if (parity != 0) {
                // Field.get(null) reads a static field; a missing or non-static field throws, and
                // control moves to the catch.
                version = (String) MyTargetVersion.class.getDeclaredField(decodeString(new int[0], 112 - ImageFormat.getBitsPerPixel(1)).intern()).get(null);
            } else {
                version = (String) MyTargetVersion.class.getDeclaredField(decodeString(new int[0], 6 - ImageFormat.getBitsPerPixel(0)).intern()).get(null);
            }
        } catch (Exception e) {
            // On any reflection failure, asks ReflectionManager's type helper for the static
            // string under another decoded name, and returns null if that also throws. This early
            // return skips the counter update below.
            try {
                return ReflectionManager.getInstance().getTypeHelper().getStaticString(MyTargetVersion.class, decodeString(new int[0], 11 - (byte) KeyEvent.getModifierMetaStateMask()).intern());
            } catch (Exception fallbackError) {
                return null;
            }
        }
        // Updates seedA from seedB only after a successful reflective read.
        int next = seedB + 107;
        seedA = next % 128;
        if (next % 2 == 0) {
            int trap = 97 / 0;
        }
        return version;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.BridgeBase
    final Class findClassByName(String str) {
        // The starting value 12 survives only when the -498709917 case matches, and it selects
        // InterstitialAd.InterstitialAdListener.
        char c = '\f';
        switch (str.hashCode()) {
            case -2103294848:
                if (str.equals(decodeString(new int[0], KeyEvent.getDeadChar(0, 0) + 9).intern())) {
                    seedA = (seedB + 33) % 128;
                    c = '\t';
                    break;
                }
                // 65535 marks "no match". The second switch has no case for it, so the method
                // returns null.
                c = 65535;
                break;
            case -1850459313:
                if (str.equals(transformChars("", new int[0], true).intern())) {
                    seedA = (seedB + 121) % 128;
                    c = '\r';
                    break;
                }
                c = 65535;
                break;
            case -1766129765:
                if (str.equals(transformChars("", new int[0], true).intern())) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case -1282477456:
                if (str.equals(decodeString(new int[0], 15 - Color.red(0)).intern())) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -958537051:
                if (str.equals(decodeString(new int[0], 9 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            case -609786639:
                if (str.equals(decodeString(new int[0], 10 - TextUtils.getOffsetAfter("", 0)).intern())) {
                    seedA = (seedB + 43) % 128;
                    c = 14;
                    break;
                }
                c = 65535;
                break;
            case -498709917:
                if (str.equals(decodeString(new int[0], 22 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())) {
                    break;
                }
                c = 65535;
                break;
            case -393802555:
                if (str.equals(transformChars("", new int[0], false).intern())) {
                    // The parity of seedA + 13 picks index 5 (MyTargetActivity.ActivityEngine)
                    // when odd or 15 (RewardedAd.RewardedAdListener) when even. For example, seedA
                    // = 1 gives 14, which is even, so the index is 15.
                    int step = seedA + 13;
                    seedB = step % 128;
                    if (step % 2 != 0) {
                        c = 5;
                        break;
                    } else {
                        c = 15;
                        break;
                    }
                }
                c = 65535;
                break;
            case 65555862:
                if (str.equals(transformChars("", new int[0], false).intern())) {
                    seedA = (seedB + 81) % 128;
                    c = 19;
                    break;
                }
                c = 65535;
                break;
            case 320151695:
                if (str.equals(transformChars("", new int[0], false).intern())) {
                    int step = seedA + 33;
                    seedB = step % 128;
                    // An odd sum gives 67, which has no case in the second switch and returns
                    // null; an even sum gives 11, InterstitialAd.
                    if (step % 2 != 0) {
                        c = 67;
                        break;
                    } else {
                        c = 11;
                        break;
                    }
                }
                c = 65535;
                break;
            case 421929408: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                // The decode length is 17 plus the sign (-1, 0 or 1) of the global action key
                // timeout.
                if (str.equals(decodeString(new int[0], (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)) + 17).intern())) {
                    int step = seedA + 103;
                    seedB = step % 128;
                    // An odd sum gives 'j' (106), which has no case below and yields null; an even
                    // sum gives 10, BaseInterstitialAd.
                    if (step % 2 != 0) {
                        c = 'j';
                        break;
                    } else {
                        c = '\n';
                        break;
                    }
                }
                c = 65535;
                break;
            }
            case 448638071: {
                float maxVolume = AudioTrack.getMaxVolume();
                // The decode length is 13 minus the sign of AudioTrack.getMaxVolume().
                if (str.equals(decodeString(new int[0], 13 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1))).intern())) {
                    int step = seedA + 103;
                    seedB = step % 128;
                    if (step % 2 != 0) {
                        // An odd sum gives ';' (59), which has no case below and yields null; an
                        // even sum gives 16, CustomParams.
                        c = ';';
                        break;
                    } else {
                        c = 16;
                        break;
                    }
                }
                c = 65535;
                break;
            }
            case 487251537:
                if (str.equals(transformChars("", new int[0], true).intern())) {
                    seedB = (seedA + 31) % 128;
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case 544598087:
                // Index 4 resolves to the same class as index 3, so two distinct names both map to
                // MyTargetActivity.
                if (str.equals(decodeString(new int[0], 37 - View.MeasureSpec.getSize(0)).intern())) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case 1125320581:
                if (str.equals(transformChars("", new int[0], true).intern())) {
                    c = '\b';
                    break;
                }
                c = 65535;
                break;
            case 1146816194:
                if (str.equals(decodeString(new int[0], 12 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                    c = 17;
                    break;
                }
                c = 65535;
                break;
            case 1413638316:
                if (str.equals(transformChars("", new int[0], false).intern())) {
                    seedA = (seedB + 115) % 128;
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case 1955824356:
                if (str.equals(transformChars("", new int[0], false).intern())) {
                    c = 18;
                    break;
                }
                c = 65535;
                break;
            case 1982630644:
                if (str.equals(transformChars("", new int[0], false).intern())) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case 2040577055:
                if (str.equals(transformChars("", new int[0], false).intern())) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Turns the index into a class literal. Any index without a case, including 65535, returns
        // null.
        switch (c) {
            case 0:
                return MyTargetConfig.class;
            case 1:
                return MyTargetManager.class;
            case 2:
                return MyTargetVersion.class;
            case 3:
            case 4:
                return MyTargetActivity.class;
            case 5:
                return MyTargetActivity.ActivityEngine.class;
            case 6:
                return BaseAd.class;
            case 7:
                return VideoData.class;
            case '\b':
                return ImageData.class;
            case '\t':
                return AudioData.class;
            case '\n':
                return BaseInterstitialAd.class;
            case 11:
                return InterstitialAd.class;
            case '\f':
                return InterstitialAd.InterstitialAdListener.class;
            case '\r':
                return Reward.class;
            case 14:
                return RewardedAd.class;
            case 15:
                return RewardedAd.RewardedAdListener.class;
            case 16:
                return CustomParams.class;
            case 17:
                return MyTargetView.class;
            case 18:
                return MyTargetView.AdSize.class;
            case 19:
                return MyTargetView.MyTargetViewListener.class;
            default:
                return null;
        }
    }

    /**
     * Reads the public type field of the Reward and updates seedA twice from seedB. The value is
     * returned only after both sums, seedB + 109 and seedB + 77, turn out odd.
     */
    private static String getRewardType(Reward reward) {
        int step = seedB + 109;
        seedA = step % 128;
        int parity = step % 2;
        // A null reward throws NullPointerException at this field access.
        String type = reward.type;
        if (parity == 0) {
            throw null;
        }
        int next = seedB + 77;
        seedA = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return type;
    }

    // Counters driven by the obfuscated control flow.
    private static int seedA = 1;
    /**
     * Like seedA, it only takes values from expressions reduced modulo 128, so it stays within 0
     * to 127 while its inputs are non-negative.
     */
    private static int seedB;
    /**
     * decodeString reads keys[0] to keys[17], so this key schedule needs at least 18 entries.
     */
    private static int[] keyWords = {};
    /**
     * transformChars copies its source characters from this table by offset and length.
     */
    private static char[] charTable = {};

    // Decodes packed words with a 16-round Feistel cipher keyed by keyWords.
    private static String decodeString(int[] data, int length) {
        // The block state (index, left and right) lives in static fields, so the lock keeps
        // concurrent decodes from overwriting each other's work.
        synchronized (BlockDecodeState.lock) {
            char[] block = new char[4];
            // Each pair of ints yields four chars, so the output holds 2 * data.length chars. The
            // requested length must not exceed that, or the String constructor throws.
            char[] out = new char[data.length << 1];
            // Working on a clone lets swapKeyOrder reorder keys without touching the shared
            // keyWords array.
            int[] keys = (int[]) keyWords.clone();
            BlockDecodeState.index = 0;
            while (true) {
                int pos = BlockDecodeState.index;
                if (pos >= data.length) {
                    return new String(out, 0, length);
                }
                int word = data[pos];
                char high0 = block[0] = (char) (word >> 16);
                char low0 = block[1] = (char) word;
                // The loop reads data[pos + 1], so data must have an even length.
                char high1 = block[2] = (char) (data[pos + 1] >> 16);
                char low1 = block[3] = (char) data[pos + 1];
                // Rejoins the two 16-bit halves into one int. For example, the word 0x00410042
                // gives high0 0x41 and low0 0x42, so left is 0x00410042.
                BlockDecodeState.left = (high0 << 16) + low0;
                BlockDecodeState.right = (high1 << 16) + low1;
                BlockDecodeState.swapKeyOrder(keys);
                for (int round = 0; round < 16; round++) {
                    // Each round XORs the round key into left, mixes the result, XORs that into
                    // right, and then swaps the two halves.
                    BlockDecodeState.right = BlockDecodeState.mix(BlockDecodeState.left ^= keys[round])
                            ^ BlockDecodeState.right;
                    int swap = BlockDecodeState.left;
                    BlockDecodeState.left = BlockDecodeState.right;
                    BlockDecodeState.right = swap;
                }
                // Undoes the final round's swap, then XORs keys[16] into right and keys[17] into
                // left.
                int last = BlockDecodeState.left;
                BlockDecodeState.left = BlockDecodeState.right;
                BlockDecodeState.right = last;
                BlockDecodeState.right = last ^ keys[16];
                BlockDecodeState.left ^= keys[17];
                int leftWord = BlockDecodeState.left;
                // Unsigned shifts split each 32-bit half back into two chars without sign
                // extension.
                block[0] = (char) (leftWord >>> 16);
                block[1] = (char) leftWord;
                int rightWord = BlockDecodeState.right;
                block[2] = (char) (rightWord >>> 16);
                block[3] = (char) rightWord;
                BlockDecodeState.swapKeyOrder(keys);
                // Block index at fills out[2*at] through out[2*at + 3]. For example, at = 2 writes
                // out[4..7], and then index advances to 4.
                int at = BlockDecodeState.index;
                out[at << 1] = block[0];
                out[(at << 1) + 1] = block[1];
                out[(at << 1) + 2] = block[2];
                out[(at << 1) + 3] = block[3];
                BlockDecodeState.index = at + 2;
            }
        }
    }

    // Rebuilds a string from charTable: optional bit unmasking, rotation, reversal and shift.
    private static String transformChars(String mask, int[] params, boolean reverse) {
        try {
            // The mask's bytes are taken in the named charset; a null mask skips the unmasking
            // step.
            byte[] bytes = mask != null ? mask.getBytes("") : null;
            String result;
            // The loop counters are the static ArrayDecodeState.index, so the lock keeps
            // concurrent calls from interfering.
            synchronized (ArrayDecodeState.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = charTable;
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (bytes != null) {
                    char[] unmasked = new char[length];
                    ArrayDecodeState.index = 0;
                    char previous = '\0';
                    while (true) {
                        int pos = ArrayDecodeState.index;
                        if (pos >= length) {
                            break;
                        }
                        if (bytes[pos] == 1) {
                            // Each char is doubled, a set bit adds 1, and the previous unmasked
                            // char is subtracted. For example, 'A' (65) with bit 1 and previous 0
                            // gives 131, then 'B' (66) with bit 0 gives 132 - 131 = 1.
                            unmasked[pos] = (char) ((chars[pos] << 1) + 1 - previous);
                        } else {
                            unmasked[pos] = (char) ((chars[pos] << 1) - previous);
                        }
                        previous = unmasked[pos];
                        pos++;
                        ArrayDecodeState.index = pos;
                    }
                    chars = unmasked;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // Rotates left by rotation: with length 5 and rotation 2, split is 3 and
                    // "abcde" becomes "cdeab". A rotation larger than length makes split negative,
                    // and arraycopy then throws.
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ArrayDecodeState.index = 0;
                    while (true) {
                        int pos = ArrayDecodeState.index;
                        if (pos >= length) {
                            break;
                        }
                        reversed[pos] = chars[length - pos - 1];
                        pos++;
                        ArrayDecodeState.index = pos;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    ArrayDecodeState.index = 0;
                    while (true) {
                        int pos = ArrayDecodeState.index;
                        if (pos >= length) {
                            break;
                        }
                        // Subtracts params[2], the same value as shift, and this runs only when
                        // shift is positive.
                        chars[pos] -= params[2];
                        pos++;
                        ArrayDecodeState.index = pos;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            // Any failure, including a checked encoding exception, is rethrown unchanged through
            // sneakyThrow rather than being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
