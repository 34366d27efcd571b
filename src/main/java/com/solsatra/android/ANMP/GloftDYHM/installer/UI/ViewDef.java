/*
 * Describes one view's layout: name, type, gravity, margin params, size, parent group and optional
 * rules, with flags marking whether a name and rules were given.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

import android.view.ViewGroup;

import java.util.Vector;

class ViewDef {
    public String name;
    public String type;
    public int gravity;
    public ViewGroup.MarginLayoutParams margins;
    public LayoutSize dimensions;
    public boolean hasName;
    public boolean hasRules;
    public ViewGroup parentGroup;
    public Vector rules;

    /**
     * Calls dimensions.toString(), so it throws NullPointerException while dimensions is unset.
     */
    public String toString() { return "Name: " + this.name + "\nGravity: " + this.gravity + "\nHas Name: " + this.hasName + "\nType" + this.type + "\nDimensions: " + this.dimensions.toString() + "\nHas Rules: " + this.hasRules; }
}
