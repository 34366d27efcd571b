/*
 * Connects an Ogury ad SDK to the bridge framework. buildHandlers registers two handlers that take
 * an argument list and attach a listener to an interstitial or rewarded ad. resolveClass maps a
 * name string to one of the SDK's classes, and getSdkVersion reports the SDK version or null. The
 * keys and names compared against are built at run time by two static decoders, each of which
 * serializes its callers on its own lock and shared scratch state. The static counters flowState
 * and flowIndex are advanced modulo 128 in nearly every method, and a few branch choices depend on
 * their parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.ogury.ad.OguryInterstitialAd;
import com.ogury.ad.OguryInterstitialAdListener;
import com.ogury.ad.OguryReward;
import com.ogury.ad.OguryRewardedAd;
import com.ogury.ad.OguryRewardedAdListener;
import com.ogury.ad.interstitial.ui.InterstitialActivity;
import com.ogury.sdk.Ogury;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inherits from BridgeBase and overrides its handler table, class lookup and SDK version query.
 */
public final class OguryAdapter extends BridgeBase {

    /**
     * Control-flow counters.
     */
    private static int flowState;
    /**
     * Every assignment to either counter takes the result modulo 128, so after any update the
     * values stay within 0 to 127.
     */
    private static int flowIndex = 1;

    /**
     * Source table for {@link #decryptString(String, int[], boolean)}.
     */
    private static char[] encodedChars = {};

    /**
     * Offset subtracted from every char in {@link #decryptStringWithKeys(boolean, String, int, int, int)}.
     */
    private static int charOffset = 85;

    /**
     * The string is handed to BridgeBase unchanged; this class keeps no per-instance state.
     */
    public OguryAdapter(final String value) {
        super(value);
    }

    /**
     * Static entry point for the first handler: it forwards to setInterstitialListener, then
     * advances the counters.
     */
    static void callSetInterstitialListener(final OguryInterstitialAd ad, final OguryInterstitialAdListener listener) {
        flowIndex = (flowState + 41) % 128;
        setInterstitialListener(ad, listener);
        int next = flowIndex + 13;
        flowState = next % 128;
        if (next % 2 != 0) {
            int trap = 77 / 0;
        }
    }

