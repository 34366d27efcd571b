/*
 * Holds one chain's parsed settings: its name, items, view definition, defaults and timing.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

import java.util.Vector;

class ChainData {
    public String name;

    public Vector items = new Vector();

    public ViewDef viewDef;

    public FloatProps defaults;

    public TimingState timing;

    public ChainData() {
    }
}
