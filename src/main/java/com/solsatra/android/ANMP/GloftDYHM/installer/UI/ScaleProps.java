/*
 * Holds scale targets and scale deltas per axis, each with a flag that only its setter raises, so
 * animation code applies only the values given. Targets go to scaleX and scaleY, and deltas to
 * scaleXBy and scaleYBy. A delta of 0.5 on a view at scale 1 ends at 1.5. The getters return the
 * stored value even when its flag is false, which is then 0.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

class ScaleProps {
    public float scaleX;
    public float scaleY;
    public float deltaX;
    public float deltaY;
    public boolean hasScaleX;
    public boolean hasScaleY;
    public boolean hasDeltaX;
    public boolean hasDeltaY;

    public ScaleProps() {
        this.scaleX = 0.0F;
        this.scaleY = 0.0F;
        this.deltaX = 0.0F;
        this.deltaY = 0.0F;
        this.hasScaleX = false;
        this.hasScaleY = false;
        this.hasDeltaX = false;
        this.hasDeltaY = false;
    }

    public float getDeltaX() {
        return this.deltaX;
    }

    public float getDeltaY() {
        return this.deltaY;
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public float getScaleY() { return this.scaleY; }

    public void setDeltaX(float value) {
        this.deltaX = value;
        this.hasDeltaX = true;
    }

    public void setDeltaY(float value) {
        this.deltaY = value;
        this.hasDeltaY = true;
    }

    public void setScaleX(float value) {
        this.scaleX = value;
        this.hasScaleX = true;
    }

    public void setScaleY(float value) {
        this.scaleY = value;
        this.hasScaleY = true;
    }
}
