/*
 * Bridges the Vungle ad SDK to native code: it initializes the SDK with a consent status, loads
 * and plays interstitial (type 1) and incentivized (type 3) placements, and passes outcomes to the
 * native VungleNotifyEvent as integer event codes, each named in the log line beside it. Configure
 * must run first, because it creates the placements map that each load call fills and each SDK
 * callback reads to turn a placement id back into the caller's adsLocation. A load either reports
 * at once, when the SDK already holds a playable ad, or reports from an SDK callback. The show
 * calls check Vungle.canPlayAd and send an error event instead of playing when nothing is cached.
 */
package com.solsatra.adsmanager;

import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import java.util.HashMap;

// Ad type codes: 1 = interstitial, 3 = incentivized.
class VungleAds {
    /**
     * Creates a fresh, empty placements map on every call, so placements recorded by earlier loads
     * are dropped. The SDK work is posted to AdsManager.handler; with no handler the method
     * returns after resetting the map, and nothing is initialized or reported. The mainActivity
     * check runs inside the posted task, so it sees the activity as it is when the task runs, not
     * when Configure was called.
     */
    public static void Configure(final String appID, final String customID, final boolean optedIn) {
        placements = new HashMap<String, PlacementInfo>();
        JavaUtils.AdsManagerLogInfo("VungleAds.java", "Configure", "appID = (" + appID + "), customId = (" + customID + ")");

        if (AdsManager.handler == null)
            return;

        AdsManager.handler.post(new Runnable() {
            @Override
            public void run() {
                if (AdsManager.mainActivity == null) {
                    JavaUtils.AdsManagerLogError("VungleAds.java", "Configure", "MainActivity is null. VungleAds SDK will not get configured");
                } else {
                    // Consent is given to the SDK before Vungle.init, so the status is in place
                    // when initialization starts; optedIn true maps to OPTED_IN and false to
                    // OPTED_OUT.
                    final Vungle.Consent gdprStatus = (optedIn) ? Vungle.Consent.OPTED_IN : Vungle.Consent.OPTED_OUT;
                    final String consentMessageVersion = "1.0.0";
                    Vungle.updateConsentStatus(gdprStatus, consentMessageVersion);

                    Vungle.init(appID, AdsManager.mainActivity.getApplicationContext(), new InitCallback() {
                        @Override
                        public void onSuccess() {
                            JavaUtils.AdsManagerLogInfo("VungleAds.java", "InitCallback.onSuccess", "Notify Event ADS_SDK_CONFIGURATION_SUCCEEDED");
                            // Configuration results go out with type 3 and an empty location; the
                            // log line names code 9 ADS_SDK_CONFIGURATION_SUCCEEDED.
                            NotifyEvent(3, "", 9, "");
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (throwable != null) {
                                JavaUtils.AdsManagerLogError("VungleAds.java", "InitCallback.onError", " Vungle SDK configuration failed with message: " + throwable.getLocalizedMessage());
                            }

                            JavaUtils.AdsManagerLogInfo("VungleAds.java", "onInitCallbackError", "Notify Event ADS_SDK_CONFIGURATION_FAILED");
                            // Code 10 is sent whether or not a throwable came with the error; a
                            // null throwable only skips the detailed log line.
                            NotifyEvent(3, "", 10, "");
                        }

                        @Override
                        public void onAutoCacheAdAvailable(String s) {
                            JavaUtils.AdsManagerLogInfo("VungleAds.java", "onAutoCacheAdAvailable", s);
                        }
                    });

                    // sessionId is set right after init is requested, not when it succeeds, and
                    // only when the task runs with a non-null activity; until then it stays null,
                    // and ShowIncentivized's string concatenation turns it into the text "null".
                    VungleAds.sessionId = customID;
                }
            }
        });
    }

