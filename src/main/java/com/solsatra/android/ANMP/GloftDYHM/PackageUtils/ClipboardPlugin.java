/*
 * Gives native code static clipboard access through the activity stored at plugin start, so
 * onPluginStart must run before either call. Copying is posted to the UI thread, while pasting
 * reads on the caller's thread.
 */
package com.solsatra.android.ANMP.GloftDYHM.PackageUtils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import plugin.PluginListener;

public class ClipboardPlugin implements PluginListener {

    private static Activity activity;

    /**
     * Holds the last copied text for the posted task. Two quick copies before the task runs both
     * write the newer text.
     */
    public static String clipText;

    public static void CopyToClipboard(String text) {
        clipText = text;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // "text label" is the clip's label, separate from its content.
                    ClipData clip = ClipData.newPlainText("text label", clipText);
                    clipboard.setPrimaryClip(clip);
                } catch (Exception ignore) {
                }
            }
        });
    }

    /**
     * Reads only the first clip item. Returns "" when there is no clip, the item has no text, or
     * any call throws.
     */
    public static String PasteFromClipboard() {
        String clipboard = "";
        try {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
            clipboard = item.getText().toString();
        } catch (Exception ignore) { }

        return clipboard;
    }


    @Override
    public void onPluginStart(Activity activity, ViewGroup viewGroup) {
        ClipboardPlugin.activity = activity;
    }

    @Override
    public void onPreNativePause() {

    }

    @Override
    public void onPreNativeResume() {

    }

    @Override
    public void onPostNativeResume() {

    }

    @Override
    public void onPostNativePause() {

    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
