/* Stand-in for Play In-App Review's ReviewManagerFactory. No Play Store is installed here, so a
 * review flow is never granted: the request fails, and a launch shows nothing and completes. */
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                Log.i("PlayCore", "requestReviewFlow: Play Store not found");
                return Tasks.forException(new IllegalStateException("Play Store not found: no review flow"));
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                return Tasks.forResult(null);
            }
        };
    }
}
