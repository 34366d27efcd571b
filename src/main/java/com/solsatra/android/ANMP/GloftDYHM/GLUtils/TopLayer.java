package com.solsatra.android.ANMP.GloftDYHM.GLUtils;

import android.view.ViewGroup;

/**
 * The layout above the game's surface, where overlays such as the logo are added.
 */
public class TopLayer {
    private static ViewGroup container;

    public static void SetContainer(ViewGroup viewGroup) {
        container = viewGroup;
    }

    public static ViewGroup GetContainer() {
        return container;
    }
}
