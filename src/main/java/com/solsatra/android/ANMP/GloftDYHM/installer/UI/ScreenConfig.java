/*
 * Screen description: view definition, name, and an items vector that starts empty.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

import java.util.Vector;

class ScreenConfig {
    public ViewDef viewDef;
    public String name;
    public Vector items = new Vector();

    public ScreenConfig() {
    }
}
