/*
 * Holds one control definition and turns its type name into a numeric code. Matching is exact and
 * case-sensitive: "Minimize" is 0, "MusicToggle" 1, "SfxToggle" 2, and any other string is -1.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

class ControlDef {
    public String name;
    public int type;
    public int toggleOnRes;
    public int toggleOffRes;
    public boolean hasToggleOff;
    public ViewDef viewDef;

    public void setType(String attrValue) {
        // A null attrValue throws NullPointerException from the string switch.
        switch (attrValue) {
            case "MusicToggle":
                this.type = 1;
                break;

            case "Minimize":
                this.type = 0;
                break;

            case "SfxToggle":
                this.type = 2;
                break;

            default:
                this.type = -1;
        }

    }
}