    /**
     * Records the placement as type 3, then either sends code 0 (ADS_LOADED) at once when the SDK
     * can already play it, or asks the SDK to load and reports from the callback. The entry is
     * always replaced, so a later call with the same placement id but another adsLocation
     * redirects every later callback for that id; an earlier type-1 entry only triggers the
     * warning before being overwritten.
     */
    public static void LoadIncentivized(String sdkLocation, final String adsLocation)  {
        if (placements.containsKey(sdkLocation) && placements.get(sdkLocation).type != 3) {
            JavaUtils.AdsManagerLogWarning("VungleAds.java", "LoadIncentivized", "Placement id " + sdkLocation  + " is used for multiple locations. This will generate inconsistencies in callbacks");
        }
        PlacementInfo placementInfo = new PlacementInfo(adsLocation, sdkLocation, 3);
        placements.put(sdkLocation, placementInfo);

        JavaUtils.AdsManagerLogInfo("VungleAds.java", "LoadIncentivized", "adsLocation = (" + adsLocation + "), sdkLocation = (" + sdkLocation + ")");

        if (CheckAdAvailable(sdkLocation)) {
            JavaUtils.AdsManagerLogInfo("VungleAds.java", "LoadIncentivized", "Ad is already loaded");
            JavaUtils.AdsManagerLogInfo("VungleAds.java", "LoadIncentivized", "Notify Event ADS_LOADED");
            // The arguments 0, 0 and "" carry no reward data; a load event only needs the type,
            // the placement and the adsLocation.
            NotifyEvent(3, sdkLocation, 0, 0, 0, "", adsLocation);
        } else {
            Vungle.loadAd(sdkLocation, new LoadAdCallback() {
                @Override
                public void onAdLoad(final String location) {
                    // The callback looks the placement up again instead of using the captured
                    // adsLocation, so it reports whatever entry is current when the SDK answers;
                    // an id missing from the map, for example after Configure reset it, is dropped
                    // without any event.
                    PlacementInfo placementInfo = placements.get(location);
                    if (placementInfo == null) {
                        return;
                    } else {
                        JavaUtils.AdsManagerLogInfo("VungleAds.java","LoadAdCallback.onAdLoad(incnetivized)", "Notify Event ADS_LOADED");
                        NotifyEvent(3, location, 0, 0, 0, "", placementInfo.adsLocation);
                    }
                }

                @Override
                public void onError(final String location, Throwable throwable) {
                    PlacementInfo placementInfo = placements.get(location);
                    if (placementInfo == null) {
                        return;
                    } else {
                        JavaUtils.AdsManagerLogInfo("VungleAds.java", "LoadAdCallback.onError(incnetivized)", "Notify Event ADS_LOAD_FAILED");
                        // Code 8 is logged as ADS_LOAD_FAILED; the throwable is neither logged nor
                        // passed on.
                        NotifyEvent(3, location, 8, 0, 0, "", placementInfo.adsLocation);
                    }
                }
            });
        }
    }

