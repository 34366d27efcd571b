/*
 * Holds an optional by value and to value, each with a set flag.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

class PositionInfo {
    public float byValue;
    public float toValue;
    public boolean hasByValue;
    public boolean hasToValue;
}
