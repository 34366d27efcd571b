/* Stand-in for the Facebook SDK's CallbackManager: only the members the game calls. No Facebook activity is ever started here, so no result is one of its own. */
package com.facebook;

import android.content.Intent;

public class CallbackManager {
    private CallbackManager() {
    }

    /** Returns true when the result belonged to a Facebook flow. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
