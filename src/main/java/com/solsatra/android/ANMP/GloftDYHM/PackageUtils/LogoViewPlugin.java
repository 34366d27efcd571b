/*
 * Adds an image view to TopLayer's container on request and removes it again, posting all view
 * work to the activity's UI thread. The activity arrives only in onPluginStart, so ShowLogo and
 * HideLogo do nothing until the plugin has started. Both calls share the one static logoView.
 */
package com.solsatra.android.ANMP.GloftDYHM.PackageUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solsatra.android.ANMP.GloftDYHM.GLUtils.TopLayer;

import plugin.PluginListener;

/**
 * Shows the game's logo over the surface, scaled to the whole screen, while the engine starts; the
 * engine hides it once its first frame is up.
 */
public class LogoViewPlugin implements PluginListener {
    private static Activity activity;
    private static ImageView logoView;

    public static void ShowLogo(final int resourceId, final int width, final int height) {
        final ViewGroup container = TopLayer.GetContainer();
        // Both checks run on the caller's thread before anything is posted, so a missing activity
        // or container drops the request silently.
        if (activity == null || container == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // A view is reused only while it is still attached to this container, so repeated
                // ShowLogo calls swap the image instead of stacking views; after HideLogo or a
                // change of container, a new view is made.
                if (logoView == null || logoView.getParent() != container) {
                    logoView = new ImageView(activity);
                    logoView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // width and height are pixels or LayoutParams constants such as MATCH_PARENT
                    // (-1), and FIT_XY stretches the image to that size without keeping its
                    // aspect.
                    container.addView(logoView, new ViewGroup.LayoutParams(width, height));
                }
                logoView.setImageResource(resourceId);
            }
        });
    }

    public static void HideLogo() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (logoView != null && logoView.getParent() != null) {
                    ((ViewGroup) logoView.getParent()).removeView(logoView);
                }
                // Clearing the field makes the next ShowLogo build a fresh view.
                logoView = null;
            }
        });
    }

    @Override
    public void onPluginStart(Activity act, ViewGroup viewGroup) {
        activity = act;
    }

    @Override
    public void onPreNativePause() {
    }

    @Override
    public void onPostNativePause() {
    }

    @Override
    public void onPreNativeResume() {
    }

    @Override
    public void onPostNativeResume() {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
