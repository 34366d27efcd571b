/* Stand-in for GamesClientStatusCodes (Google Play Games Services v2): only the members the game calls.  */
package com.google.android.gms.games;

public final class GamesClientStatusCodes {
    public static final int SIGN_IN_REQUIRED = 4;

    public static String getStatusCodeString(int statusCode) {
        switch (statusCode) {
            case 0: return "SUCCESS";
            case SIGN_IN_REQUIRED: return "SIGN_IN_REQUIRED";
            case 7: return "NETWORK_ERROR";
            case 8: return "INTERNAL_ERROR";
            case 10: return "DEVELOPER_ERROR";
            default: return "unknown status code: " + statusCode;
        }
    }
}
