package com.solsatra.didomiwrapper;

import android.app.Activity;
import android.content.Intent;

import io.didomi.sdk.Didomi;

/**
 * Engine-facing entry of the wrapper. Initialize registers the event listener with Didomi once; the Show
 * calls open DidomiDisplayActivity, which hosts the Didomi UI for the given display type.
 */
public class DidomiWrapper {
    private static final DidomiWrapperEventListener eventListener = new DidomiWrapperEventListener();

    public static void Initialize(Activity activity) {
        Utils.SetActivity(activity);
        try {
            // Each start initialises again: the listener is taken off first, so it is added once.
            Didomi.getInstance().removeEventListener(eventListener);
            Didomi.getInstance().addEventListener(eventListener);
            DidomiWrapperEventListener.NativeOnReady();
        } catch (UnsatisfiedLinkError | Exception e) {
            try {
                DidomiWrapperEventListener.NativeOnError();
            } catch (UnsatisfiedLinkError ignored) {}
        }
    }

    public static void ShowNotice() {
        Display("ShowNotice");
    }

    public static void ShowPreferences() {
        Display("ShowPreferences");
    }

    public static void ShowVendors() {
        Display("ShowVendors");
    }

    private static void Display(final String displayType) {
        Utils.RunOnMainThreadAsync(() -> {
            Activity activity = Utils.GetActivity();
            Intent intent = new Intent(activity, DidomiDisplayActivity.class);
            intent.putExtra("display_type", displayType);
            activity.startActivity(intent);
        });
    }
}
