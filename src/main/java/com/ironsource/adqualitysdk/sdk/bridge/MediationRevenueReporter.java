/*
 * Validates a custom mediation revenue report and, if it passes, queues a task that turns it into
 * one JSON event, sends it through ReportingClient.sendEvents and sets pendingSend. The
 * constructor registers an ActivityDestroyListener whose DestroyTask later sends a single
 * follow-up event and clears that flag. Validation rejects null input, negative revenue, networks
 * without a name and unsupported ad types, and logs a reason for the last three. Network names and
 * log texts are built at run time by three decoders in this file, each holding its own lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public final class MediationRevenueReporter {
    /**
     * Static counters shared by every instance and kept in 0–127 by the % 128 updates; several
     * methods branch on the parity of a sum taken from them, so their values decide which branch
     * runs.
     */
    static int stateA = 1;
    static int stateB;
    /**
     * Key for this class's decodeString; DestroyTask has its own key, so the two copies of that
     * method give different text for the same input.
     */
    private static long cipherKey = -1872546359755958570L;
    /**
     * Set by the revenue task after sendEvents returns and cleared by DestroyTask after its
     * sendEvent; package-private so DestroyTask can reach it through the listener.
     */
    boolean pendingSend;
    /**
     * Subtracted from every char in decodeShifted after the call's offset is added, so an offset
     * of 244 gives a net shift of +103 and 250 gives +109, wrapping modulo 65536.
     */
    private static int cipherOffset = 141;
    final ReportingClient reportingClient;
    /**
     * Each reporter registers its own listener with the ActivityLifecycleRegistry singleton at
     * construction, so destroy callbacks can send this instance's pending event.
     */
    public MediationRevenueReporter(ReportingClient reportingClient) {
        this.reportingClient = reportingClient;
        ActivityDestroyListener activityDestroyListener = new ActivityDestroyListener(this);
        ActivityLifecycleRegistry.getInstance().register(activityDestroyListener);
    }

    /**
     * Maps seven known networks to a name string, each built by a decoder with arguments computed
     * from platform calls; null or any unlisted constant matches no == test and yields the empty
     * string, which hasNetworkName treats as unsupported.
     */
    private static String getNetworkName(ISAdQualityMediationNetwork mediationNetwork) {
        if (mediationNetwork == ISAdQualityMediationNetwork.ADMOB) {
            int i = stateB + 117;
            stateA = i % 128;
            int i2 = i % 2;
            int touchSlop = ViewConfiguration.getTouchSlop();
            // For an int, >>> 32 shifts by 0 because Java masks the shift distance to five bits,
            // so this branch passes touchSlop unchanged while the other passes touchSlop >> 8.
            if (i2 == 0) {
                return decodeString("", touchSlop >>> 32).intern();
            }
            return decodeString("", touchSlop >> 8).intern();
        }
        if (mediationNetwork == ISAdQualityMediationNetwork.DT_FAIR_BID) {
            return decodeString("", TextUtils.getTrimmedLength("")).intern();
        }
        if (mediationNetwork == ISAdQualityMediationNetwork.HELIUM) {
            // A thread priority lies between -20 and 19, so (priority + 20) >> 6 is 0; with
            // indexOf("", "", 0) being 0 and getDefaultSize(0, 0) being 0, this call gets shift 4,
            // length 6 and offset 248.
            return decodeShifted(true, "", 4 - (android.os.Process.getThreadPriority(0) + 20 >> 6), 6 - TextUtils.indexOf("", "", 0), View.getDefaultSize(0, 0) + 248).intern();
        }
        if (mediationNetwork == ISAdQualityMediationNetwork.LEVEL_PLAY) {
            // Fling velocity and fading edge length are far below 65536, so shift and length are
            // both 10, and indexOf("", '0') is -1, giving offset 250; a shift equal to the length
            // makes the rotation in decodeShifted leave the chars in place.
            return decodeShifted(false, "", 10 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (ViewConfiguration.getFadingEdgeLength() >> 16) + 10, TextUtils.indexOf("", '0') + 251).intern();
        }
        if (mediationNetwork == ISAdQualityMediationNetwork.MAX) {
            int scrollDefaultDelay = 8 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            // Three-way compare of the thread CPU time against -1; that time cannot be negative,
            // so the result is 1 and the length is 8, equal to the shift of 8.
            int i4 = currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1;
            return decodeShifted(true, "", scrollDefaultDelay, i4 + 7, 250 - TextUtils.getTrimmedLength("")).intern();
        }
        if (mediationNetwork == ISAdQualityMediationNetwork.UNITY) {
            int i5 = stateA + 67;
            stateB = i5 % 128;
            int i6 = i5 % 2;
            if (i6 != 0) {
                int axisFromString = 56 / MotionEvent.axisFromString("");
                return decodeShifted(true, "", axisFromString, 7 >>> KeyEvent.keyCodeFromString(""), 25375 % TextUtils.getOffsetAfter("", 1)).intern();
            }
            return decodeShifted(false, "", MotionEvent.axisFromString("") + 9, 8 - KeyEvent.keyCodeFromString(""), 251 - TextUtils.getOffsetAfter("", 0)).intern();
        }
        if (mediationNetwork == ISAdQualityMediationNetwork.SELF_MEDIATED) {
            return decodeString("", TextUtils.indexOf("", "", 0, 0)).intern();
        }
        if (mediationNetwork == ISAdQualityMediationNetwork.OTHER) {
            return decodeString("", KeyEvent.getDeadChar(0, 0)).intern();
        }
        return "";
    }

    /**
     * Null input is rejected without looking up a name; otherwise the network counts as supported
     * only when getNetworkName returns a non-empty string.
     */
    private static boolean hasNetworkName(ISAdQualityMediationNetwork mediationNetwork) {
        int i = stateA + 3;
        stateB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        if (mediationNetwork != null) {
            int i2 = stateA + 121;
            stateB = i2 % 128;
            String networkName = getNetworkName(mediationNetwork);
            if (i2 % 2 != 0) {
                TextUtils.isEmpty(networkName);
                throw null;
            }
            return !TextUtils.isEmpty(networkName);
        }
        return false;
    }

    /**
     * Marks the event as custom revenue and reuses getNetworkName, the same mapping validation
     * checked; revenue is boxed into a Double and placement is passed on as the caller gave it.
     */
    private static JSONObject toJson(ISAdQualityCustomMediationRevenue customMediationRevenue) {
        RevenueEventBuilder revenueEventBuilder = new RevenueEventBuilder();
        revenueEventBuilder.setCustomRevenue(true);
        revenueEventBuilder.setRevenue(Double.valueOf(customMediationRevenue.getRevenue()));
        revenueEventBuilder.setMediationNetwork(getNetworkName(customMediationRevenue.getMediationNetwork()));
        revenueEventBuilder.setPlacement(customMediationRevenue.getPlacement());
        JSONObject json = revenueEventBuilder.build();
        int i = stateA + 63;
        stateB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return json;
    }

    /**
     * Validation and its logging run on the caller's thread; only a passing report is handed, with
     * the TaskRunner executor, to MainThreadDispatcher.executeOn, so sending happens inside the
     * queued task and nothing is queued for rejected input.
     */
    public final void reportRevenue(@NonNull final ISAdQualityCustomMediationRevenue revenue) {
        stateB = (stateA + 95) % 128;
        if (isValidRevenue(revenue)) {
            // Captured as a final local so the anonymous task can reach this reporter's client and
            // flag when it runs.
            final MediationRevenueReporter reporter = this;
            MainThreadDispatcher.executeOn(new Task() {
                private static int counter;
                private static int stateIndex = 1;
                // Key schedule for decodeWords; each block reads entries 0 through 17, and it is
                // cloned per call so the reversals never change this field.
                private static int[] keyWords = {};

                // Block-decodes the encoded words into a string of the given length
                private static String decodeWords(int[] block, int length) {
                    // Runs a 16-round Feistel network on each pair of ints: the left word is XORed
                    // with a round key, the right word with transformWord of the left, then the
                    // two swap. Each pair yields four chars, so a block of 2n ints fills 4n slots
                    // of destOut, which is sized block.length * 2, and only the first length chars
                    // are returned.
                    synchronized (WordTables.lock) {
                        char[] copyOut = new char[4];
                        char[] destOut = new char[block.length << 1];
                        int[] processKeys = keyWords.clone();
                        WordTables.keyIndex = 0;
                        while (WordTables.keyIndex < block.length) {
                            int savedCount = block[WordTables.keyIndex];
                            // Splitting each int into 16-bit halves and joining them again leaves
                            // its value unchanged; the halves only pass through copyOut.
                            copyOut[0] = (char) (savedCount >> 16);
                            copyOut[1] = (char) savedCount;
                            int savedRounds = block[WordTables.keyIndex + 1];
                            copyOut[2] = (char) (savedRounds >> 16);
                            copyOut[3] = (char) block[WordTables.keyIndex + 1];
                            WordTables.wordCount = (copyOut[0] << 16) + copyOut[1];
                            WordTables.rounds = (copyOut[2] << 16) + copyOut[3];
                            // Reversing the key copy here and again after the output step restores
                            // its order, so every block starts from the same keys.
                            WordTables.reverseArray(processKeys);
                            for (int round = 0; round < 16; round++) {
                                WordTables.wordCount ^= processKeys[round];
                                WordTables.rounds ^= WordTables.transformWord(WordTables.wordCount);
                                int temp = WordTables.wordCount;
                                WordTables.wordCount = WordTables.rounds;
                                WordTables.rounds = temp;
                            }
                            // This swap undoes the one from the last round, as a Feistel network
                            // requires, before keys 16 and 17 are XORed into the two words.
                            int temp = WordTables.wordCount;
                            WordTables.wordCount = WordTables.rounds;
                            WordTables.rounds = temp;
                            WordTables.rounds ^= processKeys[16];
                            WordTables.wordCount ^= processKeys[17];
                            copyOut[0] = (char) (WordTables.wordCount >>> 16);
                            copyOut[1] = (char) WordTables.wordCount;
                            copyOut[2] = (char) (WordTables.rounds >>> 16);
                            copyOut[3] = (char) WordTables.rounds;
                            WordTables.reverseArray(processKeys);
                            int n = WordTables.keyIndex;
                            destOut[n << 1] = copyOut[0];
                            destOut[(WordTables.keyIndex << 1) + 1] = copyOut[1];
                            destOut[(WordTables.keyIndex << 1) + 2] = copyOut[2];
                            destOut[(WordTables.keyIndex << 1) + 3] = copyOut[3];
                            // The input is consumed two ints per block, matching the reads at
                            // keyIndex and keyIndex + 1.
                            WordTables.keyIndex += 2;
                        }
                        return new String(destOut, 0, length);
                    }
                }

                @Override
                public final void run() {
                    stateIndex = (counter + 51) % 128;
                    int[] e = new int[0];
                    String obfuscated =
                            decodeWords(e, 21 - View.combineMeasuredStates(0, 0)).intern();
                    List<JSONObject> singleton = Collections.singletonList(MediationRevenueReporter.toJson(revenue));
                    MediationRevenueReporter mediationRevenueReporter = reporter;
                    mediationRevenueReporter.reportingClient
                            .sendEvents(obfuscated, singleton);
                    reporter.pendingSend = true;
                    int i2 = counter + 97;
                    stateIndex = i2 % 128;
                    if (i2 % 2 == 0) {
                        throw null;
                    }
                }
            }, TaskRunner.getInstance().getExecutor());
        }
        int i = stateA + 27;
        stateB = i % 128;
        if (i % 2 != 0) {
            int i1 = 1 / 0;
        }
    }

    /**
     * Checks run in a fixed order, revenue sign, then network name, then ad type, and the first
     * failure logs its reason and returns false; null input returns false with no log. Zero
     * revenue passes because the test is strictly below 0.0, and NaN passes too since every
     * comparison with NaN is false.
     */
    private boolean isValidRevenue(ISAdQualityCustomMediationRevenue customMediationRevenue) {
        if (customMediationRevenue != null) {
            stateA = (stateB + 125) % 128;
            if (customMediationRevenue.getRevenue() < 0.0d) {
                stateA = (stateB + 49) % 128;
                int capsMode = 7 - TextUtils.getCapsMode("", 0, 0);
                Logger.log(decodeShifted(false, "", capsMode, 32 - (ViewConfiguration.getLongPressTimeout() >> 16), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 244).intern(), decodeShifted(false, "", TextUtils.lastIndexOf("", '0', 0) + 42, ExpandableListView.getPackedPositionChild(0L) + 68, 235 - ExpandableListView.getPackedPositionChild(0L)).intern());
                return false;
            } else {
                // The ad type is only checked once the network has a name, so a report with both
                // problems logs only the network message.
                if (hasNetworkName(customMediationRevenue.getMediationNetwork())) {
                    if (!isSupportedAdType(customMediationRevenue.getAdType())) {
                        stateB = (stateA + 77) % 128;
                        // resolveOpacity(0, 0) is 0 and packed group 0 compares equal to 0L, so
                        // these give shift 7 and offset 244; the pressed state duration is far
                        // below 65536, making the length 32.
                        int opacityShift = Drawable.resolveOpacity(0, 0) + 7;
                        int pressedLength = 32 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        String decodeShifted = decodeShifted(false, "", opacityShift, pressedLength, (packedPositionForGroup < 0L ? -1 : (packedPositionForGroup == 0L ? 0 : 1)) + 244).intern();
                        int i2 = -1 - TextUtils.lastIndexOf("", '0');
                        Logger.log(decodeShifted, decodeString("", i2).intern());
                        stateA = (stateB + 29) % 128;
                        return false;
                    }
                    return true;
                }
                // Reached when the network has no name, a null network included.
                Logger.log(decodeShifted(false, "", 7 - TextUtils.getCapsMode("", 0, 0), TextUtils.lastIndexOf("", '0', 0, 0) + 33, 244 - View.combineMeasuredStates(0, 0)).intern(), decodeString("", android.os.Process.myTid() >> 22).intern());
                return false;
            }
        }
        return false;
    }

    // XOR-decodes a string keyed by cipherKey; the first four chars are the seed
    private static String decodeString(String key, int arrayLen) {
        char[] buff = key != null ? key.toCharArray() : null;
        char multX;
        char context;
        synchronized (CharDecodeState.lock) {
            // Same loop as DestroyTask.decodeString but with this class's cipherKey, so the
            // (cursor - 4) * cipherKey term, cut to 16 bits, gives different output here.
            char[] result =  CharDecodeState.prepare(cipherKey, buff, arrayLen);
            for (CharDecodeState.cursor = 4; CharDecodeState.cursor < result.length; ++CharDecodeState.cursor) {
                CharDecodeState.index = CharDecodeState.cursor - 4;
                context = result[CharDecodeState.cursor];
                multX = (char) (CharDecodeState.index * cipherKey);
                result[CharDecodeState.cursor] = (char) (context ^ result[CharDecodeState.cursor % 4] ^ multX);
            }
            return new String(result, 4, result.length - 4);
        }
    }

    /**
     * Accepts interstitial, video, rewarded video and rewarded ad types; any other value reaches
     * the final return of false.
     */
    private static boolean isSupportedAdType(ISAdQualityAdType adType) {
        if (adType == ISAdQualityAdType.INTERSTITIAL || adType == ISAdQualityAdType.VIDEO) {
            stateA = (stateB + 61) % 128;
            return true;
        }
        int i = stateB + 63;
        stateA = i % 128;
        ISAdQualityAdType iSAdQualityAdType = ISAdQualityAdType.REWARDED_VIDEO;
        if (i % 2 == 0) {
            int i1 = 77 / 0;
            if (adType == iSAdQualityAdType) {
                stateA = (stateB + 61) % 128;
                return true;
            }
        } else if (adType == iSAdQualityAdType) {
            stateA = (stateB + 61) % 128;
            return true;
        }
        if (adType == ISAdQualityAdType.REWARDED) {
            stateA = (stateB + 61) % 128;
            return true;
        }
        stateA = (stateB + 33) % 128;
        return false;
    }

    // Shifts each char by offset, rotates left by shift and optionally reverses the result
    private static String decodeShifted(boolean mirror, String key, int shift, int length, int offset) {
        char[] buff = key != null ? key.toCharArray() : null;
        // Every step uses CipherStateB's static index and shift fields, so the lock keeps
        // concurrent calls from interleaving them.
        synchronized (CipherStateB.lock) {
            char[] array = new char[length];
            CipherStateB.index = 0;
            while (CipherStateB.index < length) {
                CipherStateB.current = buff[CipherStateB.index];
                // Adds offset and then subtracts cipherOffset with 16-bit char wraparound; for 'A'
                // (65) and offset 244 the result is 65 + 244 - 141 = 168.
                array[CipherStateB.index] = (char) (CipherStateB.current + (char) offset);
                array[CipherStateB.index] = (char) (array[CipherStateB.index] - cipherOffset);
                CipherStateB.index = CipherStateB.index + 1;
            }
            // Copies the first shift chars to the tail and the rest to the front, so abcdef with
            // shift 2 becomes cdefab; shift equal to length copies everything back in place, and
            // shift 0 or below skips this step.
            if (shift > 0) {
                CipherStateB.shift = shift;
                char[] cArr2 = new char[length];
                System.arraycopy(array, 0, cArr2, 0, length);
                System.arraycopy(cArr2, 0, array, length - CipherStateB.shift, CipherStateB.shift);
                System.arraycopy(cArr2, CipherStateB.shift, array, 0, length - CipherStateB.shift);
            }
            // Reversal runs after rotation, so cdefab from the example above is returned as
            // bafedc.
            if (mirror) {
                char[] cArr3 = new char[length];
                for (CipherStateB.index = 0; CipherStateB.index < length; CipherStateB.index = CipherStateB.index + 1) {
                    cArr3[CipherStateB.index] = array[(length - CipherStateB.index) - 1];
                }
                array = cArr3;
            }
            return new String(array);
        }
    }
}
