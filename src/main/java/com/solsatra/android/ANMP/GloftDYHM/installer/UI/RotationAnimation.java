package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

/**
 * Rotation part of an animation: absolute angles around x, y and z (angle), and the deltas to
 * rotate by. A value applies only when its has flag is set.
 */
class RotationAnimation {
    public float angleX;
    public float angleY;
    public float angle;
    public float deltaX;
    public float deltaY;
    public float deltaAngle;
    public boolean hasAngleX;
    public boolean hasAngleY;
    public boolean hasAngle;
    public boolean hasDeltaX;
    public boolean hasDeltaY;
    public boolean hasDeltaAngle;
}
