/*
 * Links a generic handler layer to the maio ads SDK. getHandlers exposes one handler, keyed by a
 * name built by decodeString, which registers a listener through MaioAds. getSdkVersion reports
 * the maio version, and findClass maps names to maio SDK classes. Every method also advances two
 * static counters shared by all instances, and in several methods the parity of those counters
 * picks the branch. decodeString stores its loop index in shared SyncLock state, so concurrent
 * callers are serialized on SyncLock.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.maio.sdk.android.AdFullscreenActivity;
import jp.maio.sdk.android.HtmlBasedAdActivity;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsInstance;
import jp.maio.sdk.android.MaioAdsListener;
import jp.maio.sdk.android.MaioAdsListenerInterface;

public final class MaioBridge extends BridgeBase {
    // Control-flow counters
    private static int flowState = 1;
    /**
     * Kept modulo 128 together with flowState. These are static, so every instance and thread
     * updates the same pair without synchronization.
     */
    private static int flowCounter;
    /**
     * Source characters for decodeString, read at offset plus index.
     */
    private static char[] charTable = {};
    private static long decodeSeed = -2645141548876080282L;

    public MaioBridge(String str) {
        super(str);
    }

    /**
     * Registers the listener process-wide through MaioAds rather than on this bridge, so the
     * latest call replaces any earlier listener.
     */
    private static void setListener(MaioAdsListenerInterface maioAdsListenerInterface) {
        flowState = (flowCounter + 55) % 128;
        MaioAds.setMaioAdsListener(maioAdsListenerInterface);
        int next = flowCounter + 29;
        flowState = next % 128;
        if (next % 2 == 0) {
            int trap = 87 / 0;
        }
    }

    /**
     * Static entry point that the handler from getHandlers calls. It advances the shared counters
     * around the call to setListener.
     */
    static void access$35700(MaioAdsListenerInterface maioAdsListenerInterface) {
        int next = flowCounter + 9;
        flowState = next % 128;
        int parity = next % 2;
        setListener(maioAdsListenerInterface);
        if (parity == 0) {
            throw null;
        }
        int after = flowState + 105;
        flowCounter = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    /**
     * Builds a new map on every call with a single entry. Its handler casts the first argument to
     * MaioAdsListenerInterface, so any other type raises ClassCastException, and the handler
     * returns null.
     */
    @Override
    final Map<String, BridgeBase.Handler2> getHandlers() {
        Map<String, BridgeBase.Handler2> map = new HashMap<>();
        // TextUtils.lastIndexOf on "" returns -1, so the char argument is -1 - (-1) = 0.
        // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so the length argument is 18. The
        // offset is 179 whenever the jump tap timeout is below 65536.
        map.put(decodeString((char) (-1 - TextUtils.lastIndexOf("", '0')), (ViewConfiguration.getJumpTapTimeout() >> 16) + 179,
                Color.rgb(0, 0, 0) + 16777234).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                MaioBridge.access$35700((MaioAdsListenerInterface) list.get(0));
                return null;
            }
        });
        flowCounter = (flowState + 53) % 128;
        return map;
    }

    @Override
    public final String getSdkVersion() {
        int next = flowCounter + 15;
        flowState = next % 128;
        if (next % 2 == 0) {
            MaioAds.getSdkVersion();
            throw null;
        }
        return MaioAds.getSdkVersion();
    }

    /**
     * Works in two stages. The hash switch picks a candidate, and String.equals against the
     * decoded name confirms it, so a different string with the same hash gets -1. The second
     * switch then turns the index into a class. Names that are unknown or fail to match return
     * null.
     */
    @Override
    final Class findClass(String str) {
        int hashCode = str.hashCode();
        // Starts at 2 because the -1455130644 case leaves it unchanged on a match, which resolves
        // to AdFullscreenActivity.
        int target = 2;
        switch (hashCode) {
            case -1799290762:
                if (str.equals(decodeString((char) (-1 - TextUtils.indexOf("", '0', 0)),
                        ViewConfiguration.getMaximumDrawingCacheSize() >> 24,
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 7).intern())) {
                    target = 0;
                    break;
                }
                target = -1;
                break;
            case -1455130644:
                if (str.equals(decodeString((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), Color.alpha(0) + 27,
                        Color.blue(0) + 40).intern())) {
                    break;
                }
                target = -1;
                break;
            case -1303622385:
                if (str.equals(decodeString((char) (TextUtils.indexOf("", '0', 0) + 2985),
                        TextUtils.indexOf("", '0', 0, 0) + 156, AndroidCharacter.getMirror('0') - 24).intern())) {
                    target = 7;
                    break;
                }
                target = -1;
                break;
            case -1069735125:
                if (!str.equals(decodeString((char) (36998 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                        (android.os.Process.myTid() >> 22) + 125, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 15)
                        .intern())) {
                    target = -1;
                    break;
                }
                target = 5;
                break;
            case -278703286:
                {
                    // AudioTrack.getMinVolume() returns 0.0F, so the sign expression passes char
                    // 0.
                    float minVolume = AudioTrack.getMinVolume();
                    if (str.equals(decodeString((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            139 - ImageFormat.getBitsPerPixel(0), 14 - (byte) KeyEvent.getModifierMetaStateMask())
                            .intern())) {
                        int next = flowCounter + 125;
                        flowState = next % 128;
                        // The counter parity decides the index: an odd value gives 6
                        // (MaioAdsListener), while 20 has no case in the second switch and yields
                        // null.
                        target = next % 2 == 0 ? 20 : 6;
                        break;
                    }
                    target = -1;
                    break;
                }
            case 357386522:
                if (str.equals(decodeString((char) (61250 - KeyEvent.getDeadChar(0, 0)), Color.green(0) + 67,
                        TextUtils.lastIndexOf("", '0', 0, 0) + 20).intern())) {
                    // Updates both counters in one expression: flowCounter takes flowState + 5,
                    // and flowState then takes that result + 93, both modulo 128.
                    flowState = ((flowCounter = (flowState + 5) % 128) + 93) % 128;
                    target = 3;
                    break;
                }
                target = -1;
                break;
            case 1819361677:
                {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (str.equals(decodeString((char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1),
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 7, 20 - View.MeasureSpec.getMode(0))
                            .intern())) {
                        target = 1;
                        break;
                    }
                    target = -1;
                    break;
                }
            case 1914325723:
                if (str.equals(decodeString((char) (Gravity.getAbsoluteGravity(0, 0) + 51042), MotionEvent.axisFromString("") + 87,
                        (ViewConfiguration.getTapTimeout() >> 16) + 39).intern())) {
                    target = 4;
                    break;
                }
                target = -1;
                break;
            default:
                target = -1;
                break;
        }
        // Indices 1 and 2 share AdFullscreenActivity, and 3 and 4 share HtmlBasedAdActivity. Any
        // other value, including -1, returns null.
        switch (target) {
            case 0:
                return MaioAds.class;
            case 1:
            case 2:
                {
                    Class<AdFullscreenActivity> activityClass = AdFullscreenActivity.class;
                    flowCounter = (flowState + 111) % 128;
                    return activityClass;
                }
            case 3:
            case 4:
                return HtmlBasedAdActivity.class;
            case 5:
                return MaioAdsInstance.class;
            case 6:
                return MaioAdsListener.class;
            case 7:
                return MaioAdsListenerInterface.class;
            default:
                return null;
        }
    }

    // Decodes an obfuscated string from the character table
    private static String decodeString(char c, int offset, int length) {
        // The lock is required because the loop index lives in the static SyncLock.counter.
        // Without it, two concurrent decodes would overwrite each other's position. A length of 0
        // returns an empty string at once.
        synchronized (SyncLock.lock) {
            char[] cArr = new char[length];
            SyncLock.counter = 0;
            while (true) {
                int index = SyncLock.counter;
                if (index >= length) {
                    return new String(cArr);
                }
                // Each output char is the table entry XOR (index * decodeSeed) XOR c, cut down to
                // 16 bits. At index 0 the middle term is 0, so the result is just
                // charTable[offset] ^ c.
                cArr[index] = (char) (int) (charTable[offset + index] ^ index * decodeSeed ^ c);
                index++;
                SyncLock.counter = index;
            }
        }
    }
}
