/*
 * Starting the game starts the AdsManager plugin. The plugin fills AdsManager's statics with the
 * activity, a handler, and the content view's first child, which serves as both the main group and
 * the banner group.
 */
package com.solsatra.adsmanager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import com.solsatra.android.ANMP.GloftDYHM.MainActivity;

import engine.GameStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerPluginTest {
    @Test
    public void thePluginStartsWithTheGameAndFillsAdsManager() {
        MainActivity activity = GameStart.startGame().get();
        // The content view's first child is the view the activity set as its content.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        assertSame(activity, AdsManager.mainActivity);
        assertSame(root, AdsManager.mainViewGroup);
        assertSame(root, AdsManager.bannerViewGroup);
        assertNotNull(AdsManager.handler);
    }
}
