/*
 * Describes one image: its drawable resource and name, optional enter, run and exit animations and
 * an optional layout. Each option has a flag telling whether it applies.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

class ImageItem {
    public int imageResource;
    public String name;
    public AnimConfig enterAnim;
    public AnimConfig runAnim;
    public AnimConfig exitAnim;
    public ViewDef viewDef;
    public boolean hasEnter;
    public boolean hasRun;
    public boolean hasExit;
    public boolean hasLayout;
}
