/*
 * Reads fields of an MBridge CampaignEx ad campaign, along with reward values, MBridgeIds values
 * and the MBridge SDK instance, through pairs of static methods. Each package-visible fetch method
 * updates the shared counters and calls a private read method, which calls the matching getter and
 * returns its value unchanged. The two static counters cursor and offset are shared by every
 * method in CampaignExtractor. Each step sets one counter to the other plus a constant, modulo
 * 128, so both stay within 0 to 127. The parity of those sums picks the branch a call takes, so
 * that branch depends on the values left by earlier calls as well as on the argument.
 */
package com.ironsource.adqualitysdk.sdk.bridge;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;

/**
 * Abstract base whose shown body is four static fields and the nested CampaignExtractor; it adds
 * no instance behavior over BridgeBase.
 */
public abstract class ActivityClassResolver extends BridgeBase {

    private static int lastSequence = 1;
    private static int seed;
    private static char separatorKey = 1;
    private static char[] separatorKeyB = {'_'};

    /**
     * All field access here is static, so an instance holds no campaign data; the constructor only
     * forwards its string to the base.
     */
    public static final class CampaignExtractor extends ActivityClassResolver {
        // Call-sequence state, advanced on every call.
        private static int cursor = 1;
        /**
         * Starts at the default 0 while cursor starts at 1; every method reads one of these and
         * writes the other, so the order of calls decides their values.
         */
        private static int offset;
        private static long checksum;

        public CampaignExtractor(String str) {
            // Construction leaves cursor and offset untouched.
            super(str);
        }

        private static String readPkgSource(CampaignEx campaign) {
            // Both parity tests add a constant to offset, which this method never writes; 37 and
            // 67 differ by 30, so the two sums always share parity. If the first test lets the
            // getter value through, the second does too. From the initial state, offset 0 gives
            // 37, and cursor becomes 37.
            int i = offset + 37;
            cursor = i % 128;
            if (i % 2 == 0) {
                campaign.getPkgSource();
                throw null;
            }
            String pkgSource = campaign.getPkgSource();
            int i1 = offset + 67;
            cursor = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
            return pkgSource;
        }

        private static String readHtmlUrl(CampaignEx campaign) {
            // Traced from the initial state with cursor 1: offset becomes 78, then 78 + 101 = 179,
            // so cursor becomes 51; 179 is odd and the URL is returned.
            offset = (cursor + 77) % 128;
            String htmlUrl = campaign.getHtmlUrl();
            int i = offset + 101;
            cursor = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return htmlUrl;
        }

        private static String readNativeVideoTracking(CampaignEx campaign) {
            // No parity test here, so the getter's value is returned whatever the counters hold;
            // the two writes only affect later calls.
            cursor = (offset + 33) % 128;
            String nativeVideoTrackingString = campaign.getNativeVideoTrackingString();
            offset = (cursor + 121) % 128;
            return nativeVideoTrackingString;
        }

        private static String readBannerHtml(CampaignEx campaign) {
            int i = offset + 119;
            cursor = i % 128;
            // The parity is computed before the getter runs but acted on after it, so
            // getBannerHtml is called on both branches.
            int i1 = i % 2;
            String bannerHtml = campaign.getBannerHtml();
            if (i1 == 0) {
                int i2 = 76 / 0;
            }
            return bannerHtml;
        }

        private static String readVideoUrlEncode(CampaignEx campaign) {
            // Reaching the second test needs i even, and because 128 is even, offset = i % 128 is
            // then even too. offset + 27 is therefore odd, so the second test never blocks the
            // return on this path.
            int i = cursor + 45;
            offset = i % 128;
            if (i % 2 != 0) {
                campaign.getVideoUrlEncode();
                throw null;
            }
            String videoUrlEncode = campaign.getVideoUrlEncode();
            int i1 = offset + 27;
            cursor = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
            return videoUrlEncode;
        }

        private static String readAdZip(CampaignEx campaign) {
            // Like the other straight-line readers, this always returns the getter result, and a
            // null campaign fails at the getter call.
            cursor = (offset + 97) % 128;
            String adZip = campaign.getAdZip();
            offset = (cursor + 65) % 128;
            return adZip;
        }

