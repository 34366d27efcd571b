package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

/**
 * Plain value holder; its fields keep Java defaults until set.
 */
class PositionInfo {
    public float posX;
    public float posY;
    public boolean visible;
    public boolean enabled;
}