    /**
     * Plays a cached type-3 placement after attaching reward data, or sends code 2 (ADS_ERROR) at
     * once when CheckAdAvailable is false. The uuid is not stored anywhere; it only travels inside
     * the reward data string.
     */
    public static void ShowIncentivized(String sdkLocation, String adsLocation, String uuid) {
        JavaUtils.AdsManagerLogInfo("VungleAds.java", "ShowIncentivized", "sdkLocation = (" + sdkLocation + "), adsLocation = (" + adsLocation + "), uuid = (" + uuid + ")");

        if (CheckAdAvailable(sdkLocation)) {
            String placementIdToPlay = sdkLocation;
            // The session id, the caller's location and the uuid are joined by "|"; with sessionId
            // "s1", adsLocation "shop" and uuid "u7" the result is "s1|shop|u7".
            String incentivizedData = sessionId + "|" + adsLocation + "|" + uuid;

            JavaUtils.AdsManagerLogInfo("VungleAds.java", "ShowIncentivized", "sid = (" + sessionId + ")");
            // Set before playAd so the SDK holds the fields when this play starts; the other four
            // fields are passed as null.
            Vungle.setIncentivizedFields(incentivizedData, null, null, null, null);

            Vungle.playAd(placementIdToPlay, null, new PlayAdCallback() {
                @Override
                public void onAdStart (final String location) {
                    // A null location becomes "", which has no entry unless a load used "", so
                    // such a start is sent as code 2 with an empty adsLocation instead of code 1.
                    String loc = (location == null) ? "" : location;
                    PlacementInfo placementInfo = placements.get(loc);
                    if (placementInfo == null) {
                        JavaUtils.AdsManagerLogError("VungleAds.java","PlayAdCallback.onAdStart(incnetivized)", "location == null");
                        NotifyEvent(3, loc, 2, "");
                    } else {
                        JavaUtils.AdsManagerLog("VungleAds.java ","PlayAdCallback.onAdStart(incnetivized)", " Notify Event ADS_VIEW");
                        NotifyEvent(3, loc, 1, placementInfo.adsLocation);
                    }
                }

                @Override
                public void onAdEnd (final String location, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                    String loc = (location == null) ? "" : location;
                    PlacementInfo placementInfo = placements.get(loc);
                    if (placementInfo == null) {
                        JavaUtils.AdsManagerLogError("VungleAds.java","PlayAdCallback.onAdEnd(incnetivized)", "location == null");
                        NotifyEvent(3, loc, 2, "");
                        return;
                    }

                    // Both branches send code 5 (ADS_REWARD); only the fourth argument differs, 0
                    // after a successful view and 1 otherwise, so native code must read that value
                    // to tell them apart.
                    if (wasSuccessfulView) {
                        JavaUtils.AdsManagerLogInfo("VungleAds.java","PlayAdCallback.onAdEnd(incnetivized)", "wasSuccessfulView");
                        JavaUtils.AdsManagerLogInfo("VungleAds.java","PlayAdCallback.onAdEnd(incnetivized)", "Notify Event ADS_REWARD");
                        NotifyEvent(3, loc, 5, 0, 0, "", placementInfo.adsLocation);
                    } else {
                        JavaUtils.AdsManagerLogError("VungleAds.java","PlayAdCallback.onAdEnd(incnetivized)", "wasSuccessfulView == false");
                        JavaUtils.AdsManagerLogInfo("VungleAds.java","PlayAdCallback.onAdEnd(incnetivized)", "Notify Event ADS_REWARD");
                        NotifyEvent(3, loc, 5, 1, 0, "", placementInfo.adsLocation);
                    }

                    // A click is reported before the finish event, so native code sees code 3 and
                    // then code 4 for the same play.
                    if (wasCallToActionClicked) {
                        JavaUtils.AdsManagerLogInfo("VungleAds.java","PlayAdCallback.onAdEnd(incnetivized)", "wasCallToActionClicked");
                        JavaUtils.AdsManagerLogInfo("VungleAds.java","PlayAdCallback.onAdEnd(incnetivized)", "Notify Event ADS_CLICKED");
                        NotifyEvent(3, loc, 3, placementInfo.adsLocation);
                    }

                    JavaUtils.AdsManagerLogInfo("VungleAds.java","PlayAdCallback.onAdEnd(incnetivized)", "Notify Event ADS_FINISHED");
                    // The finish event takes its location from the stored entry rather than from
                    // the SDK-supplied loc.
                    NotifyEvent(3, placementInfo.sdkLocation, 4, placementInfo.adsLocation);
                }

                @Override
                public void onError (final String location, Throwable throwable) {
                    String loc = (location == null) ? "" : location;
                    JavaUtils.AdsManagerLogError("VungleAds.java", "PlayAdCallback.onError(incnetivized)", "Unable to play ad on " + loc + "for reason: " + throwable.getLocalizedMessage());

                    PlacementInfo placementInfo = placements.get(loc);
                    if (placementInfo == null) {
                        JavaUtils.AdsManagerLogError("VungleAds.java","PlayAdCallback.onError(incnetivized)", "location == null");
                        NotifyEvent(3, loc, 2, "");
                    } else {
                        JavaUtils.AdsManagerLogInfo("VungleAds.java","PlayAdCallback.onError(incnetivized)", "Notify Event ADS_ERROR");
                        // The type here is read from the stored entry, so a placement id whose
                        // entry was created by LoadInterstitial reports this error with type 1.
                        NotifyEvent(placementInfo.type, loc, 2, placementInfo.adsLocation);
                    }
                }
            });
        } else {
            JavaUtils.AdsManagerLogInfo("VungleAds.java", "ShowIncentivized", "CheckAdAvailable returned false");
            JavaUtils.AdsManagerLogError("VungleAds.java", "ShowIncentivized", "Notify Event ADS_ERROR");
            NotifyEvent(3, sdkLocation, 2, adsLocation);
        }
    }

