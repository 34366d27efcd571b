package com.solsatra.android.InAppReview;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class GoogleIAR {
    private static ReviewInfo reviewInfo;
    private static ReviewManager reviewManager;

    public static void ShowIAR(final Activity unityActivity) {
        reviewManager = ReviewManagerFactory.create(unityActivity.getApplicationContext());
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> the_task) {
                if (the_task.isSuccessful()) {
                    // We got the ReviewInfo object
                    reviewInfo = the_task.getResult();

                    // Launch Google IAR
                    Task<Void> flow = reviewManager.launchReviewFlow(unityActivity, reviewInfo);
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            // The flow has finished. The API does not indicate whether the user
                            // reviewed or not, or even whether the review dialog was shown. Thus, no
                            // matter the result, we continue our app flow.
                        }
                    });
                }
            }
        });
    }
}
