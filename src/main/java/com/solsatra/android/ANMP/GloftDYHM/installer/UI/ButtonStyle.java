/*
 * Three float values x, y and z, each with a flag telling whether it was given.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

class ButtonStyle {
    public boolean hasZ;
    public float x;
    public float y;
    public float z;
    public boolean hasX;
    public boolean hasY;
}
