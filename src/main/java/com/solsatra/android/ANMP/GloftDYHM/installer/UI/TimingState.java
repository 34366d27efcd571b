/*
 * Holds a millisecond value with paused and sync flags.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

class TimingState {
    boolean paused;
    public long millis;
    boolean sync;
}