        private static String readAdHtml(CampaignEx campaign) {
            // Same shape as the video reader: an even i leaves offset even, so offset + 13 is odd
            // and the value is returned.
            int i = cursor + 53;
            offset = i % 128;
            if (i % 2 != 0) {
                campaign.getAdHtml();
                throw null;
            }
            String adHtml = campaign.getAdHtml();
            int i1 = offset + 13;
            cursor = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
            return adHtml;
        }

        private static long readCreativeId(CampaignEx campaign) {
            // From cursor 1, offset becomes 112 and 112 + 11 = 123, so cursor becomes 123; that is
            // odd, and the creative id is returned.
            offset = (cursor + 111) % 128;
            long creativeId = campaign.getCreativeId();
            int i = offset + 11;
            cursor = i % 128;
            if (i % 2 == 0) {
                int i1 = 43 / 0;
            }
            return creativeId;
        }

        private static String readBannerUrl(CampaignEx campaign) {
            cursor = (offset + 15) % 128;
            String bannerUrl = campaign.getBannerUrl();
            offset = (cursor + 55) % 128;
            return bannerUrl;
        }

        private static String readEndScreenUrl(CampaignEx campaign) {
            // The getter runs before the parity result is acted on.
            int i = offset + 67;
            cursor = i % 128;
            int i1 = i % 2;
            String endScreenUrl = campaign.getEndScreenUrl();
            if (i1 == 0) {
                int i2 = 98 / 0;
            }
            // This second write replaces the cursor value set above; it uses offset, which this
            // method never changed.
            cursor = (offset + 29) % 128;
            return endScreenUrl;
        }

        private static String readCampaignPlacementId(CampaignEx campaign) {
            offset = (cursor + 47) % 128;
            String placementId = campaign.getPlacementId();
            cursor = (offset + 31) % 128;
            return placementId;
        }

        private static String readCampaignUnitId(CampaignEx campaign) {
            // Passing the first test needs i even, which means cursor was odd. cursor is unchanged
            // by the time of the second sum, so cursor + 87 is even and the value is returned.
            int i = cursor + 35;
            offset = i % 128;
            int i1 = i % 2;
            String campaignUnitId = campaign.getCampaignUnitId();
            if (i1 != 0) {
                int i2 = 10 / 0;
            }
            int i2 = cursor + 87;
            offset = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            return campaignUnitId;
        }

        private static String readCampaignId(CampaignEx campaign) {
            // getId is called before the parity result is used, so it runs on both branches.
            int i = cursor + 69;
            offset = i % 128;
            int i1 = i % 2;
            String id = campaign.getId();
            if (i1 != 0) {
                int i2 = 35 / 0;
            }
            return id;
        }

        private static String readClickUrl(CampaignEx campaign) {
            // From cursor 1, offset becomes 16 and 16 + 93 = 109, so cursor becomes 109; that is
            // odd, and the click URL is returned.
            offset = (cursor + 15) % 128;
            String clickURL = campaign.getClickURL();
            int i = offset + 93;
            cursor = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return clickURL;
        }

        private static int readLinkType(CampaignEx campaign) {
            // offset is read here and never written, so the earlier sum offset + 1 and the later
            // offset + 55 come from the same offset value.
            int i = offset + 1;
            cursor = i % 128;
            int i1 = i % 2;
            int linkType = campaign.getLinkType();
            if (i1 == 0) {
                int i2 = 35 / 0;
            }
            cursor = (offset + 55) % 128;
            return linkType;
        }

        private static String readImageUrl(CampaignEx campaign) {
            // The later write replaces this offset value; both are computed from the same cursor.
            offset = (cursor + 15) % 128;
            String imageUrl = campaign.getImageUrl();
            offset = (cursor + 107) % 128;
            return imageUrl;
        }

        private static int readAdType(CampaignEx campaign) {
            // Passing needs offset + 17 odd, which makes cursor odd, so cursor + 75 is even and
            // the second test lets the value through.
            int i = offset + 17;
            cursor = i % 128;
            if (i % 2 == 0) {
                campaign.getAdType();
                throw null;
            }
            int adType = campaign.getAdType();
            int i1 = cursor + 75;
            offset = i1 % 128;
            if (i1 % 2 != 0) {
                int i2 = 93 / 0;
            }
            return adType;
        }

