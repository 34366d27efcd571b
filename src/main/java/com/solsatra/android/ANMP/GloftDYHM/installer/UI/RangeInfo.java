package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

/**
 * Plain holder: the ints start at zero and hasAnchor at false.
 */
class RangeInfo {
    public int verb;
    public int anchorId;
    public boolean hasAnchor;
}
