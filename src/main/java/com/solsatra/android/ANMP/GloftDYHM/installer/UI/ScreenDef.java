/*
 * One screen's definition: its name, ordered image items, timing and view definition. items starts
 * as an empty Vector.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

import java.util.Vector;

class ScreenDef {
    public String name;
    public Vector items;
    public TimingState timing;
    public ViewDef viewDef;

    public ScreenDef() { this.items = new Vector(); }
}
