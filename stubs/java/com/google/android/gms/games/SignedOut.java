/* Stand-in for the Play Games sign-in state (Google Play Games Services v2): only the members the game calls. No player is signed in here, so requests fail with SIGN_IN_REQUIRED. */
package com.google.android.gms.games;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

final class SignedOut {
    /** The failure of every call that needs a signed-in player. */
    static <T> Task<T> failure() {
        return Tasks.forException(new ApiException(new Status(GamesClientStatusCodes.SIGN_IN_REQUIRED,
                GamesClientStatusCodes.getStatusCodeString(GamesClientStatusCodes.SIGN_IN_REQUIRED))));
    }
}
