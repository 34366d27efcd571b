/* Stand-in for the Facebook SDK's LoginManager: only the members the game calls. Neither the Facebook app nor its login server can be reached here: a login or reauthorization ends in onError of the callback registered for its CallbackManager. */
package com.facebook.login;

import android.app.Activity;

import androidx.activity.result.ActivityResultRegistryOwner;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class LoginManager {
    private static LoginManager instance;

    private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new HashMap<>();
    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public LoginManager setLoginBehavior(LoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
        return this;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbacks.put(callbackManager, callback);
    }

    public void logInWithReadPermissions(ActivityResultRegistryOwner activityResultRegistryOwner,
            CallbackManager callbackManager, Collection<String> permissions) {
        fail(callbackManager, "Log in failed (" + loginBehavior + ", permissions " + permissions
                + "): Facebook can't be reached");
    }

    /**
     * Reports the failure synchronously to every registered callback, since no CallbackManager is
     * given to pick one.
     */
    public void reauthorizeDataAccess(Activity activity) {
        for (CallbackManager callbackManager : callbacks.keySet()) {
            fail(callbackManager, "Reauthorization failed: no user is logged in");
        }
    }

    /**
     * Does nothing here, as no login is ever held.
     */
    public void logOut() {
    }

    /**
     * A manager with no registered callback gets no report.
     */
    private void fail(CallbackManager callbackManager, String message) {
        FacebookCallback<LoginResult> callback = callbacks.get(callbackManager);
        if (callback != null) {
            callback.onError(new FacebookException(message));
        }
    }
}
