package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

/**
 * One VideoObject of the UI description.
 */
class ItemConfig {
    public ViewDef viewDef;
    public AnimConfig runAnim;
    public int videoRes;
    public boolean hasRun;
    public String name;
}
