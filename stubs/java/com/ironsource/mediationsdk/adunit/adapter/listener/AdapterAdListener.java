// Stand-in for ironSource mediation's ad listener of a custom adapter (mediation implements it).
package com.ironsource.mediationsdk.adunit.adapter.listener;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

public interface AdapterAdListener {
    void onAdLoadSuccess();

    void onAdLoadFailed(AdapterErrorType errorType, int errorCode, String errorMessage);

    void onAdOpened();

    void onAdShowFailed(int errorCode, String errorMessage);

    void onAdClicked();

    void onAdClosed();
}
