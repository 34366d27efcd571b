// Stand-in for Play Age Signals' manager factory (a Play Store service, not served by any registry).
// There is no Play Store here: every request fails with an unavailable status and gives no age.
package com.google.android.play.agesignals;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AgeSignalsManagerFactory {
    public static AgeSignalsManager create(Context context) {
        return new AgeSignalsManager() {
            @Override
            public Task<AgeSignalsAccessResult> a(AgeSignalsAccessRequest request) {
                return Tasks.forException(new Exception("Age signals API unavailable: no Play Store (status -1)"));
            }

            @Override
            public Task<AgeSignalsResult> b(AgeSignalsRequest request) {
                return Tasks.forException(new Exception("Age signals API unavailable: no Play Store (status -1)"));
            }
        };
    }
}
