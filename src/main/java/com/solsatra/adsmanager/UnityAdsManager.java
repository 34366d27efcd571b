/*
 * Bridges the Unity Ads SDK to native code. Configure sets up the SDK and registers a single
 * listener instance. The Show methods record which ads location each Unity placement id belongs
 * to, then ask the SDK to show. The SDK callbacks look that record up and forward view, click,
 * error, reward and finish events through the native UnityAdsNotifyEvent. All state is static and
 * shared between the Show methods and the callbacks, so Configure must run first; until it does,
 * placements is null and the Show methods report an error. Ad type 1 is interstitial and 3 is
 * incentivized.
 */
package com.solsatra.adsmanager;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.ads.metadata.PlayerMetaData;

import java.util.HashMap;

class UnityAdsManager implements IUnityAdsExtendedListener
{
	/**
	 * Records which kind of ad a Show method last started; it returns to NO_SHOW when the SDK
	 * reports the ad finished, and only onUnityAdsError reads it.
	 */
	private enum UnityState {
		NO_SHOW,
		SHOW_INTERSTITIAL, 
		SHOW_INCENTIVISED;};
	
	/**
	 * Error code sent with the ADS_ERROR events raised from onUnityAdsFinish.
	 */
	private final static int defaultErrorCode = -3; 
	/**
	 * Platform id stored by Configure; it becomes the first field of the server id built for
	 * incentivized ads.
	 */
	private static String serverIdPrefix = null;
	/**
	 * Maps a Unity placement id to the ads location and ad type it was registered with, so
	 * callbacks can turn a placement id back into an ads location; null until Configure runs.
	 */
	private static HashMap<String, PlacementInfo> placements = null;
	/**
	 * Listener handed to UnityAds.initialize; its callbacks read and write only static fields.
	 */
	private static UnityAdsManager instance = null;
	private static UnityState state = null;
	private static String currentPlacementId = null;
	
    /**
     * Called with an ad type and either an SDK error ordinal or the fixed code used when an
     * incentivized ad is not ready.
     */
    public static native void ReportInternalError(int type, int unityAdsError);
    
    public static void onResume() {
    }
    
    public static void onPause() {
    }
    
    /**
     * Consent metadata is committed before UnityAds.initialize is called. The shared fields are
     * reset afterwards, so a second Configure discards every recorded placement and any
     * in-progress state.
     */
    public static void Configure(String gameId, String platformId, boolean debugMode, boolean isTest, boolean gdprConsent) {
    	JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "Configure", "UnityAds SDK version " + UnityAds.getVersion());
    	UnityAds.setDebugMode(debugMode);
    	
