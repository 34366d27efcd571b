package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

/**
 * VideoPlayer reads iconRes as the resource id of the video to play.
 */
class ItemConfig {
    public ViewDef icon;
    public AnimConfig action;
    public int iconRes;
    public boolean enabled;
    public String text;
}
