package com.solsatra.android.ANMP.GloftDYHM.PackageUtils;

import android.media.AudioManager;

/**
 * Notes that the audio focus changed; AudioListenerPlugin tells native code on the next resume.
 */
public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public volatile boolean focusChanged = false;

    @Override
    public void onAudioFocusChange(int focusChange) {
        focusChanged = true;
    }
}
