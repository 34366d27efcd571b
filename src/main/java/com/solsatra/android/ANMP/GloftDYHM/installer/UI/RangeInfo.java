package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

/**
 * Plain holder: the ints start at zero and enabled at false.
 */
class RangeInfo {
    public int firstValue;
    public int secondValue;
    public boolean enabled;
}
