/*
 * Forwards Google Mobile Ads full-screen events to an h0_2 listener, turning clicks, dismissal,
 * show failures and impressions into the matching listener calls. GamInterstitialAd attaches one
 * of these just before it shows the ad.
 */
package adnetwork.gam;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import io.bidmachine.ads.networks.gam.h0_2;
import io.bidmachine.utils.BMError;

class FullScreenListener extends FullScreenContentCallback {
    private final h0_2 listener;

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdClicked() {
        this.listener.onAdClicked();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        // On dismissal the listener gets e() first and onAdClosed() after it.
        this.listener.e();
        this.listener.onAdClosed();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A show failure keeps the SDK's error code and message inside a BMError built with
        // BMError.r.
        this.listener.b(new BMError(BMError.r, adError.getCode(), adError.getMessage()));
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdImpression() {
        // The SDK's impression event, not the moment the content opens, is what counts as the ad
        // being shown.
        this.listener.onAdShown();
    }

    FullScreenListener(h0_2 listener) {
        this.listener = listener;
    }
}
