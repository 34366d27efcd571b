/*
 * Action listener that restarts the in-app purchase query: it marks a refresh as requested on the
 * shared GMPHelper singleton, then hands that helper's queryListener to GMPUtils.
 */
package com.solsatra.android.ANMP.GloftDYHM.iab;

import com.solsatra.android.ANMP.GloftDYHM.iab.utils.SUtils;

public class RetryListener implements ActionReceiver.ActionListener {
    @Override
    public void onAction() {
        final GMPUtils utils = GMPUtils.getInstance();
        final GMPHelper helper = GMPHelper.getInstance();
        helper.setRefreshRequested(true);
        utils.queryInAppPurchases(SUtils.getActivity(), helper.queryListener);
    }
}