    /**
     * Delegates to Vungle.canPlayAd and logs a warning only for a false result; both load methods
     * use it to skip a load request, and both show methods use it to choose between playing and an
     * immediate error event.
     */
    public static boolean CheckAdAvailable(String sdkLocation) {
        boolean isPlayable = Vungle.canPlayAd(sdkLocation);
        if (!isPlayable)
            JavaUtils.AdsManagerLogWarning("VungleAds.java", "CheckAdAvailable", "VunglePub isAdPlayable returned false for sdkLocation = (" + sdkLocation + ")");

        return isPlayable;
    }

    /**
     * Unlike LoadIncentivized, an existing entry is kept as is: the first adsLocation and type
     * recorded for a placement id stay in force, and a differing type only logs a warning. The
     * load then follows the same immediate-or-callback path with type 1.
     */
    public static void LoadInterstitial(String sdkLocation, final String adsLocation) {
        if (placements.containsKey(sdkLocation)) {
            if (placements.get(sdkLocation).type != 1) {
                JavaUtils.AdsManagerLogWarning("VungleAds.java", "LoadInterstitial", "Placement id " + sdkLocation  + " is used for multiple locations. This will generate inconsistencies in callbacks");
            }
        } else {
            PlacementInfo placementInfo = new PlacementInfo(adsLocation, sdkLocation, 1);
            placements.put(sdkLocation, placementInfo);
        }


        JavaUtils.AdsManagerLogInfo("VungleAds.java", "LoadInterstitial", "adsLocation = (" + adsLocation + "), sdkLocation = (" + sdkLocation + ")");
        if (CheckAdAvailable(sdkLocation)) {
            JavaUtils.AdsManagerLogInfo("VungleAds.java", "LoadInterstitial", "Ad is already loaded");
            JavaUtils.AdsManagerLogInfo("VungleAds.java", "LoadInterstitial", "Notify Event ADS_LOADED");
            NotifyEvent(1, sdkLocation, 0, 0, 0, "", adsLocation);
        } else {
            Vungle.loadAd(sdkLocation, new LoadAdCallback() {
                @Override
                public void onAdLoad(final String location) {
                    PlacementInfo placementInfo = placements.get(location);
                    if (placementInfo == null) {
                        return;
                    } else {
                        JavaUtils.AdsManagerLogInfo("VungleAds.java","LoadAdCallback.onAdLoad(interstitial)", "Notify Event ADS_LOADED");
                        NotifyEvent(1, location, 0, 0, 0, "", placementInfo.adsLocation);
                    }
                }

                @Override
                public void onError(final String location, Throwable throwable) {

                    PlacementInfo placementInfo = placements.get(location);
                    if (placementInfo == null) {
                        return;
                    } else {
                        JavaUtils.AdsManagerLogInfo("VungleAds.java", "LoadAdCallback.onError(interstitial)", "Notify Event ADS_LOAD_FAILED");
                        NotifyEvent(1, location, 8, 0, 0, "", placementInfo.adsLocation);
                    }
                }
            });
        }
    }

