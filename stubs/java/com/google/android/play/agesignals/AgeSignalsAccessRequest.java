// Stand-in for Play Age Signals' access request (a Play Store service, not served by any registry):
// builder().b(activity) names the activity that would show Play's consent screen, a() builds.
package com.google.android.play.agesignals;

import android.app.Activity;

public class AgeSignalsAccessRequest {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder b(Activity activity) {
            return this;
        }

        public AgeSignalsAccessRequest a() {
            return new AgeSignalsAccessRequest();
        }
    }
}
