/*
 * Exposes a fixed set of Inneractive SDK reads, one listener setter and a name-to-class lookup to
 * the BridgeBase machinery through string keys. buildHandlerMap pairs each decoded name with a
 * Handler that casts its argument list and calls a package-private static accessor, which
 * delegates to a private helper that makes the actual SDK call. resolveClass turns a decoded name
 * into one of the SDK's Class objects. Every name is produced at run time by decodeString from
 * cipherTable and cipherKey, so the static initializer must have filled them before any lookup.
 * Most static methods read and advance the shared lastIndex and nextIndex counters, so the branch
 * a call takes depends on the calls made before it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.fyber.inneractive.sdk.R;
import com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity;
import com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity;
import com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.enums.Tap;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRenderer;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListenerWithImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveAdViewVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveContentController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListenerAdapter;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListenerWithImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveMediationName;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.VideoContentListener;
import com.fyber.inneractive.sdk.external.VideoContentListenerAdapter;
import com.fyber.inneractive.sdk.mraid.IAMraidKit;
import com.fyber.inneractive.sdk.ui.IAmraidWebViewController;
import com.fyber.inneractive.sdk.ui.IArichMediaVideoView;
import com.fyber.inneractive.sdk.video.IAVideoKit;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InneractiveBridge extends BridgeBase {
    // Counters stepped on every call; their parity picks between the real path and a trap path.
    private static int lastIndex;
    /**
     * Starts at 1 while lastIndex starts at 0; every update reduces modulo 128, so both stay
     * within 0 to 127 and a step of a counter plus a constant below 128 cannot overflow.
     */
    private static int nextIndex = 1;
    /**
     * Holds the 1352 chars read in the static initializer; decodeString reads slices of it, so any
     * offset plus length passed there must not exceed 1352.
     */
    private static char[] cipherTable;
    /**
     * Mixed into each decoded char as index times this key, of which only the low 16 bits survive
     * the final narrowing to char.
     */
    private static long cipherKey;

    static {
        // Runs once at class load; if any step throws, sneakyThrow passes the original throwable
        // on unchecked and class initialization fails, leaving no bridge method usable.
        try {
            // Sized to match the 1352-char read below; cipherTable is assigned only after that
            // read has succeeded.
            char[] table = new char[1352];
            // ByteBuffer uses big-endian order by default, so each pair of ISO-8859-1 bytes
            // becomes one char with the first byte high; filling 1352 chars needs 2704 bytes, and
            // get throws BufferUnderflowException if fewer remain.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 1352);
            cipherTable = table;
            cipherKey = 5634215057204796867L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes the string straight to BridgeBase; this class keeps no instance state of its own.
     */
    public InneractiveBridge(String str) {
        super(str);
    }

    /**
     * Returns the ad spot's selected unit controller when the step nextIndex + 23 is even; when it
     * is odd the getter still runs but the method then throws NullPointerException, since throw
     * null throws that in Java. With nextIndex at its initial 1 the step is 24, lastIndex becomes
     * 24 and the controller is returned.
     */
    private static InneractiveUnitController findUnitController(InneractiveAdSpot inneractiveAdSpot) {
        int step = nextIndex + 23;
        lastIndex = step % 128;
        if (step % 2 != 0) {
            inneractiveAdSpot.getSelectedUnitController();
            throw null;
        }
        return inneractiveAdSpot.getSelectedUnitController();
    }

    /**
     * Reads the click-through URL from the spot's ad content. The step lastIndex + 27 must be odd
     * for the value to come back, as an even step throws NullPointerException after the getter. A
     * second step, nextIndex + 79, then has to be even, or the division by zero throws
     * ArithmeticException before the return. Example: lastIndex 0 gives 27, odd, so nextIndex
     * becomes 27; 27 + 79 = 106 is even, so the URL returns and lastIndex becomes 106.
     */
    private static String findClickThroughUrl(InneractiveAdSpot inneractiveAdSpot) {
        int step = lastIndex + 27;
        nextIndex = step % 128;
        int parity = step % 2;
        com.fyber.inneractive.sdk.c.f_2 adContent = inneractiveAdSpot.getAdContent();
        if (parity == 0) {
            adContent.getClickThroughUrl();
            throw null;
        }
        String clickThroughUrl = adContent.getClickThroughUrl();
        int nextStep = nextIndex + 79;
        lastIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            int trap = 99 / 0;
        }
        return clickThroughUrl;
    }

    /**
     * Wrapper over findUnitController used by the handler map. Its parity comes from nextIndex +
     * 19 before the helper runs and overwrites both counters, so the later check still reflects
     * the counters as they were on entry; an odd step fetches the controller and then throws
     * ArithmeticException. Example: nextIndex 1 gives 20, even; the helper's step is 24, even, and
     * nextIndex ends at (24 + 73) % 128 = 97.
     */
    static InneractiveUnitController unitControllerOf(InneractiveAdSpot inneractiveAdSpot) {
        int step = nextIndex + 19;
        lastIndex = step % 128;
        int parity = step % 2;
        InneractiveUnitController controller = findUnitController(inneractiveAdSpot);
        if (parity != 0) {
            int trap = 25 / 0;
        }
        nextIndex = (lastIndex + 73) % 128;
        return controller;
    }

    /**
     * Asks the spot's ad content whether it holds a video ad; no branch depends on the counters
     * here, they are only advanced.
     */
    private static boolean isVideoSpot(InneractiveAdSpot inneractiveAdSpot) {
        lastIndex = (nextIndex + 101) % 128;
        boolean isVideoAd = inneractiveAdSpot.getAdContent().isVideoAd();
        nextIndex = (lastIndex + 15) % 128;
        return isVideoAd;
    }

    /**
     * Returns the request the spot is currently processing. The value comes back only when
     * lastIndex + 123 is odd and the following nextIndex + 53 is even; failing the first check
     * throws ArithmeticException, failing the second NullPointerException.
     */
    private static InneractiveAdRequest findCurrentRequest(InneractiveAdSpot inneractiveAdSpot) {
        int step = lastIndex + 123;
        nextIndex = step % 128;
        int parity = step % 2;
        InneractiveAdRequest currentProcessedRequest = inneractiveAdSpot.getCurrentProcessedRequest();
        if (parity == 0) {
            int trap = 16 / 0;
        }
        int nextStep = nextIndex + 53;
        lastIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return currentProcessedRequest;
    }

    /**
     * Returns the SDK's resource id for its MRAID web view through getMraidWebViewId; lastIndex +
     * 85 has to be odd, since the even branch fetches the id and then divides by zero.
     */
    static int mraidWebViewId() {
        int step = lastIndex + 85;
        nextIndex = step % 128;
        if (step % 2 == 0) {
            int id = getMraidWebViewId();
            int trap = 87 / 0;
            return id;
        }
        return getMraidWebViewId();
    }

    /**
     * Returns the spot's ad content as a plain Object without inspecting it; apart from the read,
     * only the counters change.
     */
    private static Object findAdContent(InneractiveAdSpot inneractiveAdSpot) {
        lastIndex = (nextIndex + 87) % 128;
        Object adContent = inneractiveAdSpot.getAdContent();
        nextIndex = (lastIndex + 31) % 128;
        return adContent;
    }

    /**
     * Returns the ad spot an ad-view unit controller belongs to. nextIndex is first set from
     * lastIndex + 75, getAdSpotOf then updates only lastIndex, and the final step lastIndex + 69
     * must be odd or NullPointerException is thrown in place of the spot.
     */
    static InneractiveAdSpot adSpotOf(InneractiveAdViewUnitController inneractiveAdViewUnitController) {
        nextIndex = (lastIndex + 75) % 128;
        InneractiveAdSpot spot = getAdSpotOf(inneractiveAdViewUnitController);
        int step = lastIndex + 69;
        nextIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return spot;
    }

    /**
     * Thin wrapper over findCurrentRequest; both of its own updates write lastIndex, so only the
     * helper moves nextIndex during this call.
     */
    static InneractiveAdRequest currentRequestOf(InneractiveAdSpot inneractiveAdSpot) {
        lastIndex = (nextIndex + 117) % 128;
        InneractiveAdRequest request = findCurrentRequest(inneractiveAdSpot);
        lastIndex = (nextIndex + 111) % 128;
        return request;
    }

    /**
     * Reports whether the spot holds a fullscreen ad via isFullscreenSpot; nextIndex + 25 has to
     * be even, as the odd branch evaluates the same check and then throws NullPointerException.
     */
    static boolean isFullscreen(InneractiveAdSpot inneractiveAdSpot) {
        int step = nextIndex + 25;
        lastIndex = step % 128;
        if (step % 2 != 0) {
            isFullscreenSpot(inneractiveAdSpot);
            throw null;
        }
        return isFullscreenSpot(inneractiveAdSpot);
    }

    /**
     * Returns the fullscreen activity's layout view group as Object through findLayout, with no
     * check of its own on the counters.
     */
    static Object layoutOf(InneractiveFullscreenAdActivity inneractiveFullscreenAdActivity) {
        nextIndex = (lastIndex + 81) % 128;
        Object layout = findLayout(inneractiveFullscreenAdActivity);
        lastIndex = (nextIndex + 105) % 128;
        return layout;
    }

    /**
     * Returns the URL from findClickThroughUrl, provided nextIndex + 117, read after the helper
     * has run, is even; otherwise NullPointerException replaces the return. Example: if the helper
     * leaves nextIndex at 11, the step is 128, even, lastIndex becomes 0 and the URL comes back.
     */
    static String clickThroughUrlOf(InneractiveAdSpot inneractiveAdSpot) {
        lastIndex = (nextIndex + 9) % 128;
        String clickThroughUrl = findClickThroughUrl(inneractiveAdSpot);
        int step = nextIndex + 117;
        lastIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return clickThroughUrl;
    }

    /**
     * Maps a display-type name to a UnitDisplayType constant in two passes. The first switch
     * narrows by String.hashCode and confirms with equals against a decoded name, so a different
     * string with the same hash falls to -1; the second switch turns the code 0 to 7 into a
     * constant and -1 into null. A null name throws NullPointerException at hashCode.
     */
    private static Enum resolveDisplayType(String str) {
        int hashCode = str.hashCode();
        // Start values that two cases rely on instead of assigning their own code: result 5 stands
        // for SQUARE and alternate 6 for VERTICAL in the second switch, which is what a match on
        // -1201514634 copies.
        int result = 5;
        int alternate = 6;
        switch (hashCode) {
            case -2032180703:
                {
                    char key = (char) TextUtils.indexOf("", "");
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int offset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1344;
                    int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                    // Raised to 7 before the comparison, so a match here yields DEFAULT rather
                    // than the VERTICAL that alternate gives in the -1201514634 case.
                    alternate = 7;
                    if (str.equals(decodeString(key, offset, makeMeasureSpec + 7).intern())) {
                        result = alternate;
                        break;
                    }
                    result = -1;
                    break;
                }
            case -1841345251:
                if (!str.equals(decodeString((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        1331 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        ExpandableListView.getPackedPositionType(0L) + 6).intern())) {
                    result = -1;
                    break;
                }
                // A match here leaves result untouched and only moves the counter, so the name
                // resolves to SQUARE through the initial value 5.
                lastIndex = (nextIndex + 125) % 128;
                break;
            case -1372958932:
                if (str.equals(decodeString((char) (23575 - ImageFormat.getBitsPerPixel(0)),
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 1291,
                        12 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                    nextIndex = (lastIndex + 27) % 128;
                    result = 0;
                    break;
                }
                result = -1;
                break;
            case -1201514634:
                if (str.equals(decodeString((char) (TextUtils.lastIndexOf("", '0', 0) + 43771), 1337 - Color.alpha(0),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 8).intern())) {
                    result = alternate;
                    break;
                }
                result = -1;
                break;
            case -77725029:
                {
                    char key = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (!str.equals(decodeString(key,
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1303,
                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 8).intern())) {
                        result = -1;
                        break;
                    }
                    result = 1;
                    break;
                }
            case 73622449:
                if (!str.equals(decodeString((char) View.MeasureSpec.getSize(0), View.MeasureSpec.getSize(0) + 1312,
                        5 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                    result = -1;
                    break;
                }
                result = 2;
                break;
            case 543046670:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    if (str.equals(decodeString((char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 47458),
                            (KeyEvent.getMaxKeyCode() >> 16) + 1323, KeyEvent.getDeadChar(0, 0) + 8).intern())) {
                        nextIndex = (lastIndex + 79) % 128;
                        result = 4;
                        break;
                    }
                    result = -1;
                    break;
                }
            case 1951953708:
                if (str.equals(decodeString((char) Color.alpha(0), 1317 - KeyEvent.getDeadChar(0, 0),
                        ExpandableListView.getPackedPositionType(0L) + 6).intern())) {
                    result = 3;
                    break;
                }
                result = -1;
                break;
            default:
                result = -1;
                break;
        }
        // Codes come only from the first switch: 0 INTERSTITIAL through 7 DEFAULT, and -1 for no
        // hash match or a failed equals check, which returns null.
        switch (result) {
            case 0:
                return UnitDisplayType.INTERSTITIAL;
            case 1:
                {
                    UnitDisplayType type = UnitDisplayType.LANDSCAPE;
                    // The LANDSCAPE path is the one outcome of this switch that checks the
                    // counters: an even lastIndex + 15 throws NullPointerException instead of
                    // returning the constant.
                    int step = lastIndex + 15;
                    nextIndex = step % 128;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    return type;
                }
            case 2:
                return UnitDisplayType.MRECT;
            case 3:
                return UnitDisplayType.BANNER;
            case 4:
                return UnitDisplayType.REWARDED;
            case 5:
                return UnitDisplayType.SQUARE;
            case 6:
                return UnitDisplayType.VERTICAL;
            case 7:
                return UnitDisplayType.DEFAULT;
            default:
                return null;
        }
    }

    /**
     * Asks the spot's ad content whether it is fullscreen; it sets nextIndex from lastIndex and
     * then lastIndex from the new nextIndex, with no branch on either.
     */
    private static boolean isFullscreenSpot(InneractiveAdSpot inneractiveAdSpot) {
        nextIndex = (lastIndex + 13) % 128;
        boolean isFullscreenAd = inneractiveAdSpot.getAdContent().isFullscreenAd();
        lastIndex = (nextIndex + 77) % 128;
        return isFullscreenAd;
    }

    /**
     * Returns findAdContent's result when nextIndex + 85 is even; the parity is taken before the
     * helper runs, and an odd value throws ArithmeticException after the content has already been
     * read.
     */
    static Object adContentOf(InneractiveAdSpot inneractiveAdSpot) {
        int step = nextIndex + 85;
        lastIndex = step % 128;
        int parity = step % 2;
        Object adContent = findAdContent(inneractiveAdSpot);
        if (parity != 0) {
            int trap = 68 / 0;
        }
        return adContent;
    }

    /**
     * Returns the events listener of a fullscreen video content controller. lastIndex + 75 must be
     * odd, or the helper runs and NullPointerException follows; then lastIndex + 105, read as the
     * helper left lastIndex, must be odd too, or the division by zero throws ArithmeticException.
     */
    static InneractiveContentController.EventsListener videoEventsListenerOf(
            InneractiveFullscreenVideoContentController inneractiveFullscreenVideoContentController) {
        int step = lastIndex + 75;
        nextIndex = step % 128;
        if (step % 2 == 0) {
            findVideoEventsListener(inneractiveFullscreenVideoContentController);
            throw null;
        }
        InneractiveContentController.EventsListener listener =
                findVideoEventsListener(inneractiveFullscreenVideoContentController);
        int nextStep = lastIndex + 105;
        nextIndex = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 79 / 0;
        }
        return listener;
    }

    /**
     * Returns the unit controller's selected content controller through findContentController;
     * nextIndex + 45 has to be even to reach the returning call, as the odd branch calls the
     * helper and throws NullPointerException.
     */
    static Object contentControllerOf(InneractiveUnitController inneractiveUnitController) {
        int step = nextIndex + 45;
        lastIndex = step % 128;
        if (step % 2 != 0) {
            findContentController(inneractiveUnitController);
            throw null;
        }
        return findContentController(inneractiveUnitController);
    }

    /**
     * Reads getEventsListener from the controller. Both checks must pass: nextIndex + 103 even,
     * then lastIndex + 49 odd; failing either throws NullPointerException, the first after the
     * getter has already run.
     */
    private static InneractiveContentController.EventsListener findVideoEventsListener(
            InneractiveFullscreenVideoContentController inneractiveFullscreenVideoContentController) {
        int step = nextIndex + 103;
        lastIndex = step % 128;
        if (step % 2 != 0) {
            inneractiveFullscreenVideoContentController.getEventsListener();
            throw null;
        }
        InneractiveContentController.EventsListener eventsListener =
                inneractiveFullscreenVideoContentController.getEventsListener();
        int nextStep = lastIndex + 49;
        nextIndex = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return eventsListener;
    }

    /**
     * Reports the SDK version string from InneractiveAdManager.getVersion; the counter updates
     * around it have no effect on the result.
     */
    @Override
    public final String getVersion() {
        lastIndex = (nextIndex + 113) % 128;
        String version = InneractiveAdManager.getVersion();
        nextIndex = (lastIndex + 27) % 128;
        return version;
    }

    /**
     * Entry point for the display-type handler. resolveDisplayType may itself move the counters,
     * and the check afterwards needs lastIndex + 37 to be odd, otherwise ArithmeticException is
     * thrown before the resolved constant or null comes back.
     */
    static Enum displayTypeOf(String str) {
        nextIndex = (lastIndex + 11) % 128;
        Enum displayType = resolveDisplayType(str);
        int step = lastIndex + 37;
        nextIndex = step % 128;
        if (step % 2 == 0) {
            int trap = 27 / 0;
        }
        return displayType;
    }

    /**
     * Reads the selected content controller and returns it as Object. The parity of lastIndex + 71
     * is kept from before the getter, and an even value throws ArithmeticException; the final
     * update sets nextIndex from lastIndex, which this method never changes.
     */
    private static Object findContentController(InneractiveUnitController inneractiveUnitController) {
        int step = lastIndex + 71;
        nextIndex = step % 128;
        int parity = step % 2;
        InneractiveContentController selectedContentController = inneractiveUnitController.getSelectedContentController();
        if (parity == 0) {
            int trap = 89 / 0;
        }
        nextIndex = (lastIndex + 111) % 128;
        return selectedContentController;
    }

    /**
     * Returns an ad request's spot id via getSpotId. lastIndex + 1 must be odd, then nextIndex +
     * 33 even; either failure throws NullPointerException. Example: lastIndex 0 gives 1, odd, so
     * nextIndex is 1; getSpotId sets only lastIndex, so the second step is 34, even, and the id is
     * returned.
     */
    static String spotIdOf(InneractiveAdRequest inneractiveAdRequest) {
        int step = lastIndex + 1;
        nextIndex = step % 128;
        if (step % 2 == 0) {
            getSpotId(inneractiveAdRequest);
            throw null;
        }
        String spotId = getSpotId(inneractiveAdRequest);
        int nextStep = nextIndex + 33;
        lastIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return spotId;
    }

    // Decodes a string of the given length from the cipher table, starting at the offset.
    private static String decodeString(char key, int offset, int length) {
        // The loop index lives in the shared SyncLock.counter rather than in a local, so holding
        // SyncLock.lock keeps concurrent decodes from moving each other's position. A zero length
        // returns an empty string at once; an offset plus length past 1352 throws
        // ArrayIndexOutOfBoundsException, and leaving the synchronized block releases the lock.
        synchronized (SyncLock.lock) {
            char[] cArr = new char[length];
            // Reset on every call, because the previous decode leaves it at that decode's length.
            SyncLock.counter = 0;
            while (true) {
                int index = SyncLock.counter;
                if (index >= length) {
                    return new String(cArr);
                }
                // Each char is the table entry XOR the low 16 bits of index times cipherKey XOR
                // key; at index 0 the product is 0, so the first char is just the table entry XOR
                // key. The XOR runs in long arithmetic and is narrowed to int and then char only
                // afterwards.
                cArr[index] = (char) (int) (cipherTable[offset + index] ^ index * cipherKey ^ key);
                index++;
                SyncLock.counter = index;
            }
        }
    }

    /**
     * Builds a new HashMap on each call, pairing fifteen decoded, interned names with handlers.
     * Each handler but the MRAID-id one casts list elements to the SDK types it expects and
     * forwards them to one static accessor, so a list that is too short throws
     * IndexOutOfBoundsException and a wrong element type ClassCastException inside invoke. Should
     * two names decode alike, HashMap keeps only the later handler.
     */
    @Override
    final Map<String, BridgeBase.Handler> buildHandlerMap() {
        Map<String, BridgeBase.Handler> map = new HashMap<>();
        InneractiveBridge bridge = this;
        char key = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        map.put(decodeString(key, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1032,
                26 - TextUtils.getTrimmedLength("")).intern(), new BridgeBase.Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return InneractiveBridge.currentRequestOf((InneractiveAdSpot) list.get(0));
            }
        });
        char key1 = (char) (17806 - (android.os.Process.myTid() >> 22));
        float maxVolume = AudioTrack.getMaxVolume();
        map.put(decodeString(key1, 1060 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), TextUtils.indexOf("", '0') + 10)
                .intern(), new BridgeBase.Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return InneractiveBridge.spotIdOf((InneractiveAdRequest) list.get(0));
            }
        });
        map.put(decodeString((char) (KeyEvent.normalizeMetaState(0) + 5050),
                1068 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), 11 - android.os.Process.getGidForName(""))
                .intern(), new BridgeBase.Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return InneractiveBridge.adContentOf((InneractiveAdSpot) list.get(0));
            }
        });
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        map.put(decodeString((char) (5257 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                TextUtils.indexOf("", '0', 0, 0) + 1081, 13 - TextUtils.indexOf("", '0', 0)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return InneractiveBridge.isFullscreen((InneractiveAdSpot) list.get(0));
            }
        });
        map.put(decodeString((char) (51156 - KeyEvent.getDeadChar(0, 0)), 1094 - View.resolveSizeAndState(0, 0, 0),
                9 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return InneractiveBridge.findVideoSpotCheck((InneractiveAdSpot) list.get(0));
            }
        });
        map.put(decodeString((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                1102 - TextUtils.lastIndexOf("", '0', 0, 0), 18 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))
                .intern(), new BridgeBase.Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return InneractiveBridge.clickThroughUrlOf((InneractiveAdSpot) list.get(0));
            }
        });
        map.put(decodeString((char) (TextUtils.indexOf("", "", 0) + 602), (ViewConfiguration.getTapTimeout() >> 16) + 1121,
                (KeyEvent.getMaxKeyCode() >> 16) + 9).intern(), new BridgeBase.Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return InneractiveBridge.layoutOf((InneractiveFullscreenAdActivity) list.get(0));
            }
        });
        char key2 = (char) (56506 - (ViewConfiguration.getJumpTapTimeout() >> 16));
        int offset = 1130 - TextUtils.getOffsetAfter("", 0);
        float maxVolume1 = AudioTrack.getMaxVolume();
        map.put(decodeString(key2, offset, 26 - (maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return InneractiveBridge.unitControllerOf((InneractiveAdSpot) list.get(0));
            }
        });
        char key3 = (char) (4584 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
        float scrollFriction = ViewConfiguration.getScrollFriction();
        map.put(decodeString(key3, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1154,
                28 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return InneractiveBridge.contentControllerOf((InneractiveUnitController) list.get(0));
            }
        });
        map.put(decodeString((char) (12162 - View.combineMeasuredStates(0, 0)), 1183 - View.MeasureSpec.getSize(0),
                17 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return InneractiveBridge.videoEventsListenerOf((InneractiveFullscreenVideoContentController) list.get(0));
            }
        });
        char key4 = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
        long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
        map.put(decodeString(key4, 1201 - (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1),
                KeyEvent.normalizeMetaState(0) + 17).intern(), new BridgeBase.Handler() {
            // The one handler with two arguments and no result: element 1 must be a
            // VideoContentListener, which is installed as the events listener of the content
            // controller in element 0, and invoke then returns null.
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                InneractiveBridge.assignEventsListener((InneractiveContentController) list.get(0), (VideoContentListener) list.get(1));
                return null;
            }
        });
        map.put(decodeString((char) (KeyEvent.getMaxKeyCode() >> 16), TextUtils.indexOf("", '0') + 1218,
                9 - ExpandableListView.getPackedPositionGroup(0L)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return InneractiveBridge.adSpotOf((InneractiveAdViewUnitController) list.get(0));
            }
        });
        map.put(decodeString((char) (36965 - Drawable.resolveOpacity(0, 0)), 1226 - TextUtils.indexOf("", "", 0, 0),
                View.MeasureSpec.getSize(0) + 22).intern(), new BridgeBase.Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return InneractiveBridge.displayTypeOf((String) list.get(0));
            }
        });
        // This handler reads nothing from its list, so it works even when called with an empty
        // one.
        map.put(decodeString((char) (TextUtils.getOffsetAfter("", 0) + 35825),
                1248 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), AndroidCharacter.getMirror('0') - 28)
                .intern(), new BridgeBase.Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return InneractiveBridge.mraidWebViewId();
            }
        });
        char key5 = (char) (ViewConfiguration.getEdgeSlop() >> 16);
        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
        map.put(decodeString(key5, (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1) + 1267,
                23 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return InneractiveBridge.advertiserDomainOf((ImpressionData) list.get(0));
            }
        });
        // Checked after all fifteen puts: an even lastIndex + 29 throws ArithmeticException, so
        // the built map is dropped instead of returned.
        int step = lastIndex + 29;
        nextIndex = step % 128;
        if (step % 2 == 0) {
            int trap = 51 / 0;
        }
        return map;
    }

    /**
     * Returns the advertiser domain from an impression record through extractAdvertiserDomain,
     * with no branch on the counters.
     */
    static String advertiserDomainOf(ImpressionData impressionData) {
        lastIndex = (nextIndex + 7) % 128;
        String advertiserDomain = extractAdvertiserDomain(impressionData);
        nextIndex = (lastIndex + 65) % 128;
        return advertiserDomain;
    }

    /**
     * Installs the listener on the content controller. The setter runs before the parity check, so
     * with an even lastIndex + 97 the listener is already set when NullPointerException is thrown.
     */
    private static void applyEventsListener(InneractiveContentController inneractiveContentController,
            InneractiveContentController.EventsListener eventsListener) {
        int step = lastIndex + 97;
        nextIndex = step % 128;
        int parity = step % 2;
        inneractiveContentController.setEventsListener(eventsListener);
        if (parity == 0) {
            throw null;
        }
    }

    /**
     * Returns isVideoSpot's answer when nextIndex + 39 is even; with an odd step the answer is
     * computed and then ArithmeticException is thrown.
     */
    static boolean findVideoSpotCheck(InneractiveAdSpot inneractiveAdSpot) {
        int step = nextIndex + 39;
        lastIndex = step % 128;
        int parity = step % 2;
        boolean isVideoSpot = isVideoSpot(inneractiveAdSpot);
        if (parity != 0) {
            int trap = 90 / 0;
        }
        return isVideoSpot;
    }

    /**
     * Sets the content controller's events listener through applyEventsListener. Afterwards
     * nextIndex + 115 must be even; an odd step throws ArithmeticException, though the listener
     * has been applied by then.
     */
    static void assignEventsListener(InneractiveContentController inneractiveContentController,
            InneractiveContentController.EventsListener eventsListener) {
        nextIndex = (lastIndex + 119) % 128;
        applyEventsListener(inneractiveContentController, eventsListener);
        int step = nextIndex + 115;
        lastIndex = step % 128;
        if (step % 2 != 0) {
            int trap = 81 / 0;
        }
    }

    /**
     * Reads getAdvertiserDomain from the impression data; both updates write lastIndex from
     * nextIndex, so nextIndex keeps its value across the call.
     */
    private static String extractAdvertiserDomain(ImpressionData impressionData) {
        lastIndex = (nextIndex + 125) % 128;
        String advertiserDomain = impressionData.getAdvertiserDomain();
        lastIndex = (nextIndex + 65) % 128;
        return advertiserDomain;
    }

    /**
     * Resolves a class name to one of the SDK's Class objects in two stages. Inside the block
     * labelled matched, a switch on String.hashCode picks a candidate and equals against a decoded
     * name confirms it; a confirmed case sets index and leaves the whole block, while a failed or
     * unknown case only leaves the switch and reaches index = -1. The second switch maps index to
     * a class, and any index without a case yields null. A null name throws NullPointerException.
     */
    @Override
    final Class resolveClass(String str) {
        int index;
        matched: {
            switch (str.hashCode()) {
                case -1764994669:
                    {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        if (str.equals(decodeString((char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                                + 20739), View.MeasureSpec.getMode(0) + 864, (android.os.Process.myTid() >> 22) + 10)
                                .intern())) {
                            index = 29;
                            break matched;
                        }
                        break;
                    }
                case -1757761411:
                    {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        if (str.equals(decodeString((char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                803 - ExpandableListView.getPackedPositionGroup(0L),
                                (ViewConfiguration.getTapTimeout() >> 16) + 27).intern())) {
                            int step = nextIndex + 75;
                            lastIndex = step % 128;
                            // Here the index depends on the counters: an even nextIndex + 75 gives
                            // 26 and VideoContentListenerAdapter, while an odd one gives 120,
                            // which the second switch has no case for, so null comes back.
                            index = step % 2 != 0 ? 120 : 26;
                            break matched;
                        }
                        break;
                    }
                case -1751837367:
                    if (str.equals(decodeString((char) ExpandableListView.getPackedPositionType(0L),
                            TextUtils.indexOf("", "", 0, 0) + 105, 31 - (ViewConfiguration.getLongPressTimeout() >> 16))
                            .intern())) {
                        index = 2;
                        break matched;
                    }
                    break;
                case -1661930846:
                    if (str.equals(decodeString((char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 247,
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 80).intern())) {
                        index = 5;
                        break matched;
                    }
                    break;
                case -1611796569:
                    {
                        char key = (char) (62923 - Color.alpha(0));
                        int offset = 581 - KeyEvent.getDeadChar(0, 0);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        if (str.equals(decodeString(key, offset,
                                38 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern())) {
                            index = 18;
                            break matched;
                        }
                        break;
                    }
                case -1452673136:
                    if (!str.equals(decodeString((char) (39097 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 344,
                            20 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                        break;
                    }
                    index = 7;
                    break matched;
                case -1264220508:
                    {
                        char key = (char) (7892 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                        int offset = (android.os.Process.myPid() >> 22) + 477;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        if (str.equals(decodeString(key, offset,
                                32 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern())) {
                            index = 13;
                            break matched;
                        }
                        break;
                    }
                case -1205203919:
                    if (str.equals(decodeString((char) (14312 - TextUtils.indexOf("", "", 0)),
                            538 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            (android.os.Process.myPid() >> 22) + 43).intern())) {
                        index = 17;
                        break matched;
                    }
                    break;
                case -1190251081:
                    {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        if (str.equals(decodeString((char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                                + 20421), (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 708,
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 35).intern())) {
                            lastIndex = (nextIndex + 51) % 128;
                            index = 23;
                            break matched;
                        }
                        break;
                    }
                case -1115843213:
                    {
                        char key = (char) ExpandableListView.getPackedPositionType(0L);
                        int offset = 874 - KeyEvent.keyCodeFromString("");
                        float complexToFloat = TypedValue.complexToFloat(0);
                        if (str.equals(decodeString(key, offset, 14 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))
                                .intern())) {
                            index = 30;
                            break matched;
                        }
                        break;
                    }
                case -955341033:
                    if (str.equals(decodeString((char) (ImageFormat.getBitsPerPixel(0) + 38075), Color.argb(0, 0, 0, 0) + 830,
                            10 - View.MeasureSpec.getMode(0)).intern())) {
                        index = 27;
                        break matched;
                    }
                    break;
                case -758374370:
                    if (str.equals(decodeString((char) (ViewConfiguration.getTouchSlop() >> 8), 743 - Color.blue(0),
                            View.MeasureSpec.getSize(0) + 39).intern())) {
                        index = 24;
                        break matched;
                    }
                    break;
                case -587023626:
                    {
                        float maxVolume = AudioTrack.getMaxVolume();
                        if (str.equals(decodeString((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                840 - Color.argb(0, 0, 0, 0), TextUtils.lastIndexOf("", '0') + 25).intern())) {
                            lastIndex = (nextIndex + 33) % 128;
                            index = 28;
                            break matched;
                        }
                        break;
                    }
                case -312786562:
                    {
                        float minVolume = AudioTrack.getMinVolume();
                        if (str.equals(decodeString((char) (19148 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                                View.resolveSize(0, 0), 34 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                            lastIndex = (nextIndex + 57) % 128;
                            index = 0;
                            break matched;
                        }
                        break;
                    }
                case -233888832:
                    if (str.equals(decodeString((char) TextUtils.indexOf("", ""), 929 - KeyEvent.normalizeMetaState(0),
                            Color.alpha(0) + 55).intern())) {
                        index = 33;
                        break matched;
                    }
                    break;
                case -50587944:
                    {
                        char key = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                        int offset = (byte) KeyEvent.getModifierMetaStateMask() + 509;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        if (str.equals(decodeString(key, offset, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 14).intern())) {
                            index = 14;
                            break matched;
                        }
                        break;
                    }
                case 82:
                    if (str.equals(decodeString((char) ((ViewConfiguration.getTapTimeout() >> 16) + 3177),
                            536 - ImageFormat.getBitsPerPixel(0),
                            1 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
                        index = 16;
                        break matched;
                    }
                    break;
                case 83843:
                    if (str.equals(decodeString((char) (TextUtils.indexOf("", '0', 0, 0) + 36971),
                            android.os.Process.getGidForName("") + 662,
                            (ViewConfiguration.getScrollDefaultDelay() >> 16) + 3).intern())) {
                        index = 21;
                        break matched;
                    }
                    break;
                case 114221977:
                    {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        char key = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1);
                        int offset = TextUtils.getCapsMode("", 0, 0) + 424;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        if (str.equals(decodeString(key, offset,
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 28).intern())) {
                            nextIndex = (lastIndex + 111) % 128;
                            index = 11;
                            break matched;
                        }
                        break;
                    }
                case 218220615:
                    {
                        float maxVolume = AudioTrack.getMaxVolume();
                        if (str.equals(decodeString((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 13300),
                                385 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 24).intern())) {
                            index = 9;
                            break matched;
                        }
                        break;
                    }
                case 294386593:
                    if (str.equals(decodeString((char) (-1 - TextUtils.lastIndexOf("", '0')), Color.rgb(0, 0, 0) + 16777543,
                            16 - MotionEvent.axisFromString("")).intern())) {
                        int step = lastIndex + 113;
                        nextIndex = step % 128;
                        // An odd lastIndex + 113 gives 6 and InneractiveAdSpot; an even one gives
                        // 67, which no case handles, so the lookup returns null.
                        index = step % 2 == 0 ? 67 : 6;
                        break matched;
                    }
                    break;
                case 305774826:
                    if (str.equals(decodeString((char) (ImageFormat.getBitsPerPixel(0) + 25654),
                            983 - TextUtils.indexOf("", '0', 0), TextUtils.indexOf("", '0', 0, 0) + 50).intern())) {
                        index = 34;
                        break matched;
                    }
                    break;
                case 334157136:
                    {
                        char key = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 53841);
                        int offset = MotionEvent.axisFromString("") + 889;
                        float length = PointF.length(0.0F, 0.0F);
                        if (str.equals(decodeString(key, offset, 20 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern())) {
                            index = 31;
                            break matched;
                        }
                        break;
                    }
                case 598324252:
                    {
                        char key = (char) (33149 - TextUtils.indexOf("", ""));
                        int offset = 452 - Color.argb(0, 0, 0, 0);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        if (str.equals(decodeString(key, offset, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 24).intern())) {
                            index = 12;
                            break matched;
                        }
                        break;
                    }
                case 652259752:
                    if (str.equals(decodeString((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            663 - android.os.Process.getGidForName(""), 43 - android.os.Process.getGidForName(""))
                            .intern())) {
                        index = 22;
                        break matched;
                    }
                    break;
                case 778319234:
                    if (str.equals(decodeString((char) Drawable.resolveOpacity(0, 0), Color.red(0) + 782,
                            21 - (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
                        index = 25;
                        break matched;
                    }
                    break;
                case 809010015:
                    {
                        char key = (char) (44004 - Color.blue(0));
                        int offset = 637 - TextUtils.lastIndexOf("", '0', 0, 0);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        if (str.equals(decodeString(key, offset,
                                24 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern())) {
                            index = 20;
                            break matched;
                        }
                        break;
                    }
                case 986039922:
                    if (str.equals(decodeString((char) (32266 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                            666 - AndroidCharacter.getMirror('0'), (ViewConfiguration.getEdgeSlop() >> 16) + 20)
                            .intern())) {
                        int step = lastIndex + 75;
                        nextIndex = step % 128;
                        // An odd lastIndex + 75 gives 19 and VideoContentListener; an even one
                        // gives 70, which resolves to null.
                        index = step % 2 == 0 ? 70 : 19;
                        break matched;
                    }
                    break;
                case 996606931:
                    if (str.equals(decodeString((char) (View.resolveSize(0, 0) + 22579),
                            409 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            15 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern())) {
                        int step = lastIndex + 125;
                        nextIndex = step % 128;
                        // Both outcomes name a class here: an even lastIndex + 125 returns
                        // InneractiveFullscreenAdActivity through index 3, an odd one
                        // IAConfigManager through index 10.
                        if (step % 2 == 0) {
                            index = 3;
                            break matched;
                        }
                        index = 10;
                        break matched;
                    }
                    break;
                case 1840053850:
                    if (str.equals(decodeString((char) (-1 - TextUtils.lastIndexOf("", '0', 0)), 34 - TextUtils.indexOf("", "", 0),
                            71 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                        index = 1;
                        break matched;
                    }
                    break;
                case 1945237502:
                    {
                        char key = (char) (15167 - (ViewConfiguration.getEdgeSlop() >> 16));
                        long uptimeMillis = SystemClock.uptimeMillis();
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        if (str.equals(decodeString(key, 205 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 43).intern())) {
                            index = 4;
                            break matched;
                        }
                        break;
                    }
                case 1956883725:
                    if (str.equals(decodeString((char) (ViewConfiguration.getScrollBarSize() >> 8),
                            523 - (KeyEvent.getMaxKeyCode() >> 16), View.resolveSizeAndState(0, 0, 0) + 14).intern())) {
                        index = 15;
                        break matched;
                    }
                    break;
                case 2019288557:
                    {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        if (str.equals(decodeString((char) (18361 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                137 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                68 - KeyEvent.getDeadChar(0, 0)).intern())) {
                            index = 3;
                            break matched;
                        }
                        break;
                    }
                case 2082429859:
                    {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        if (str.equals(decodeString((char) (1
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                908 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                Color.rgb(0, 0, 0) + 16777237).intern())) {
                            index = 32;
                            break matched;
                        }
                        break;
                    }
                case 2110184418:
                    if (str.equals(decodeString((char) (android.os.Process.getGidForName("") + 17652),
                            364 - (ViewConfiguration.getEdgeSlop() >> 16),
                            21 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
                        index = 8;
                        break matched;
                    }
                    break;
                default:
                    break;
            }
            // Reached only when no case broke out of the matched block, so the second switch falls
            // through to its default.
            index = -1;
        }
        // Several indexes share a class: 0 and 1 return InneractiveInternalBrowserActivity, 2 and
        // 3 InneractiveFullscreenAdActivity, and 4 and 5
        // InneractiveRichMediaVideoPlayerActivityCore.
        switch (index) {
            case 0:
            case 1:
                return InneractiveInternalBrowserActivity.class;
            case 2:
            case 3:
                return InneractiveFullscreenAdActivity.class;
            case 4:
            case 5:
                return InneractiveRichMediaVideoPlayerActivityCore.class;
            case 6:
                return InneractiveAdSpot.class;
            case 7:
                return InneractiveAdRequest.class;
            case 8:
                return InneractiveAdRenderer.class;
            case 9:
                return InneractiveMediationName.class;
            case 10:
                return IAConfigManager.class;
            case 11:
                return InneractiveContentController.class;
            case 12:
                return InneractiveUnitController.class;
            case 13:
                {
                    // The InneractiveAdViewUnitController result needs an odd lastIndex + 47; an
                    // even step throws NullPointerException instead.
                    int step = lastIndex + 47;
                    nextIndex = step % 128;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    return InneractiveAdViewUnitController.class;
                }
            case 14:
                return UnitDisplayType.class;
            case 15:
                return InneractiveUnitController.EventsListener.class;
            case 16:
                return R.class;
            case 17:
                return InneractiveFullscreenVideoContentController.class;
            case 18:
                return InneractiveFullscreenAdEventsListener.class;
            case 19:
                return VideoContentListener.class;
            case 20:
                return InneractiveInternalBrowserActivity.InternalBrowserListener.class;
            case 21:
                {
                    // For the Tap class the check uses nextIndex + 47, which has to be even for
                    // the class to be returned.
                    Class<Tap> tapClass = Tap.class;
                    int step = nextIndex + 47;
                    lastIndex = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    return tapClass;
                }
            case 22:
                return InneractiveFullscreenAdEventsListenerAdapter.class;
            case 23:
                return InneractiveFullscreenUnitController.class;
            case 24:
                return InneractiveAdViewVideoContentController.class;
            case 25:
                return InneractiveUnitController.EventsListenerAdapter.class;
            case 26:
                return VideoContentListenerAdapter.class;
            case 27:
                return IAMraidKit.class;
            case 28:
                return IAmraidWebViewController.class;
            case 29:
                return IAVideoKit.class;
            case 30:
                return ImpressionData.class;
            case 31:
                return IArichMediaVideoView.class;
            case 32:
                return IArichMediaVideoView.BaseVideoViewListener.class;
            case 33:
                return InneractiveFullscreenAdEventsListenerWithImpressionData.class;
            case 34:
                return InneractiveAdViewEventsListenerWithImpressionData.class;
            default:
                return null;
        }
    }

    /**
     * Reads getAdSpot from the ad-view controller; only lastIndex changes here, set twice from the
     * unchanged nextIndex.
     */
    private static InneractiveAdSpot getAdSpotOf(InneractiveAdViewUnitController inneractiveAdViewUnitController) {
        lastIndex = (nextIndex + 29) % 128;
        InneractiveAdSpot adSpot = inneractiveAdViewUnitController.getAdSpot();
        lastIndex = (nextIndex + 125) % 128;
        return adSpot;
    }

    /**
     * Reads the generated R.id constant for the SDK's MRAID web view. lastIndex is set from
     * nextIndex + 97, and lastIndex + 125 must then be odd or NullPointerException is thrown.
     * Example: nextIndex 0 gives lastIndex 97 and a step of 222, even, so that call throws.
     */
    private static int getMraidWebViewId() {
        lastIndex = (nextIndex + 97) % 128;
        int id = R.id.inneractive_webview_mraid;
        int step = lastIndex + 125;
        nextIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return id;
    }

    /**
     * Reads getSpotId from the request; like the other single-getter helpers here, it moves only
     * lastIndex.
     */
    private static String getSpotId(InneractiveAdRequest inneractiveAdRequest) {
        lastIndex = (nextIndex + 87) % 128;
        String spotId = inneractiveAdRequest.getSpotId();
        lastIndex = (nextIndex + 39) % 128;
        return spotId;
    }

    /**
     * Reads the fullscreen activity's layout, a ViewGroup returned as Object. lastIndex + 25 must
     * be odd to reach the returning read, and lastIndex + 79 must be odd too or
     * ArithmeticException is thrown; both use lastIndex, which this method leaves as it is, and 25
     * and 79 are both odd, so the second check passes whenever the first does. Example: lastIndex
     * 2 gives 27 and 81.
     */
    private static Object findLayout(InneractiveFullscreenAdActivity inneractiveFullscreenAdActivity) {
        int step = lastIndex + 25;
        nextIndex = step % 128;
        if (step % 2 == 0) {
            inneractiveFullscreenAdActivity.getLayout();
            throw null;
        }
        ViewGroup layout = inneractiveFullscreenAdActivity.getLayout();
        int nextStep = lastIndex + 79;
        nextIndex = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 72 / 0;
        }
        return layout;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // unchanged; returning RuntimeException lets a caller write throw sneakyThrow(...), which
        // the compiler accepts as ending the path.
        throw (T) thrown;
    }
}
