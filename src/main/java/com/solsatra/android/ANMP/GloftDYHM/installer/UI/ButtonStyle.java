package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

/**
 * Plain value holder; its fields keep Java defaults until set.
 */
class ButtonStyle {
    public boolean clickable;
    public float width;
    public float height;
    public float scale;
    public boolean fillParent;
    public boolean centered;
}
