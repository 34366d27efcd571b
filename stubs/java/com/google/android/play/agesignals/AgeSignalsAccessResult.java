// Stand-in for Play Age Signals' access result (a Play Store service, not served by any registry):
// a() is the access status, 1 when sharing is granted.
package com.google.android.play.agesignals;

public interface AgeSignalsAccessResult {
    Integer a();
}
