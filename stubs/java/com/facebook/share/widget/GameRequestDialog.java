/* Stand-in for the Facebook SDK's GameRequestDialog: only the members the game calls. No Facebook app or web dialog can show here: show ends in onError. The content of the last show stays readable. */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.GameRequestContent;

import java.util.List;

public class GameRequestDialog {
    private static GameRequestContent lastContent;
    private FacebookCallback<Result> callback;

    public GameRequestDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        this.callback = callback;
    }

    public void show(GameRequestContent content) {
        lastContent = content;
        if (callback != null) {
            callback.onError(new FacebookException("The game request dialog can't show: Facebook can't be reached"));
        }
    }

    /** The content that the last dialog was asked to show. */
    public static GameRequestContent getLastContent() {
        return lastContent;
    }

    public static final class Result {
        private final List<String> requestRecipients;

        private Result(List<String> requestRecipients) {
            this.requestRecipients = requestRecipients;
        }

        public List<String> getRequestRecipients() {
            return requestRecipients;
        }
    }
}