    /**
     * Follows the ShowIncentivized flow without reward data: no incentivized fields are set, and
     * onAdEnd sends no code 5, only code 3 for a click and then code 4.
     */
    public static void ShowInterstitial(String sdkLocation, String adsLocation) {

        JavaUtils.AdsManagerLogInfo("VungleAds.java", "ShowInterstitial", "sdkLocation = (" + sdkLocation + "), adsLocation = (" + adsLocation + ")");

        if (CheckAdAvailable(sdkLocation)) {
            String placementIdToPlay = sdkLocation;

            Vungle.playAd(placementIdToPlay, null, new PlayAdCallback() {
                @Override
                public void onAdStart (final String location) {
                    String loc = (location == null) ? "" : location;
                    PlacementInfo placementInfo = placements.get(loc);
                    if (placementInfo == null) {
                        JavaUtils.AdsManagerLogError("VungleAds.java","PlayAdCallback.onAdStart(interstitial)", "location == null");
                        NotifyEvent(1, loc, 2, "");
                    } else {
                        JavaUtils.AdsManagerLog("VungleAds.java ","PlayAdCallback.onAdStart(interstitial)", " Notify Event ADS_VIEW");
                        NotifyEvent(1, loc, 1, placementInfo.adsLocation);
                    }
                }

                @Override
                public void onAdEnd (final String location, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                    String loc = (location == null) ? "" : location;

                    PlacementInfo placementInfo = placements.get(loc);
                    if (placementInfo == null) {
                        JavaUtils.AdsManagerLogError("VungleAds.java","PlayAdCallback.onAdEnd(interstitial)", "location == null");
                        NotifyEvent(1, loc, 2, "");
                        return;
                    }

                    if (wasCallToActionClicked) {
                        JavaUtils.AdsManagerLogInfo("VungleAds.java","PlayAdCallback.onAdEnd(interstitial)", "wasCallToActionClicked");
                        JavaUtils.AdsManagerLogInfo("VungleAds.java","PlayAdCallback.onAdEnd(interstitial)", "Notify Event ADS_CLICKED");
                        NotifyEvent(1, loc, 3, placementInfo.adsLocation);
                    }

                    JavaUtils.AdsManagerLogInfo("VungleAds.java","PlayAdCallback.onAdEnd(interstitial)", "Notify Event ADS_FINISHED");
                    NotifyEvent(1, placementInfo.sdkLocation, 4, placementInfo.adsLocation);
                }

                @Override
                public void onError (final String location, Throwable throwable) {
                    String loc = (location == null) ? "" : location;
                    JavaUtils.AdsManagerLogError("VungleAds.java", "PlayAdCallback.onError(interstitial)", "Unable to play ad on " + loc + "for reason: " + throwable.getLocalizedMessage());

                    PlacementInfo placementInfo = placements.get(loc);
                    if (placementInfo == null) {
                        JavaUtils.AdsManagerLogError("VungleAds.java","PlayAdCallback.onError(interstitial)", "location == null");
                        NotifyEvent(1, loc, 2, "");
                    } else {
                        JavaUtils.AdsManagerLogInfo("VungleAds.java","PlayAdCallback.onError(interstitial)", "Notify Event ADS_ERROR");
                        // The type here is fixed at 1 rather than read from the stored entry.
                        NotifyEvent(1, loc, 2, placementInfo.adsLocation);
                    }
                }
            });
        } else {
            JavaUtils.AdsManagerLogInfo("VungleAds.java", "ShowInterstitial", "CheckAdAvailable returned false");
            JavaUtils.AdsManagerLogError("VungleAds.java", "ShowInterstitial", "Notify Event ADS_ERROR");
            NotifyEvent(1, sdkLocation, 2, adsLocation);
        }
    }

    /**
     * Short form for events without reward data: it passes 0, 0 and a single space as the reward
     * item, whereas the load paths send an empty string through the long form.
     */
    public static void NotifyEvent(int type, String sdkLocation, int code, String adsLocation) {
        VungleNotifyEvent(type, sdkLocation, code, 0, 0, " ", adsLocation);
    }

    /**
     * Passes its arguments through unchanged; it exists so calls that carry reward data use the
     * same name as the short form.
     */
    public static void NotifyEvent(int type, String sdkLocation, int code, int reward_val, int reward_check_code, String reward_item, String adsLocation) {
        VungleNotifyEvent(type, sdkLocation, code, reward_val, reward_check_code, reward_item, adsLocation);
    }

    /**
     * Declared native, so its body is supplied through JNI; both NotifyEvent forms, and so every
     * event this class reports, end in this call.
     */
    private static native void VungleNotifyEvent(int type, String sdkLocation, int code, int reward_val, int reward_check_code, String reward_item, String adsLocation);

    /**
     * Declared native like VungleNotifyEvent, taking an error code and an SDK number.
     */
    public static native void ReportInternalError(int code, int sdk);

    /**
     * Maps each Vungle placement id to the PlacementInfo written by a load call; it holds one
     * entry per id, so locations that share an id share its callbacks. Configure must run before
     * any load, since the map is created only there.
     */
    static HashMap<String, PlacementInfo> placements;
    /**
     * Holds the customID from the last Configure whose posted task ran with an activity; it is
     * read for every incentivized play.
     */
    static String sessionId;
}
