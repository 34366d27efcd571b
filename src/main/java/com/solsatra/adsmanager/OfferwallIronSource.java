/*
 * Shows the IronSource offerwall and turns its SDK callbacks into ad type 4 events through
 * IronSourceAds.NotifyEvent. ShowOfferwall stores both locations in static fields that the
 * callbacks read. When the SDK reports no offerwall, ShowOfferwall sends event 2 at once on the
 * caller's thread. Some callbacks have empty bodies, and the credits callback returns false; these
 * send nothing.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

class OfferwallIronSource implements OfferwallListener {

    static String adsLocation = "";
    static String sdkLocation = "";

    public static boolean CheckOfferwallAdAvailable(String sdkLocation)
    {
        // Asks only the SDK, and logs a warning when the answer is false.
        boolean available = IronSource.isOfferwallAvailable();
        if(!available){
            JavaUtils.AdsManagerLogWarning("OfferwallIronSource.java", "CheckOfferwallAdAvailable", "IronSource isOfferwallAvailable returned false");
        }
        return available;
    }

    public static void ShowOfferwall(String sdkLocation_, String adsLocation_)
    {
        JavaUtils.AdsManagerLogInfo("OfferwallIronSource.java", "ShowOfferwall", "adsLocation = " + adsLocation_);

        // Stored before the availability check, so even the immediate error event carries the new
        // locations.
        adsLocation = adsLocation_;
        sdkLocation = sdkLocation_;

        if(IronSource.isOfferwallAvailable())
        {
            AdsManager.mainViewGroup.post(new Runnable(){
                public void run() {
                    // Reads the static field when the runnable runs, so a second ShowOfferwall
                    // before then makes this show use the later location.
                    IronSource.showOfferwall(sdkLocation);
                }
            });
        }
        else{
            // Event 2 is sent directly, without posting.
            IronSourceAds.NotifyEvent(4, sdkLocation, 2, adsLocation);
        }

    }

    @Override
    public void s_() {//onOfferwallOpened
        JavaUtils.AdsManagerLogInfo("OfferwallIronSource.java", "onOfferwallOpened", "Notify Event ADS_VIEW");
        // Uses the seven-argument overload, so the placement is an empty string; the other
        // callbacks here send a single space.
        IronSourceAds.NotifyEvent(4, sdkLocation, 1, 0,0,"",adsLocation);
    }

    @Override
    public boolean a(int credits, int totalCredits, boolean totalCreditsFlag) {
        // Returns false on every call and reports nothing.
        return false;
    }

    @Override
    public void b(IronSourceError error) {
    }

    @Override
    public void c_(IronSourceError error) {//onOfferwallShowFailed
        // Error details are logged only when present, but event 2 is sent in both cases.
        if(error != null)
            JavaUtils.AdsManagerLogInfo("OfferwallIronSource.java", "onOfferwallShowFailed", "Offerwall show failed with error code " + error.a() + " and message " + error.b());
        JavaUtils.AdsManagerLogInfo("OfferwallIronSource.java", "onOfferwallShowFailed", "Notify Event ADS_ERROR");
        IronSourceAds.NotifyEvent(4, sdkLocation, 2, adsLocation);
    }

    @Override
    public void t_() {//onOfferwallClosed
        JavaUtils.AdsManagerLogInfo("OfferwallIronSource.java", "onOfferwallClosed", "Notify Event ADS_FINISHED");
        // Sends event 4 with the locations stored by the last ShowOfferwall.
        IronSourceAds.NotifyEvent(4, sdkLocation, 4, adsLocation);
    }

    @Override
    public void a(boolean isAvailable) {
    }
}