        private static String readIconUrl(CampaignEx campaign) {
            int i = offset + 119;
            cursor = i % 128;
            int i1 = i % 2;
            String iconUrl = campaign.getIconUrl();
            if (i1 == 0) {
                int i2 = 31 / 0;
            }
            return iconUrl;
        }

        static String fetchNativeVideoTracking(CampaignEx campaign) {
            // Traced from the initial state with cursor 1 and offset 0: offset becomes 110, the
            // reader sets cursor to 15 and offset to 8, and this method then leaves offset at 44.
            offset = (cursor + 109) % 128;
            String s = readNativeVideoTracking(campaign);
            offset = (cursor + 29) % 128;
            return s;
        }

        static String fetchPkgSource(CampaignEx campaign) {
            cursor = (offset + 43) % 128;
            String s = readPkgSource(campaign);
            offset = (cursor + 67) % 128;
            return s;
        }

        static String fetchBannerHtml(CampaignEx campaign) {
            // Passing needs offset odd + 3, that is offset even. The reader, which does not change
            // offset, then sums offset + 119, which is odd, so the campaign value comes back.
            int i = offset + 3;
            cursor = i % 128;
            if (i % 2 == 0) {
                readBannerHtml(campaign);
                throw null;
            }
            return readBannerHtml(campaign);
        }

        static String fetchHtmlUrl(CampaignEx campaign) {
            offset = (cursor + 7) % 128;
            String s = readHtmlUrl(campaign);
            int i = cursor + 121;
            offset = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return s;
        }

        private static String readPackageName(CampaignEx campaign) {
            offset = (cursor + 117) % 128;
            String packageName = campaign.getPackageName();
            offset = (cursor + 117) % 128;
            return packageName;
        }

        static String fetchAdZip(CampaignEx campaign) {
            // When this test passes, offset is even, so the reader sets cursor from offset + 97
            // and offset to an even value. offset + 103 is then odd, and the value is returned.
            int i = offset + 9;
            cursor = i % 128;
            if (i % 2 == 0) {
                readAdZip(campaign);
                throw null;
            }
            String s = readAdZip(campaign);
            int i1 = offset + 103;
            cursor = i1 % 128;
            if (i1 % 2 == 0) {
                int i2 = 65 / 0;
            }
            return s;
        }

        static String fetchVideoUrlEncode(CampaignEx campaign) {
            cursor = (offset + 95) % 128;
            String s = readVideoUrlEncode(campaign);
            cursor = (offset + 27) % 128;
            return s;
        }

        static String fetchBannerUrl(CampaignEx campaign) {
            cursor = (offset + 7) % 128;
            String s = readBannerUrl(campaign);
            offset = (cursor + 101) % 128;
            return s;
        }

        static String fetchAdHtml(CampaignEx campaign) {
            offset = (cursor + 81) % 128;
            String s = readAdHtml(campaign);
            offset = (cursor + 41) % 128;
            return s;
        }

        static long fetchCreativeId(CampaignEx campaign) {
            // Passing needs cursor odd. The reader then sets offset to cursor + 111, which is
            // even, and offset + 11 is odd, so the creative id is returned.
            int i = offset + 115;
            cursor = i % 128;
            if (i % 2 == 0) {
                long l = readCreativeId(campaign);
                int i1 = 6 / 0;
                return l;
            }
            return readCreativeId(campaign);
        }

        static int fetchAdType(CampaignEx campaign) {
            // An even sum leaves offset even, so the reader's offset + 17 is odd and its own first
            // test passes.
            int i = cursor + 117;
            offset = i % 128;
            if (i % 2 != 0) {
                readAdType(campaign);
                throw null;
            }
            return readAdType(campaign);
        }

        static String fetchEndScreenUrl(CampaignEx campaign) {
            int i = cursor + 61;
            offset = i % 128;
            if (i % 2 != 0) {
                readEndScreenUrl(campaign);
                throw null;
            }
            String s = readEndScreenUrl(campaign);
            offset = (cursor + 65) % 128;
            return s;
        }

        static String fetchCampaignUnitId(CampaignEx campaign) {
            // An even sum here means the reader computes cursor + 35 on the unchanged cursor,
            // giving the same parity, so that test also passes.
            int i = cursor + 77;
            offset = i % 128;
            if (i % 2 != 0) {
                readCampaignUnitId(campaign);
                throw null;
            }
            return readCampaignUnitId(campaign);
        }

