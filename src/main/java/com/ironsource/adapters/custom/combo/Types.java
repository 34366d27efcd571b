/*
 * Integer constants exchanged with the bridge. Ad types choose which listener map an event uses,
 * and the reason codes are passed to AdLoadFailed and AdShowFailed.
 */
package com.ironsource.adapters.custom.combo;

public class Types {
    public interface AdType {
        public static final int Banner = 0;
        public static final int Interstitial = 1;
        public static final int Incentivized = 2;
    }

    /**
     * AdLoadFailed treats only No_Ad_Available differently; the other values map to an internal
     * error.
     */
    public interface AdLoadFailedReason {
        public static final int Invalid_Server_Response = 0;
        public static final int Network_Error = 1;
        public static final int No_Ad_Available = 2;
    }

    /**
     * AdShowFailed reports the same code whichever of these reasons it receives.
     */
    public interface AdShowFailedReason {
        public static final int Invalid_Server_Response = 0;
        public static final int Network_Error = 1;
        public static final int No_Ad_Available = 2;
        public static final int Already_Showing = 3;
        public static final int Cancelled = 4;
        public static final int WebView_Crash = 5;
    }
}
