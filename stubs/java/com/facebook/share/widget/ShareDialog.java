/* Stand-in for the Facebook SDK's ShareDialog: only the members the game calls. No Facebook app or web dialog can show here: canShow is false and show ends in onError. */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public boolean canShow(ShareContent content, Mode mode) {
        return false;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareContent content, Mode mode) {
        if (callback != null) {
            callback.onError(new FacebookException("The share dialog can't show (" + mode + "): Facebook can't be reached"));
        }
    }

    public enum Mode {
        AUTOMATIC,
        NATIVE
    }
}
