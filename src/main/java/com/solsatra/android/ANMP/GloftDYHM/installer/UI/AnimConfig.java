package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

import android.view.animation.Interpolator;

/**
 * One AnimationObject of the UI description. Each part applies only when its has flag is set;
 * timing holds the duration in its millis.
 */
class AnimConfig {
    public String name;
    public boolean hasName;
    public TimingState startTime;
    public boolean hasStartTime;
    public TimingState timing;
    public boolean hasDuration;
    public Interpolator interpolator;
    public boolean hasInterpolator;
    public ButtonStyle translation;
    public boolean hasTranslation;
    public PositionInfo alpha;
    public boolean hasAlpha;
    public RotationAnimation rotation;
    public boolean hasRotation;
    public ScaleProps scale;
    public boolean hasScale;
}
