/*
 * Adapts the SDK's full-screen content callbacks onto an h0_2 listener. Clicks and impressions
 * pass straight through, and show failures are wrapped in a BMError of kind BMError.r.
 */
package app.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import io.bidmachine.ads.networks.gam.h0_2;
import io.bidmachine.utils.BMError;

class AdMobFullScreenCallback extends FullScreenContentCallback {

    private final h0_2 listener;

    AdMobFullScreenCallback(h0_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        listener.onAdClicked();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // On dismissal, e() is called before onAdClosed(), in that order.
        listener.e();
        listener.onAdClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        listener.b(new BMError(BMError.r, adError.getCode(), adError.getMessage()));
    }

    @Override
    public void onAdImpression() {
        listener.onAdShown();
    }
}