    	if(isTest)
    		JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "Configure", "UNITY TEST ADS ENABLED!");

    	instance = new UnityAdsManager();
    	
    	MetaData gdprCheck = new MetaData(AdsManager.mainActivity.getApplicationContext());
    	gdprCheck.set("gdpr.consent", gdprConsent);
        gdprCheck.commit();
        
        JavaUtils.AdsManagerLog("UnityAdsManager.java", "Configure", "Unity SDK is now informed about the user's choice regarding personalized ads. User consent = " + gdprConsent);
        
    	UnityAds.initialize(AdsManager.mainActivity, gameId, instance, isTest);
    	serverIdPrefix = platformId;
    	placements = new HashMap<String, PlacementInfo>();
    	state = UnityState.NO_SHOW;
    	currentPlacementId = "";
    	
    	JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "Configure", "Notify Event ADS_SDK_CONFIGURATION_SUCCEEDED");
    	// Success is reported as soon as initialize returns, without waiting for onUnityAdsReady,
    	// using ad type 0 and an empty location.
    	UnityAdsNotifyEvent(0, 9, 0, 0, "", "");
    }
    
    public static void ShowInterstitial(String sdkLocation, String adsLocation) {
    	
    	if(placements == null) {
    		JavaUtils.AdsManagerLogError("UnityAdsManager.java", "ShowInterstitial", "s_locationsMap is null");
    		JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowInterstitial", "Notify Event ADS_ERROR");

    		NotifyEvent(1, 2, adsLocation);
    		return;
    	}
    	
		// An existing entry is kept even if it was registered with another type, so callbacks for
		// this placement keep reporting the earlier type and location; only a warning is logged.
		if(!placements.containsKey(sdkLocation)) {
			
			PlacementInfo info = new PlacementInfo(adsLocation, sdkLocation, 1);
			placements.put(sdkLocation, info);
		} else if(placements.get(sdkLocation).type != 1){
			JavaUtils.AdsManagerLogWarning("UnityAdsManager.java", "ShowInterstitial", "Placement id " + sdkLocation + " is used for multiple locations. This will generate inconsistencies in callbacks");
		}
		
		JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowInterstitial", "adsLocation = (" + adsLocation + "), sdkLocation = (" + sdkLocation + ")");
		 
	    // The placement is recorded above even when no ad is ready, so later callbacks for it
	    // still resolve.
	    if (UnityAds.isReady(sdkLocation)) {
	    	state = UnityState.SHOW_INTERSTITIAL;
	    	currentPlacementId = sdkLocation;
	        UnityAds.show(AdsManager.mainActivity, sdkLocation);
	    } else {
	    	JavaUtils.AdsManagerLogError("UnityAdsManager.java", "ShowInterstitial", "Unity ad not available");
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowInterstitial", "Notify Event ADS_ERROR");
			NotifyEvent(1, 2, adsLocation);
	    }
    }
    
    public static void ShowIncentivized(String sdkLocation, String adsLocation, String userId) {    	
    	if(placements == null) {
    		JavaUtils.AdsManagerLogError("UnityAdsManager.java", "ShowIncentivized", "s_locationsMap is null");
    		JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowIncentivized", "Notify Event ADS_ERROR");

    		NotifyEvent(3, 2, adsLocation);
    		return;
    	}
    	
		if(placements.containsKey(sdkLocation) && placements.get(sdkLocation).type != 3){
			JavaUtils.AdsManagerLogWarning("UnityAdsManager.java", "ShowIncentivized", "Placement id " + sdkLocation + " is used for multiple locations. This will generate inconsistencies in callbacks");
		}
		
		// Unlike ShowInterstitial, the entry is always overwritten, so this placement's callbacks
		// now report type 3 and this adsLocation.
		PlacementInfo info = new PlacementInfo(adsLocation, sdkLocation, 3);
		placements.put(sdkLocation, info);
		
		JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowIncentivized", "adsLocation = (" + adsLocation + "), sdkLocation = (" + sdkLocation + ")");
		 
	    if (UnityAds.isReady(sdkLocation)) {
	    	// Server id has the form prefix|adsLocation|userId, e.g. prefix "p1", location "menu"
	    	// and user "u7" give "p1|menu|u7". It is committed as player metadata before show is
	    	// called.
	    	String sid = serverIdPrefix + "|" + adsLocation + "|"+  userId;
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowIncentivized", "sid = (" + sid + ")");
			PlayerMetaData playerMetaData = new PlayerMetaData(AdsManager.mainActivity);
			playerMetaData.setServerId(sid);
			playerMetaData.commit();
			
			// State is set before show so that SDK errors raised during the show are attributed to
			// an incentivized ad.
			currentPlacementId = sdkLocation;
			state = UnityState.SHOW_INCENTIVISED;
	        UnityAds.show(AdsManager.mainActivity, sdkLocation);
	    } else {
	        // Only the incentivized path also reports unavailability as an internal error;
	        // ShowInterstitial just sends ADS_ERROR.
	        ReportInternalError(3, 11111);
	        
	        JavaUtils.AdsManagerLogError("UnityAdsManager.java", "ShowIncentivized", "Unity ad not available");
	        JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowIncentivized", "Notify Event ADS_ERROR");

			NotifyEvent(3, 2, adsLocation);
	    }
    }
    
    public static boolean CheckAdAvailable(String sdkLocation, int adType) {
    	// Result comes straight from the SDK; the placements map is not consulted, and a false
    	// result is also logged as a warning.
    	boolean isReady = UnityAds.isReady(sdkLocation);
    	if (!isReady) {
    		JavaUtils.AdsManagerLogWarning("UnityAdsManager.java", "CheckAdAvailable", "UnityAds isReady returned false for sdkLocation = (" + sdkLocation + ")");
    	}
    	return isReady; 
    }
        
    // Forwards the event to native code
    public static void NotifyEvent(int adType, int event, String placementId) {
    	// Sends errCode 0, reward 0 and an empty name.
    	UnityAdsNotifyEvent(adType, event, 0, 0, "", placementId);
    }
    
    // Forwards the event to native code
    public static void NotifyEvent(int adType, int event, int errCode, String placementId) {
    	UnityAdsNotifyEvent(adType, event, errCode, 0, "", placementId);
    }
    
    // Forwards the event to native code
    public static void NotifyEvent(int adType, int event, int errCode, int reward, String name, String placementId) {
    	UnityAdsNotifyEvent(adType, event, errCode, reward, name, placementId);
    }
    
    private static native void UnityAdsNotifyEvent(int adType, int event, int errCode, int reward, String name, String placementId);
    
    @Override
    public void onUnityAdsReady(final String placementId) {
    	
    	// Only logs; availability is queried on demand with isReady rather than tracked here.
    	JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "onUnityAdsReady", "" + placementId);
    }

    @Override
    public void onUnityAdsStart(String placementId) {
    	
		// A placement id that no Show method registered falls back to type 3 with an empty
		// location.
		PlacementInfo location = placements.get(placementId);
		
		if(location == null) {
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsStart", "location NULL");
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "onUnityAdsStart", "Notify Event ADS_VIEW");
					
			NotifyEvent(3, 1, "");
		} else {
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "onUnityAdsStart", "Notify Event ADS_VIEW");
		
			NotifyEvent(location.type, 1, location.adsLocation);
		}
    }
    
    @Override
    public void onUnityAdsClick(String placementId) {
		PlacementInfo location = placements.get(placementId);
	
		if(location == null) {
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsClick", "location NULL");
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "onUnityAdsClick", "Notify Event ADS_CLICKED");
			
			NotifyEvent(3, 3, "");
		} else {
			JavaUtils.AdsManagerLog("UnityAdsManager.java", "onUnityAdsClick", "Notify Event ADS_CLICKED");
			
			NotifyEvent(location.type, 3, location.adsLocation);
		}
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
    	
    	PlacementInfo location = placements.get(placementId);
    	
    	// State is cleared before the lookup is checked, so even an unknown placement ends the
    	// current show.
    	currentPlacementId = "";
    	state = UnityState.NO_SHOW;
    	
		if(location == null) {
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsFinish", "location == null");
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_ERROR");
			// An unknown placement always yields ADS_ERROR, whatever the finish state was.
			NotifyEvent(3, 2, defaultErrorCode, "");
			return;
		}
		
		if (result == UnityAds.FinishState.COMPLETED) {
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "FinishState.COMPLETED");
			
			// A completed incentivized ad sends ADS_REWARD with errCode 0 before ADS_FINISHED;
			// interstitials get only ADS_FINISHED.
			if (location.type == 3) {
				JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_REWARD");
				NotifyEvent(location.type, 5, 0, 0, "", location.adsLocation);
			}

			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_FINISHED");
			NotifyEvent(location.type, 4, location.adsLocation);
        } else if (result == UnityAds.FinishState.ERROR) {
        	JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsFinish", "FinishState.ERROR");
        	
            JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_ERROR");
            // An SDK error at finish sends ADS_ERROR only, with no ADS_FINISHED afterwards.
            NotifyEvent(location.type, 2, defaultErrorCode, 0, "", location.adsLocation);
        } else if (result == UnityAds.FinishState.SKIPPED) {
        	JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsFinish", "FinishState.SKIPPED");
        	
            // A skipped incentivized ad still sends ADS_REWARD, but with errCode 1 instead of the
            // 0 used on completion. ADS_FINISHED then follows, as it does for a completed ad.
            if (location.type == 3) {
            	JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_REWARD");
            	NotifyEvent(3, 5, 1, 0, "", location.adsLocation);
            }

			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_FINISHED");
            NotifyEvent(location.type, 4, location.adsLocation);
        }
    }
    
    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        JavaUtils.AdsManagerLogError("UnityAdsManager.java ", "onUnityAdsError", "UnityAds error code " + error + " and message " + message);
        // Errors that arrive while state is NO_SHOW, or before Configure sets it, are only logged.
        // Otherwise the ad type and the error's enum ordinal go to native code, so the reported
        // number depends on the SDK enum's declaration order.
        if (state == UnityState.SHOW_INTERSTITIAL) {
        	ReportInternalError(1, error.ordinal());
        } else if (state == UnityState.SHOW_INCENTIVISED) {
        	ReportInternalError(3, error.ordinal());
        }
    }
    
    @Override
    public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
    }
}
