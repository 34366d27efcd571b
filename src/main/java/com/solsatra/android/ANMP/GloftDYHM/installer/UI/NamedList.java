/*
 * Named container of items, whose Vector starts empty.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

import java.util.Vector;

class NamedList {
    public String name;
    public Vector items;

    public NamedList() { this.items = new Vector(); }
}
