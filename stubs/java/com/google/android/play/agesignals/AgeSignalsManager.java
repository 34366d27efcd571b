// Stand-in for Play Age Signals' manager (a Play Store service, not served by any registry), under the
// member names that GooglePlayAgeValidator calls: a() requests access, b() checks the age signals.
package com.google.android.play.agesignals;

import com.google.android.gms.tasks.Task;

public interface AgeSignalsManager {
    Task<AgeSignalsAccessResult> a(AgeSignalsAccessRequest request);

    Task<AgeSignalsResult> b(AgeSignalsRequest request);
}