        static Object fetchSdk() {
            // Returns the factory's SDK instance typed as Object, so a caller must cast it to use
            // it.
            cursor = (offset + 69) % 128;
            Object o = obtainSdk();
            offset = (cursor + 79) % 128;
            return o;
        }

        static String fetchCampaignId(CampaignEx campaign) {
            int i = cursor + 79;
            offset = i % 128;
            if (i % 2 != 0) {
                readCampaignId(campaign);
                throw null;
            }
            String s = readCampaignId(campaign);
            offset = (cursor + 69) % 128;
            return s;
        }

        static String fetchIconUrl(CampaignEx campaign) {
            offset = (cursor + 91) % 128;
            String s = readIconUrl(campaign);
            int i = cursor + 99;
            offset = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return s;
        }

        static String fetchPackageName(CampaignEx campaign) {
            // The reader writes only offset, so offset + 9 here uses the value the reader left.
            cursor = (offset + 99) % 128;
            String s = readPackageName(campaign);
            int i = offset + 9;
            cursor = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return s;
        }

        static String fetchImageUrl(CampaignEx campaign) {
            cursor = (offset + 69) % 128;
            String s = readImageUrl(campaign);
            cursor = (offset + 33) % 128;
            return s;
        }

        static int fetchLinkType(CampaignEx campaign) {
            // offset + 15 here and the reader's offset + 1 come from the same unchanged offset and
            // differ by 14, so both tests agree.
            int i = offset + 15;
            cursor = i % 128;
            int i1 = i % 2;
            int i2 = readLinkType(campaign);
            if (i1 == 0) {
                int i3 = 88 / 0;
            }
            return i2;
        }

        static String fetchClickUrl(CampaignEx campaign) {
            offset = (cursor + 57) % 128;
            String s = readClickUrl(campaign);
            int i = cursor + 71;
            offset = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return s;
        }

        private static Object obtainSdk() {
            // Both branches obtain the instance from MBridgeSDKFactory.getMBridgeSDK; nothing is
            // cached, so each call asks the factory again.
            int i = cursor + 97;
            offset = i % 128;
            if (i % 2 != 0) {
                com.mbridge.msdk.system.a_2 mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK();
                int i1 = 87 / 0;
                return mBridgeSDK;
            }
            return MBridgeSDKFactory.getMBridgeSDK();
        }

        static String fetchCampaignPlacementId(CampaignEx campaign) {
            // Reads the placement id stored on the campaign itself; fetchPlacementId below reads
            // it from an MBridgeIds value instead.
            int i = cursor + 93;
            offset = i % 128;
            if (i % 2 != 0) {
                readCampaignPlacementId(campaign);
                throw null;
            }
            String s = readCampaignPlacementId(campaign);
            offset = (cursor + 47) % 128;
            return s;
        }

        static String fetchRewardName(RewardInfo reward) {
            // The reward is passed to readRewardName unchanged; the parity is taken before that
            // call but acted on after it.
            int i = offset + 1;
            cursor = i % 128;
            int i1 = i % 2;
            String s = readRewardName(reward);
            if (i1 == 0) {
                int i2 = 27 / 0;
            }
            return s;
        }

        static String fetchRewardAmount(RewardInfo reward) {
            // Passes the reward straight to readRewardAmount on both branches.
            int i = offset + 25;
            cursor = i % 128;
            if (i % 2 == 0) {
                readRewardAmount(reward);
                throw null;
            }
            return readRewardAmount(reward);
        }

        static String fetchPlacementId(MBridgeIds ids) {
            // Takes an MBridgeIds, not a campaign; the parity is computed before readPlacementId
            // runs and checked after it returns.
            int i = cursor + 95;
            offset = i % 128;
            int i1 = i % 2;
            String s = readPlacementId(ids);
            if (i1 != 0) {
                int i2 = 96 / 0;
            }
            offset = (cursor + 109) % 128;
            return s;
        }

        static String fetchUnitId(MBridgeIds ids) {
            // Delegates to readUnitId with the ids unchanged; the counters are written before and
            // after the call, and the return value is unaffected.
            offset = (cursor + 121) % 128;
            String s = readUnitId(ids);
            offset = (cursor + 45) % 128;
            return s;
        }
    }
}
