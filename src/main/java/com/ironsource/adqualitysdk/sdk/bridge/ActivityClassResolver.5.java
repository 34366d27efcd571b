/*
 * Builds, for the nested CampaignFieldReader, a map from decoded, interned name strings to
 * Handler2 callbacks. Most callbacks cast entries of their argument list to CampaignEx,
 * MBridgeIds, RewardInfo, MBBannerView or BannerAdListener and pass them to an access$ method. The
 * class also resolves one key against MBConfiguration through ReflectionManager's type helper.
 * Every name comes from decryptString, which XORs a slice of the static chars table with the slice
 * index times counter and a key character, all under SyncLock.lock. Two static ints, seed and
 * lastSequence, are advanced modulo 128 by the map builder, the key resolver and the small
 * wrappers around the ad classes' getters, so the order of calls decides their values.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBConfiguration;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ActivityClassResolver extends BridgeBase {
    private static char[] cipherTable = {'_'};
    private static int counterB;
    private static int state = 1;
    private static char marker = 1;

    /**
     * Supplies a name-to-handler map and a configuration key. All decoding and counter state lives
     * in this class's own static fields, which are separate from those of the outer class and of
     * CampaignFunctions.
     */
    public static final class CampaignFieldReader extends ActivityClassResolver {
        /**
         * Source table that decryptString indexes with offset plus position, so every offset and
         * length pair passed in must stay inside it.
         */
        private static char[] chars;
        /**
         * Multiplied by the position inside a slice during decoding, so position 0 is never
         * affected by it.
         */
        private static long counter;
        private static int lastSequence;
        /**
         * Starts at 1 while lastSequence starts at 0. Each one is only ever set to a non-negative
         * sum modulo 128, so both stay in 0..127.
         */
        private static int seed = 1;

        /**
         * Each put decodes a key from three computed arguments: key char, offset into chars, and
         * length. The result is interned, so equal names share one String instance. A later put
         * with an equal key would replace the earlier handler.
         */
        @Override
        final Map<String, Handler2> buildFunctionMap() {
            Map<String, Handler2> hashMap = new HashMap<>();
            hashMap.put(decryptString((char) (Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L) + 36865), 1933 - TextUtils.indexOf("", '0', 0), Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L) + 14).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    // Ignores both the argument list and the context, and returns whatever
                    // access$54400 yields.
                    return access$54400();
                }
            });
            hashMap.put(decryptString((char) (2656 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), (ViewConfiguration.getScrollBarSize() >> 8) + 1949, 14 - KeyEvent.keyCodeFromString("")).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    // The handler expects the first list element to be a CampaignEx. An empty list
                    // throws IndexOutOfBoundsException, and another type throws
                    // ClassCastException. The CampaignEx handlers below follow the same pattern.
                    CampaignEx arg = (CampaignEx) args.get(0);
                    return access$58500(arg);
                }
            });
            // TextUtils.indexOf on an empty string returns -1, so keyChar is -1 - (-1) = 0.
            char keyChar = (char) (-1 - TextUtils.indexOf("", '0'));
            float length = PointF.length(0.0F, 0.0F);
            // PointF.length(0, 0) is 0, so its sign term adds 0 and the offset is 1963.
            // elapsedRealtime is positive, so Long.compare gives 1 and the length is 12 - 1 = 11.
            hashMap.put(decryptString(keyChar, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1963, 12 - Long.compare(SystemClock.elapsedRealtime(), 0L)).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    CampaignEx arg = (CampaignEx) args.get(0);
                    return access$60900(arg);
                }
            });
            // Traced: 43700 - (-1) gives key char 43701. getOffsetBefore("", 0) is 0, so the
            // offset is 1974, and the length is 10 - (-1) = 11.
            hashMap.put(decryptString((char) (43700 - TextUtils.indexOf("", '0', 0)), 1974 - TextUtils.getOffsetBefore("", 0), 10 - TextUtils.indexOf("", '0')).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    CampaignEx arg = (CampaignEx) args.get(0);
                    return access$60800(arg);
                }
            });
            // Color.argb(0,0,0,0) and Color.green(0) are both 0, giving key char 62527 and offset
            // 1985. For any maximum fling velocity below 65536 the shift yields 0, so the length
            // is 11.
            hashMap.put(decryptString((char) (Color.argb(0, 0, 0, 0) + 62527), 1985 - Color.green(0), 11 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    CampaignEx arg = (CampaignEx) args.get(0);
                    return access$60000(arg);
                }
            });
            hashMap.put(decryptString((char) (28295 - KeyEvent.normalizeMetaState(0)), 1997 - Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L), 10 - View.combineMeasuredStates(0, 0)).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    CampaignEx arg = (CampaignEx) args.get(0);
                    return access$57700(arg);
                }
            });
            hashMap.put(decryptString((char) (android.os.Process.getGidForName("") + 1), View.resolveSize(0, 0) + 2006, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 7).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    CampaignEx arg = (CampaignEx) args.get(0);
                    return access$55600(arg);
                }
            });
            // The only two-argument handler. It reads a banner view at index 0 and a listener at
            // index 1, then passes both to access$61500, which attaches the listener. It returns
            // null because there is no value to report.
            hashMap.put(decryptString((char) TextUtils.indexOf("", "", 0, 0), 2013 - TextUtils.indexOf("", "", 0, 0), MotionEvent.axisFromString("") + 24).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    MBBannerView arg = (MBBannerView) args.get(0);
                    BannerAdListener arg2 = (BannerAdListener) args.get(1);
                    access$61500(arg, arg2);
                    return null;
                }
            });
            hashMap.put(decryptString((char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 25327), 2036 - KeyEvent.normalizeMetaState(0), TextUtils.lastIndexOf("", '0', 0, 0) + 10).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    CampaignEx arg = (CampaignEx) args.get(0);
                    return access$49800(arg);
                }
            });
            hashMap.put(decryptString((char) View.resolveSize(0, 0), Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 2044, 15 - TextUtils.getOffsetAfter("", 0)).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    CampaignEx arg = (CampaignEx) args.get(0);
                    return access$52000(arg);
                }
            });
            // A thread priority lies in -20..19, so adding 20 gives 0..39 and shifting right by 6
            // gives 0. The key char is therefore 23839, and Color.red(0) = 0 makes the length 17.
            hashMap.put(decryptString((char) (23839 - (android.os.Process.getThreadPriority(0) + 20 >> 6)), Long.compare(SystemClock.elapsedRealtime(), 0L) + 2059, 17 - Color.red(0)).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    CampaignEx arg = (CampaignEx) args.get(0);
                    return access$53400(arg);
                }
            });
            hashMap.put(decryptString((char) (25414 - TextUtils.indexOf("", "", 0)), 2077 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 14 - ExpandableListView.getPackedPositionGroup(0L)).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    CampaignEx arg = (CampaignEx) args.get(0);
                    return access$61000(arg);
                }
            });
            hashMap.put(decryptString((char) (ViewConfiguration.getTapTimeout() >> 16), 2091 - Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L), Long.compare(android.os.Process.getElapsedCpuTime(), 0L) + 11).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    CampaignEx arg = (CampaignEx) args.get(0);
                    return access$46300(arg);
                }
            });
            hashMap.put(decryptString((char) (ExpandableListView.getPackedPositionType(0L) + 3257), 2103 - View.MeasureSpec.makeMeasureSpec(0, 0), 8 - View.resolveSize(0, 0)).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    CampaignEx arg = (CampaignEx) args.get(0);
                    return access$42800(arg);
                }
            });
            hashMap.put(decryptString((char) View.MeasureSpec.getSize(0), 2112 - Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L), (ViewConfiguration.getTapTimeout() >> 16) + 17).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    CampaignEx arg = (CampaignEx) args.get(0);
                    return access$44500(arg);
                }
            });
            hashMap.put(decryptString((char) (AndroidCharacter.getMirror('0') - 48), 2128 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), (KeyEvent.getMaxKeyCode() >> 16) + 13).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    CampaignEx arg = (CampaignEx) args.get(0);
                    return access$49100(arg);
                }
            });
            // Any long-press timeout under 65536 ms shifts down to 0.
            char longPressChar = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
            float complexToFloat = TypedValue.complexToFloat(0);
            // complexToFloat(0) is 0, so the offset is 2141 - 0 = 2141.
            hashMap.put(decryptString(longPressChar, 2141 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), (ViewConfiguration.getPressedStateDuration() >> 16) + 9).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    CampaignEx arg = (CampaignEx) args.get(0);
                    return access$47600(arg);
                }
            });
            // currentThreadTimeMillis is never negative, so the comparison with -1 returns 1 and
            // the key char is 1 - 1 = 0.
            char threadTimeChar = (char) (Long.compare(SystemClock.currentThreadTimeMillis(), -1L) - 1);
            int threadTimeOffset = 2150 - View.MeasureSpec.getSize(0);
            float complexToFloat1 = TypedValue.complexToFloat(0);
            // The offset is 2150 because MeasureSpec.getSize(0) is 0, and the sign of
            // complexToFloat(0) adds nothing to the length of 13.
            hashMap.put(decryptString(threadTimeChar, threadTimeOffset, (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1) + 13).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    CampaignEx arg = (CampaignEx) args.get(0);
                    return access$37500(arg);
                }
            });
            char emptyIndexChar = (char) TextUtils.indexOf("", "", 0, 0);
            int keyRepeatOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 2163;
            float length1 = PointF.length(0.0F, 0.0F);
            hashMap.put(decryptString(emptyIndexChar, keyRepeatOffset, (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1) + 12).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    CampaignEx arg = (CampaignEx) args.get(0);
                    return access$36400(arg);
                }
            });
            hashMap.put(decryptString((char) (TextUtils.getCapsMode("", 0, 0) + 56324), View.MeasureSpec.getMode(0) + 2175, 10 - Color.green(0)).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    CampaignEx arg = (CampaignEx) args.get(0);
                    return access$41700(arg);
                }
            });
            char scrollDelayChar = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
            // Color.rgb(0,0,0) is 0xFF000000, or -16777216, so adding 16779401 gives an offset of
            // 2185.
            int colorOffset = Color.rgb(0, 0, 0) + 16779401;
            float minVolume = AudioTrack.getMinVolume();
            // AudioTrack.getMinVolume() is 0.0, so the length is 21. This handler takes an
            // MBridgeIds rather than a CampaignEx.
            hashMap.put(decryptString(scrollDelayChar, colorOffset, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 21).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    MBridgeIds arg = (MBridgeIds) args.get(0);
                    return access$61400(arg);
                }
            });
            hashMap.put(decryptString((char) KeyEvent.getDeadChar(0, 0), 2206 - Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L), (ViewConfiguration.getTouchSlop() >> 8) + 16).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    MBridgeIds arg = (MBridgeIds) args.get(0);
                    return access$61300(arg);
                }
            });
            char gidChar = (char) (56182 - android.os.Process.getGidForName(""));
            float maxVolume = AudioTrack.getMaxVolume();
            float length2 = PointF.length(0.0F, 0.0F);
            // AudioTrack.getMaxVolume() is 1.0, so the offset is 2221 + 1 = 2222. The zero vector
            // length keeps the length at 20.
            hashMap.put(decryptString(gidChar, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 2221, 20 - (length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1)).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    RewardInfo arg = (RewardInfo) args.get(0);
                    // access$61600 returns the RewardInfo's completed-view flag, read through
                    // isViewComplete.
                    return access$61600(arg);
                }
            });
            char lastIndexChar = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
            float length3 = PointF.length(0.0F, 0.0F);
            // lastIndexOf and indexOf on an empty string both return -1. That gives key char 0,
            // offset 2242 and length 14 - 1 = 13.
            hashMap.put(decryptString(lastIndexChar, (length3 > 0.0F ? 1 : length3 == 0.0F ? 0 : -1) + 2242, TextUtils.indexOf("", '0', 0, 0) + 14).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    RewardInfo arg = (RewardInfo) args.get(0);
                    return access$61100(arg);
                }
            });
            // Any thread id below 4194304 shifts right by 22 to 0, leaving key char 55456.
            hashMap.put(decryptString((char) ((android.os.Process.myTid() >> 22) + 55456), (ViewConfiguration.getScrollBarSize() >> 8) + 2255, TextUtils.getOffsetBefore("", 0) + 15).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    RewardInfo arg = (RewardInfo) args.get(0);
                    return access$61200(arg);
                }
            });
            hashMap.put(decryptString((char) TextUtils.getCapsMode("", 0, 0), 2270 - View.MeasureSpec.getMode(0), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 28).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext context) {
                    CampaignEx arg = (CampaignEx) args.get(0);
                    return access$35700(arg);
                }
            });
            // Advances seed from lastSequence after all entries are in place. The map itself does
            // not depend on this value.
            seed = (lastSequence + 111) % 128;
            return hashMap;
        }

        /**
         * Asks the type helper from ReflectionManager to resolve a decoded name against
         * MBConfiguration.class. Which decoded name is used depends on the parity of seed + 3, and
         * the method also stores that sum modulo 128 in lastSequence.
         */
        @Override
        public final String resolveConfigKey() {
            int i = seed + 3;
            lastSequence = i % 128;
            // Even path: getPackedPositionGroup(0L) is 0, so the key char is 0. Any scroll-bar
            // size under 256 shifts to offset 0. getDefaultSize(0, 0) returns 0 for an unspecified
            // measure spec, so the length is 18.
            if (i % 2 == 0) {
                ConfigResolver typeHelper = ReflectionManager.getInstance().getTypeHelper();
                Class<MBConfiguration> cls = MBConfiguration.class;
                char packedPositionGroup = (char) ExpandableListView.getPackedPositionGroup(0L);
                int scrollBarSize = ViewConfiguration.getScrollBarSize() >> 8;
                int length = 18 - View.getDefaultSize(0, 0);
                return typeHelper.resolve(cls, decryptString(packedPositionGroup, scrollBarSize, length).intern());
            }
            // Odd path: the offset is the scroll-bar size divided by 73, and getDefaultSize(1, 0)
            // returns 1, so the length is 68.
            ConfigResolver typeHelper2 = ReflectionManager.getInstance().getTypeHelper();
            Class<MBConfiguration> cls2 = MBConfiguration.class;
            char packedPositionGroup2 = (char) ExpandableListView.getPackedPositionGroup(1L);
            int scrollBarSize2 = ViewConfiguration.getScrollBarSize() / 73;
            int length2 = View.getDefaultSize(1, 0) + 67;
            return typeHelper2.resolve(cls2, decryptString(packedPositionGroup2, scrollBarSize2, length2).intern());
        }

        /**
         * Wraps rewardInfo.isCompleteView(), setting seed from lastSequence both before and after
         * the call. A null rewardInfo fails with NullPointerException before the second update.
         */
        private static boolean isViewComplete(RewardInfo rewardInfo) {
            seed = (lastSequence + 111) % 128;
            boolean isCompleteView = rewardInfo.isCompleteView();
            seed = (lastSequence + 21) % 128;
            return isCompleteView;
        }

        /**
         * Only when lastSequence + 121 is odd does the getter's value come back. On that path
         * lastSequence is then set to (seed + 67) % 128.
         */
        private static String readRewardAmount(RewardInfo rewardInfo) {
            int i = lastSequence + 121;
            seed = i % 128;
            if (i % 2 == 0) {
                rewardInfo.getRewardAmount();
                throw null;
            }
            String rewardAmount2 = rewardInfo.getRewardAmount();
            lastSequence = (seed + 67) % 128;
            return rewardAmount2;
        }

        /**
         * Public-to-package entry that the map's two-argument handler uses to hand the banner view
         * and listener to attachBannerListener, updating lastSequence around the call.
         */
        static void access$61500(MBBannerView view, BannerAdListener listener) {
            int i = seed + 111;
            lastSequence = i % 128;
            int i2 = i % 2;
            attachBannerListener(view, listener);
            if (i2 != 0) {
                int i3 = 37 / 0;
            }
            lastSequence = (seed + 3) % 128;
        }

        /**
         * Reads the completed-view flag through isViewComplete. seed + 7 and seed + 35 are each
         * stored modulo 128 in lastSequence along the way.
         */
        static boolean access$61600(RewardInfo info) {
            int i = seed + 7;
            lastSequence = i % 128;
            if (i % 2 != 0) {
                isViewComplete(info);
                throw null;
            }
            boolean isCompleteView = isViewComplete(info);
            int i2 = seed + 35;
            lastSequence = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            return isCompleteView;
        }

        // Decodes an obfuscated string from the character table.
        private static String decryptString(char c, int o, int l) {
            // SyncLock.counter is a static field used as the loop index, so the lock keeps two
            // decodes from advancing the same index at once.
            synchronized(SyncLock.lock) {
                // A length of 0 yields an empty string, and a negative length throws
                // NegativeArraySizeException.
                char[] r = new char[l];
                for (SyncLock.counter=0; SyncLock.counter<l; SyncLock.counter++) {
                    // The position times counter is a long, and the cast to char keeps only its
                    // low 16 bits. At position 0 that term is 0, so r[0] = chars[o] ^ c. An index
                    // o + position past the table's end throws ArrayIndexOutOfBoundsException.
                    r[SyncLock.counter] = (char) (chars[o+SyncLock.counter] ^ SyncLock.counter*counter ^ c);
                }
                return new String(r);
            }
        }

        /**
         * On the path where lastSequence + 63 is odd, it returns the placement id of the given
         * MBridgeIds, leaving seed and lastSequence updated from each other.
         */
        private static String readPlacementId(MBridgeIds mBridgeIds) {
            int i = lastSequence + 63;
            seed = i % 128;
            if (i % 2 == 0) {
                mBridgeIds.getPlacementId();
                throw null;
            }
            String placementId2 = mBridgeIds.getPlacementId();
            int i2 = seed + 119;
            lastSequence = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            return placementId2;
        }

        /**
         * Registers the listener on the banner view, updating seed before the call and
         * lastSequence after it.
         */
        private static void attachBannerListener(MBBannerView mBBannerView, BannerAdListener bannerAdListener) {
            seed = (lastSequence + 67) % 128;
            mBBannerView.setBannerAdListener(bannerAdListener);
            lastSequence = (seed + 55) % 128;
        }

        /**
         * Returns getUnitId() from the given ids. It sets lastSequence from seed before the read
         * and seed from lastSequence after it.
         */
        private static String readUnitId(MBridgeIds mBridgeIds) {
            lastSequence = (seed + 63) % 128;
            String unitId = mBridgeIds.getUnitId();
            seed = (lastSequence + 107) % 128;
            return unitId;
        }

        /**
         * Reads the reward name. lastSequence is set from seed + 29 before the read, and seed
         * itself stays unchanged.
         */
        private static String readRewardName(RewardInfo rewardInfo) {
            int i = seed + 29;
            lastSequence = i % 128;
            int i2 = i % 2;
            String rewardName = rewardInfo.getRewardName();
            if (i2 != 0) {
                int i3 = 0 / 0;
            }
            return rewardName;
        }

        // Throws any throwable without declaring it as checked.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so a checked throwable leaves the method
            // undeclared. The RuntimeException return type lets a caller write throw rethrow(e),
            // so the compiler sees the path end.
            throw (T) thrown;
        }
    }

    /**
     * Keeps its own seed, lastSequence, chars and counter. Static fields belong to the declaring
     * class, so these never share values with CampaignFieldReader's fields of the same names.
     */
    public static final class CampaignFunctions extends ActivityClassResolver {
        private static int lastSequence;
        private static int seed = 1;
        private static char[] chars;
        private static long counter;
    }
}
