/*
 * Turns Play services and activity result codes into readable names for GameHelper's log, maps a
 * small index to a localized failure message, and writes a warning when the app is not set up for
 * Play Games. Every method is static and keeps no state, so each call depends only on its
 * arguments and the given Context.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solsatra.android.ANMP.GloftDYHM.R;
import com.google.android.gms.games.GamesActivityResultCodes;

/**
 * Names of the codes that GameHelper logs, and the messages of its failure dialogs.
 */
class GameHelperUtils {
    /** Indexed by the number GameHelper passes to getString. */
    private static final int[] MESSAGES = {
            R.string.gamehelper_unknown_error,
            R.string.gamehelper_sign_in_failed,
            R.string.gamehelper_app_misconfigured,
            R.string.gamehelper_license_failed
    };

    /**
     * which must be 0 to 3, the positions in MESSAGES; any other value throws
     * ArrayIndexOutOfBoundsException. For example, 1 gives the text of gamehelper_sign_in_failed.
     */
    static String getString(Context context, int which) {
        return context.getString(MESSAGES[which]);
    }

    /** Names a ConnectionResult error code. */
    static String errorCodeToString(int errorCode) {
        // Each known code is named with its number kept in brackets, so 7 becomes
        // "NETWORK_ERROR(7)"; codes outside 0 to 11 give a plain message such as "Unknown error
        // code 42".
        switch (errorCode) {
            case 0: return "SUCCESS(" + errorCode + ")";
            case 1: return "SERVICE_MISSING(" + errorCode + ")";
            case 2: return "SERVICE_VERSION_UPDATE_REQUIRED(" + errorCode + ")";
            case 3: return "SERVICE_DISABLED(" + errorCode + ")";
            case 4: return "SIGN_IN_REQUIRED(" + errorCode + ")";
            case 5: return "INVALID_ACCOUNT(" + errorCode + ")";
            case 6: return "RESOLUTION_REQUIRED(" + errorCode + ")";
            case 7: return "NETWORK_ERROR(" + errorCode + ")";
            case 8: return "INTERNAL_ERROR(" + errorCode + ")";
            case 9: return "SERVICE_INVALID(" + errorCode + ")";
            case 10: return "DEVELOPER_ERROR(" + errorCode + ")";
            case 11: return "LICENSE_CHECK_FAILED(" + errorCode + ")";
            default: return "Unknown error code " + errorCode;
        }
    }

    /** Names an activity result code, the Play Games ones included. */
    static String activityResponseCodeToString(int respCode) {
        switch (respCode) {
            case Activity.RESULT_OK: return "RESULT_OK";
            case Activity.RESULT_CANCELED: return "RESULT_CANCELED";
            case GamesActivityResultCodes.RESULT_APP_MISCONFIGURED: return "RESULT_APP_MISCONFIGURED";
            case GamesActivityResultCodes.RESULT_LICENSE_FAILED: return "RESULT_LICENSE_FAILED";
            case GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED: return "RESULT_RECONNECT_REQUIRED";
            case GamesActivityResultCodes.RESULT_SIGN_IN_FAILED: return "RESULT_SIGN_IN_FAILED";
            case GamesActivityResultCodes.RESULT_NETWORK_FAILURE: return "RESULT_NETWORK_FAILURE";
            // An unmatched code comes back as its bare number, so 12345 gives "12345" with no
            // name.
            default: return String.valueOf(respCode);
        }
    }

    /** Logs what the Play Console setup must match for this build. */
    static void printMisconfiguredDebugInfo(Context context) {
        // Both lines are logged at warning level under GameHelper's tag, so they appear next to
        // GameHelper's own log. The package name is read from the given context at call time.
        Log.w(GameHelper.TAG, "**** APP NOT CORRECTLY CONFIGURED TO USE GOOGLE PLAY GAME SERVICES");
        Log.w(GameHelper.TAG, "**** Check that the package name " + context.getPackageName()
                + " and the signing certificate match the game's entry in the Play Console.");
    }
}
