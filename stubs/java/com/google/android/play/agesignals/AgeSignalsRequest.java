// Stand-in for Play Age Signals' age request (a Play Store service, not served by any registry):
// builder().a() builds.
package com.google.android.play.agesignals;

public class AgeSignalsRequest {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public AgeSignalsRequest a() {
            return new AgeSignalsRequest();
        }
    }
}
