/*
 * Builds, once at class initialization, a fixed insertion-ordered table that maps decoded network
 * names to the detector adapters for each ad network, plus a short list of names to ignore.
 * getAvailableDetectors walks that table in order and keeps, per name, only the adapters that
 * isAvailable accepts. isAvailable either loads the adapter's class by name or calls its
 * initialize, depending on Prode.isEnabled(). The static block must call initKeys before any
 * decoding, since decodeString needs the four mix keys and decodeWithTable needs decodeBuffer.
 * Both decoders work under shared locks with static scratch indices, and the branch counters are
 * static state stepped modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DetectorRegistry {

    /**
     * The four mix keys feed every round of decodeString and are set only by initKeys.
     */
    private static char mixKeyC;
    // Counters driving the opaque branch checks below
    private static int branchSeed = 1;
    /**
     * Char pool that decodeWithTable slices by start and length; initKeys sets it.
     */
    private static char[] decodeBuffer;
    private static char mixKeyA;
    private static char mixKeyD;
    private static char mixKeyB;
    /**
     * Returned as-is by getIgnoredNames; because it comes from Arrays.asList, it is fixed-size.
     */
    private static final List<String> ignoredNames;
    /**
     * An unmodifiable view over a LinkedHashMap, so iteration follows the put order of the static
     * block and callers cannot alter the table.
     */
    private static final Map<String, List<? extends AdNetworkAdapterBase>> detectors;
    private static int branchState;

    static {
        // initKeys must come first, because every decode call below reads the keys or buffer it
        // sets.
        initKeys();
        ignoredNames = Arrays.asList(new String[]{decodeString("",
                14 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(),
                decodeWithTable("", new int[]{}, true).intern(),
                decodeWithTable("", new int[]{}, true).intern()});
        // LinkedHashMap keeps the order of these puts. A put whose key equals an earlier key
        // replaces that entry's list but keeps its first position.
        Map<String, List<? extends AdNetworkAdapterBase>> map = new LinkedHashMap<>();
        map.put(decodeWithTable("", new int[]{}, true).intern(),
                asDetectorList(new HostNetwork()));
        map.put(decodeString("", ExpandableListView.getPackedPositionType(0L) + 8).intern(),
                asDetectorList(new UnityEncodedStrings(), new UnityEncodedStrings.UnityAdUnitStrings()));
        map.put(decodeWithTable(null, new int[]{}, true).intern(), asDetectorList(new MobileAdsProvider()));
        map.put(decodeWithTable("", new int[]{}, false).intern(), asDetectorList(new AppLovinDescriptor()));
        map.put(decodeWithTable(null, new int[]{}, true).intern(), asDetectorList(new FacebookAdapterInfo()));
        map.put(decodeString("", View.MeasureSpec.makeMeasureSpec(0, 0) + 9).intern(),
                asDetectorList(new MintegralDetectors.MIntegralStrings(), new MintegralDetectors.MBridgeStrings()));
        map.put(decodeWithTable("", new int[]{}, false).intern(), asDetectorList(new FairBidAdapterInfo()));
        float minVolume = AudioTrack.getMinVolume();
        // The sign of the minimum volume is -1, 0 or 1, so the decoded length is 12, 11 or 10.
        map.put(decodeString("", 11 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern(),
                asDetectorList(new InneractiveAdapterInfo()));
        map.put(decodeString("", 6 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(),
                asDetectorList(new VungleDetectors.VungleWarrenStrings(), new VungleDetectors.VungleApiStrings()));
        map.put(decodeString("", 9 - TextUtils.getOffsetBefore("", 0)).intern(),
                asDetectorList(new SdkDetectorGroup.PrimaryDetector(), new SdkDetectorGroup.SecondaryDetector()));
        map.put(decodeString("", 6 - View.MeasureSpec.getMode(0)).intern(), asDetectorList(new StandaloneDetector()));
        map.put(decodeWithTable("", new int[]{}, true).intern(), asDetectorList(new ChartboostAdapterInfo()));
        map.put(decodeWithTable("", new int[]{}, true).intern(), asDetectorList(new InMobiStrings()));
        map.put(decodeString("", (android.os.Process.myPid() >> 22) + 6).intern(),
                asDetectorList(new StorageDetector()));
        map.put(decodeString("", 9 - View.MeasureSpec.getSize(0)).intern(), asDetectorList(new AmazonAdapterInfo()));
        map.put(decodeWithTable("", new int[]{}, false).intern(), asDetectorList(new BidMachineAdapterInfo()));
        map.put(decodeWithTable("", new int[]{}, false).intern(), asDetectorList(new FiveAdStrings()));
        map.put(decodeWithTable("", new int[]{}, true).intern(), asDetectorList(new PlacementTypeStrings()));
        map.put(decodeWithTable("\0\0\0\0", new int[]{}, false).intern(), asDetectorList(new MaioNetwork()));
        map.put(decodeWithTable("", new int[]{}, false).intern(), asDetectorList(new ProcessDetector()));
        map.put(decodeWithTable("", new int[]{}, false).intern(),
                asDetectorList(new PresageStrings(), new PresageStrings.OguryStrings()));
        map.put(decodeWithTable("", new int[]{}, false).intern(), asDetectorList(new PubnativeStrings()));
        map.put(decodeString("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 6).intern(),
                asDetectorList(new SmaatoNetwork()));
        map.put(decodeWithTable("", new int[]{}, true).intern(), asDetectorList(new AwesomeAdsNetwork()));
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        map.put(decodeString("",
                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 6).intern(),
                asDetectorList(new GdtEncodedStrings()));
        map.put(decodeString("", 6 - TextUtils.indexOf("", "", 0, 0)).intern(), asDetectorList(new MobileAdsStrings()));
        detectors = Collections.unmodifiableMap(map);
        branchState = (branchSeed + 95) % 128;
    }

    /**
     * Each call builds three new descriptor instances in a fixed-size list.
     */
    static List<AdNetworkAdapterBase> defaultDetectors() {
        List<AdNetworkAdapterBase> list = Arrays.asList(
                new AdNetworkAdapterBase[]{new ReceiverDescriptor(), new TrackerDescriptor(), new ServiceDescriptor()});
        int step = branchSeed + 47;
        branchState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return list;
    }

    static List<String> getIgnoredNames() {
        int step = branchSeed + 95;
        branchState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return ignoredNames;
    }

    /**
     * The sign of the packed position is -1, 0 or 1, and the parity of the stepped counter picks a
     * base of 13 or 15. With a zero sign, the length is therefore 13 or 15.
     */
    static String getSentinelName() {
        int step = branchSeed + 47;
        branchState = step % 128;
        int parity = step % 2;
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        return decodeString("",
                parity != 0 ? (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 13
                        : (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 15).intern();
    }

    /**
     * Arrays.asList wraps the varargs array in a fixed-size list: set works, but add and remove
     * throw.
     */
    private static List<? extends AdNetworkAdapterBase> asDetectorList(AdNetworkAdapterBase... adapters) {
        int step = branchSeed + 117;
        branchState = step % 128;
        if (step % 2 != 0) {
            Arrays.asList(adapters);
            throw null;
        }
        return Arrays.asList(adapters);
    }

    static AdNetworkAdapterBase newDefaultDetector() {
        DefaultDetector detector = new DefaultDetector();
        int step = branchSeed + 49;
        branchState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return detector;
    }

    /**
     * Catching Throwable makes a missing class, a linkage error or any failure inside initialize
     * count as unavailable instead of propagating.
     */
    public static boolean isAvailable(AdNetworkAdapterBase adapter) {
        branchState = (branchSeed + 45) % 128;
        try {
            // When Prode.isEnabled() is false, only the presence of the class is tested; otherwise
            // the adapter's own initialize decides.
            if (!Prode.isEnabled()) {
                Class.forName(adapter.getClassName());
            } else {
                int step = branchSeed + 27;
                branchState = step % 128;
                if (step % 2 != 0) {
                    adapter.initialize();
                    throw null;
                }
                adapter.initialize();
            }
        } catch (Throwable e) {
            return false;
        }
        // branchSeed is written only after a successful check, so a failed check leaves it
        // unchanged.
        branchSeed = (branchState + 35) % 128;
        return true;
    }

    public static Map<String, List<AdNetworkAdapterBase>> getAvailableDetectors() {
        // The keys are copied first, so the loop walks a snapshot in the table's insertion order.
        List<String> keys = new ArrayList<>(detectors.keySet());
        Map<String, List<AdNetworkAdapterBase>> result = new LinkedHashMap<>();
        for (String key : keys) {
            branchState = (branchSeed + 59) % 128;
            List<? extends AdNetworkAdapterBase> adapters = detectors.get(key);
            // A name whose adapters all fail still appears in the result, mapped to an empty list.
            if (adapters != null) {
                List<AdNetworkAdapterBase> available = new ArrayList<>();
                for (AdNetworkAdapterBase adapter : adapters) {
                    if (isAvailable(adapter)) {
                        int step = branchState + 73;
                        branchSeed = step % 128;
                        if (step % 2 == 0) {
                            available.add(adapter);
                            int crash = 65 / 0;
                            continue;
                        }
                        available.add(adapter);
                    }
                }
                result.put(key, available);
            }
        }
        return result;
    }

    // Decrypts the input in two-char blocks with a 16-round TEA-style cipher
    private static String decodeString(String encoded, int length) {
        // encoded must be non-null with an even number of chars, because each pass reads two
        // chars.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        synchronized (SharedCounter.sharedLock) {
            char[] output = new char[source.length];
            SharedCounter.sharedCount = 0;
            char[] block = new char[2];
            while (true) {
                int index = SharedCounter.sharedCount;
                if (index >= source.length) {
                    // All decrypted chars are kept, but only the first length are returned. For
                    // example, a 16-char input with length 14 is processed as 8 blocks and yields
                    // 14 chars.
                    return new String(output, 0, length);
                }
                block[0] = source[index];
                index++;
                block[1] = source[index];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    // block[1] is computed from the old block[0], and block[0] is then computed
                    // from the new block[1], so the order of these two assignments matters. Char
                    // casts wrap every result to 16 bits.
                    char newRight = (char) (right - (left + sum ^ (left << 4) + mixKeyD ^ (left >>> 5) + mixKeyC));
                    block[1] = newRight;
                    int mixed = newRight + sum ^ (newRight << 4) + mixKeyB;
                    block[0] = (char) (left - ((newRight >>> 5) + mixKeyA ^ mixed));
                    sum -= 40503;
                }
                int position = SharedCounter.sharedCount;
                output[position] = block[0];
                output[position + 1] = block[1];
                // The shared counter advances by two per block, which is why the whole loop runs
                // under the lock.
                SharedCounter.sharedCount = position + 2;
            }
        }
    }

    // Rebuilds a string from a slice of decodeBuffer using a bit mask, rotation, reversal and shift
    private static String decodeWithTable(String mask, int[] table, boolean reverse) {
        try {
            // Each mask byte decides whether a 1 is added after its char is doubled; a null mask
            // skips that step entirely.
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            String result;
            synchronized (ArrayDecodeState.lock) {
                // table must hold at least four ints: start, length, shift and rotation, where
                // start and length select a slice of decodeBuffer.
                int start = table[0];
                int length = table[1];
                int shift = table[2];
                int rotation = table[3];
                char[] buffer = decodeBuffer;
                char[] chars = new char[length];
                System.arraycopy(buffer, start, chars, 0, length);
                if (maskBytes != null) {
                    char[] decoded = new char[length];
                    ArrayDecodeState.index = 0;
                    char previous = 0;
                    while (ArrayDecodeState.index < length) {
                        if (maskBytes[ArrayDecodeState.index] == 1) {
                            // Each char is doubled, gets its mask bit, and has the previous
                            // decoded char subtracted, so this step must run left to right.
                            // Example: chars 3, 5 with mask 1, 0 give 7, then 10 - 7 = 3.
                            decoded[ArrayDecodeState.index] = (char) (((chars[ArrayDecodeState.index] << 1) + 1) - previous);
                        } else {
                            decoded[ArrayDecodeState.index] = (char) ((chars[ArrayDecodeState.index] << 1) - previous);
                        }
                        previous = decoded[ArrayDecodeState.index];
                        ArrayDecodeState.index = ArrayDecodeState.index + 1;
                    }
                    chars = decoded;
                }
                // Rotates left by rotation: with length 3 and rotation 1, "abc" becomes "bca".
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    System.arraycopy(copy, 0, chars, length - rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length - rotation);
                }
                // Reversal follows the rotation, and swapping the two steps would change the
                // result.
                if (reverse) {
                    char[] reversed = new char[length];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < length) {
                        reversed[ArrayDecodeState.index] = chars[(length - ArrayDecodeState.index) - 1];
                        ArrayDecodeState.index = ArrayDecodeState.index + 1;
                    }
                    chars = reversed;
                }
                // Only a positive shift is applied; it is subtracted from every char.
                if (shift > 0) {
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < length) {
                        chars[ArrayDecodeState.index] = (char) (chars[ArrayDecodeState.index] - table[2]);
                        ArrayDecodeState.index = ArrayDecodeState.index + 1;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            // Checked exceptions, such as UnsupportedEncodingException from getBytes, leave
            // through sneakyThrow, so the method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets the four mix keys and decodeBuffer; every decode in the static block depends on these
     * values being in place.
     */
    static void initKeys() {
        mixKeyD = '\u7226';
        mixKeyA = '\u4def';
        mixKeyC = '\u7bdc';
        mixKeyB = '\u05e1';
        decodeBuffer = new char[]{};
    }

    /**
     * The cast to T is erased at run time, so the original Throwable is rethrown unchanged, while
     * callers can write throw with a RuntimeException type.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
