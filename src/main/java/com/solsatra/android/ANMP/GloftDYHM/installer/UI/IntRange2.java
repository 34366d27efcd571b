/*
 * Plain holder of an integer height and width, both starting at zero.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

class IntRange2 {
    public int height;
    public int width;
}
