// Stand-in for Play Age Signals' result (a Play Store service, not served by any registry):
// a() is the lower age bound, b() the age range source, c() the upper age bound.
package com.google.android.play.agesignals;

public interface AgeSignalsResult {
    Integer a();

    Integer b();

    Integer c();
}
