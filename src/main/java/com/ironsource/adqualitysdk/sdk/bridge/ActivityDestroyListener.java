/*
 * On every activity destruction, passes a DestroyTask wrapping this listener to
 * MainThreadDispatcher.execute, so the owning reporter's pending follow-up event can be sent.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class ActivityDestroyListener extends ActivityCallbacks {
    final MediationRevenueReporter owner;

    ActivityDestroyListener(MediationRevenueReporter mediationRevenueReporter) {
        this.owner = mediationRevenueReporter;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        MainThreadDispatcher.execute(new DestroyTask(this));
    }
}
