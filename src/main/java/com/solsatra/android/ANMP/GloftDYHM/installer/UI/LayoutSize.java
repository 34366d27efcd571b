/*
 * Holds a view's width and height, parsed from attribute strings into values that can be used
 * directly as layout parameters.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

class LayoutSize {
    public int width;
    public int height;

    // Maps layout keywords to their LayoutParams constants, otherwise parses a pixel value
    private int parseDimension(String dimension) {
        switch (dimension) {
            case "WRAP_CONTENT":
                return -2;

            case "MATCH_PARENT":
                return -1;

            default:
                // Any other text must be a decimal integer, so "120" gives 120. Otherwise parseInt
                // throws NumberFormatException, and a null string throws from the switch.
                return Integer.parseInt(dimension);
        }
    }

    public void setHeight(String attrValue) {
        this.height = parseDimension(attrValue);
    }

    public void setWidth(String attrValue) {
        this.width = parseDimension(attrValue);
    }

    /**
     * Only for display, such as in ViewDef.toString.
     */
    public String toString() { return "width: " + width + ", height: " + height; }
}
