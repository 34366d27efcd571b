/*
 * Holds an x/y pair of floats with one flag per axis. Only the setters raise a flag, so an
 * explicit 0 can be told apart from the unset default 0.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

class FloatProps {
    public float x;
    public float y;
    public boolean hasX;
    public boolean hasY;

    public FloatProps() {
        this.x = 0.0F;
        this.y = 0.0F;
        this.hasX = false;
        this.hasY = false;
    }

    public void setX(float position) {
        this.x = position;
        this.hasX = true;
    }

    public void setY(float position) {
        this.y = position;
        this.hasY = true;
    }
}