    @Override
    final Map<String, Handler2> buildHandlers() {
        // Keys are interned decoded names; a repeated key would replace the earlier handler, since
        // HashMap keeps one value per key.
        final Map<String, Handler2> handlers = new HashMap<>();

        // With size 0 and an unspecified spec, getDefaultSize returns 0, so shift is 16;
        // getSize(0) is 0, so length is 25; a positive global action key timeout gives 190 - 1 =
        // 189 as the offset.
        int shift = View.getDefaultSize(0, 0) + 16;
        int length = 25 - View.MeasureSpec.getSize(0);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        handlers.put(decryptStringWithKeys(true, "", shift, length,
                190 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern(), new Handler2() {
            @Override
            public final Object handle(final List<Object> args, final CallContext context) {
                // Expects the ad at index 0 and the listener at index 1; wrong types fail with
                // ClassCastException, and null is returned because setting a listener has no
                // result.
                OguryAdapter.callSetInterstitialListener((OguryInterstitialAd) args.get(0), (OguryInterstitialAdListener) args.get(1));
                return null;
            }
        });

        // resolveSize(0, 0) gives 0, so shift is 15; lastIndexOf finds nothing in an empty string
        // and returns -1, so length is 21; a jump tap timeout below 65536 shifts to 0, giving
        // offset 187.
        handlers.put(decryptStringWithKeys(true, "", 15 - View.resolveSize(0, 0), 20 - TextUtils.lastIndexOf("", '0', 0, 0),
                187 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), new Handler2() {
            @Override
            public final Object handle(final List<Object> args, final CallContext context) {
                OguryAdapter.callSetRewardedListener((OguryRewardedAd) args.get(0), (OguryRewardedAdListener) args.get(1));
                return null;
            }
        });

        flowState = (flowIndex + 23) % 128;
        return handlers;
    }

    @Override
    public final String getSdkVersion() {
        // Any Throwable from the SDK call, such as a missing class at run time, yields null
        // instead of propagating.
        flowState = (flowIndex + 57) % 128;
        String sdkVersion;
        try {
            sdkVersion = Ogury.getSdkVersion();
        } catch (final Throwable throwable) {
            return null;
        }
        flowState = (flowIndex + 113) % 128;
        return sdkVersion;
    }

    @Override
    final Class resolveClass(final String value) {
        // Uses two stages: the hash picks a candidate and equals confirms it to rule out
        // collisions, setting an index; the second switch turns that index into a class. A null
        // value throws at hashCode, and an unmatched string ends at index -1 and returns null.
        int hashCode = value.hashCode();
        int index = 6;
        switch (hashCode) {
            case -1704786309:
                if (value.equals(decryptString("", new int[]{}, false).intern())) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -734879533: {
                // indexOf of an empty needle in an empty string is 0, so shift is 5; thread
                // priority plus 20 lies in 0 to 39 and shifting right by 6 gives 0, so length is
                // 11; a positive zoom timeout makes the offset 189.
                int shift = TextUtils.indexOf("", "") + 5;
                int length = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 11;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (value.equals(decryptStringWithKeys(true, "", shift, length,
                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 188).intern())) {
                    int next = flowIndex + 103;
                    flowState = next % 128;
                    // An odd counter sum picks 41, which no case of the second switch handles, so
                    // null is returned; an even sum picks 7, OguryReward.
                    index = next % 2 != 0 ? 41 : 7;
                    break;
                }
                index = -1;
                break;
            }
            case 76142724:
                // A key repeat delay below 65536 gives shift 3, makeMeasureSpec(0, 0) is 0 so
                // length is 5, and any pid below 2^22 gives offset 191.
                if (value.equals(decryptStringWithKeys(false, "", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 3,
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 5, (android.os.Process.myPid() >> 22) + 191).intern())) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case 82913255:
                if (!value.equals(decryptString("", new int[]{}, false).intern())) {
                    index = -1;
                    break;
                }
                flowState = (flowIndex + 27) % 128;
                index = 4;
                break;
            case 186993737:
                if (value.equals(decryptString("", new int[]{}, false).intern())) {
                    // index keeps its initial 6 here, so this match returns
                    // OguryRewardedAdListener.
                    flowState = (flowIndex + 5) % 128;
                    break;
                }
                index = -1;
                break;
            case 1169123445:
                if (value.equals(decryptString("", new int[]{}, false).intern())) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 1789379091:
                if (value.equals(decryptString("", new int[]{}, false).intern())) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 1866202823:
                if (value.equals(decryptString("", new int[]{}, false).intern())) {
                    int next = flowIndex + 81;
                    flowState = next % 128;
                    // Both outcomes, 1 and 0, share a case below, so either one returns
                    // InterstitialActivity.
                    if (next % 2 != 0) {
                        index = 1;
                        break;
                    }
                    index = 0;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
            case 1:
                return InterstitialActivity.class;
            case 2:
                return Ogury.class;
            case 3: {
                Class<OguryInterstitialAd> interstitialClass = OguryInterstitialAd.class;
                flowState = (flowIndex + 47) % 128;
                return interstitialClass;
            }
            case 4:
                return OguryInterstitialAdListener.class;
            case 5:
                return OguryRewardedAd.class;
            case 6:
                return OguryRewardedAdListener.class;
            case 7:
                return OguryReward.class;
            default:
                return null;
        }
    }

    /**
     * The parity is taken from the counter before setRewardedListener changes it.
     */
    static void callSetRewardedListener(final OguryRewardedAd ad, final OguryRewardedAdListener listener) {
        int next = flowState + 43;
        flowIndex = next % 128;
        int parity = next % 2;
        setRewardedListener(ad, listener);
        if (parity == 0) {
            int trap = 89 / 0;
        }
        flowIndex = (flowState + 119) % 128;
    }

    /**
     * Setter.
     *
     * @param ad       OguryInterstitialAd
     * @param listener OguryInterstitialAdListener
     */
    private static void setInterstitialListener(final OguryInterstitialAd ad, final OguryInterstitialAdListener listener) {
        // A null ad throws NullPointerException at setListener.
        flowState = (flowIndex + 7) % 128;
        ad.setListener(listener);
        flowState = (flowIndex + 119) % 128;
    }

    /**
     * @param encoded bit mask string, may be null
     * @param keys    start, length, char offset and rotation
     * @param reverse whether to reverse the resulting string
     * @return String decrypted string
     */
    private static String decryptString(final String encoded, final int[] keys, final boolean reverse) {
        // Copies keys[1] chars from encodedChars starting at keys[0], optionally mask-decodes them
        // using the bytes of encoded, then rotates, reverses and subtracts an offset, in that
        // order.
        try {
            byte[] bits = (encoded != null ? encoded.getBytes("") : null);
            String result;
            // The lock serializes callers because ArrayDecodeState.stateIndex is shared loop
            // state.
            synchronized (ArrayDecodeState.lock) {
                final int start = keys[0];
                final int length = keys[1];
                final int offset = keys[2];
                final int rotation = keys[3];
                // copy the slice from the source table
                final char[] source = encodedChars;
                char[] slice = new char[length];
                System.arraycopy(source, start, slice, 0, length);

                // decode using the bit mask
                char[] decoded = slice.clone();
                if (null != bits) {
                    final char[] buffer = new char[length];
                    ArrayDecodeState.stateIndex = 0;
                    char previous = 0;
                    // Each output char is twice the input char, plus 1 where the mask byte is 1,
                    // minus the previous output; for example, inputs 5 and 7 with bits 1 and 0
                    // give 10 + 1 - 0 = 11, then 14 - 11 = 3. The mask must hold at least length
                    // bytes.
                    while (ArrayDecodeState.stateIndex < length) {
                        if (bits[ArrayDecodeState.stateIndex] == 1) {
                            buffer[ArrayDecodeState.stateIndex] = (char) (((decoded[ArrayDecodeState.stateIndex] << 1) + 1 - previous));
                        } else {
                            buffer[ArrayDecodeState.stateIndex] = (char) (((decoded[ArrayDecodeState.stateIndex] << 1) - previous));
                        }
                        previous = buffer[ArrayDecodeState.stateIndex];
                        ArrayDecodeState.stateIndex += 1;
                    }
                    decoded = buffer.clone();
                }

                // rotate
                if (rotation > 0) {
                    final char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    System.arraycopy(copy, 0, decoded, length - rotation, rotation);
                    System.arraycopy(copy, rotation, decoded, 0, length - rotation);
                }

                // reverse
                if (reverse) {
                    final char[] reversed = decoded.clone();
                    ArrayDecodeState.stateIndex = 0;
                    while (ArrayDecodeState.stateIndex < length) {
                        reversed[ArrayDecodeState.stateIndex] = decoded[length - ArrayDecodeState.stateIndex - 1];
                        ArrayDecodeState.stateIndex += 1;
                    }
                    decoded = reversed.clone();
                }

                // subtract the char offset
                if (offset > 0) {
                    ArrayDecodeState.stateIndex = 0;
                    while (ArrayDecodeState.stateIndex < length) {
                        decoded[ArrayDecodeState.stateIndex] = (char) (decoded[ArrayDecodeState.stateIndex] - keys[2]);
                        ArrayDecodeState.stateIndex += 1;
                    }
                }

                result = new String(decoded);
            }
            return result;
        } catch (Throwable throwable) {
            // Checked exceptions, such as an unsupported charset or an out-of-range copy, are
            // rethrown as they are, without being declared.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Setter.
     *
     * @param ad       OguryRewardedAd
     * @param listener OguryRewardedAdListener
     */
    private static void setRewardedListener(final OguryRewardedAd ad, final OguryRewardedAdListener listener) {
        // Here the counter reads flowState and writes flowIndex, the reverse of
        // setInterstitialListener; a null ad throws at setListener.
        flowIndex = (flowState + 27) % 128;
        ad.setListener(listener);
        flowState = (flowIndex + 91) % 128;
    }

    /**
     * Decryption
     *
     * @param reverse whether to reverse the resulting string
     * @param encoded encrypted string
     * @param shift   rotation applied to the result
     * @param length  length
     * @param offset  value added to every char
     * @return String
     */
    private static String decryptStringWithKeys(final boolean reverse, final String encoded, final int shift, final int length, final int offset) {
        // Each output char is input + offset - charOffset, so with offset 189 an input char of 100
        // becomes 204. input must hold at least length chars, and a null input fails as soon as
        // length is positive.
        final char[] input = (encoded != null) ? encoded.toCharArray() : null;
        // Guards the shared CipherStateB index, currentChar and shift fields used by the loops
        // below.
        synchronized (CipherStateB.lock) {
            // shift every char
            char[] output = new char[length];
            CipherStateB.index = 0;
            while (CipherStateB.index < length) {
                CipherStateB.currentChar = input[CipherStateB.index];
                output[CipherStateB.index] = (char) (CipherStateB.currentChar + offset);
                output[CipherStateB.index] -= charOffset;
                CipherStateB.index += 1;
            }

            // rotate
            if (shift > 0) {
                CipherStateB.shift = shift;
                final char[] copy = new char[length];
                System.arraycopy(output, 0, copy, 0, length);
                System.arraycopy(copy, 0, output, length - CipherStateB.shift, CipherStateB.shift);
                System.arraycopy(copy, CipherStateB.shift, output, 0, length - CipherStateB.shift);
            }

            // reverse
            if (reverse) {
                final char[] reversed = new char[length];
                CipherStateB.index = 0;
                while (CipherStateB.index < length) {
                    reversed[CipherStateB.index] = output[length - CipherStateB.index - 1];
                    CipherStateB.index += 1;
                }
                output = reversed;
            }
            return new String(output);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
