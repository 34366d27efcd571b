package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

/**
 * The has flags gate use of the matching animation and layout fields.
 */
class ImageItem {
    public int imageResource;
    public String name;
    public AnimConfig enterAnim;
    public AnimConfig exitAnim;
    public AnimConfig idleAnim;
    public ViewDef viewDef;
    public boolean hasEnter;
    public boolean hasExit;
    public boolean hasIdle;
    public boolean hasLayout;
}
