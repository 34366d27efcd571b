/*
 * Manages audio focus around native pause and resume and tells native code whether other music is
 * playing. Plugin start gets the AudioManager, creates the focus listener and, on API 29 and
 * later, blocks other apps from capturing this app's audio. Each pre-native resume does one of two
 * things: it requests focus when nothing else plays and the mode is normal, or it reports whether
 * music is playing. Any focus change the listener recorded is then forwarded once. Post-native
 * pause gives focus back only if this class requested it.
 */
package com.solsatra.android.ANMP.GloftDYHM.PackageUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.AudioPlaybackConfiguration;
import android.os.Build;
import android.view.ViewGroup;

import com.solsatra.android.ANMP.GloftDYHM.FrameworkApplication;

import java.util.List;

import plugin.PluginListener;

public class AudioListenerPlugin implements PluginListener {

    private Activity activity = null;
    private AudioManager audioManager = null;
    private AudioFocusListener focusListener = null;
    private boolean focusRequested = false;

    @Override
    public void onPluginStart(Activity activity, ViewGroup viewGroup) {
        this.activity = activity;
		
        this.audioManager = (AudioManager) FrameworkApplication.getContext().getSystemService(Context.AUDIO_SERVICE);

        this.focusListener = new AudioFocusListener();
        if(Build.VERSION.SDK_INT >= 29)
        {
            this.audioManager.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_NONE);// android 10+ : other apps may not capture this app's audio
        }
    }

    @Override
    public void onPreNativePause() {

    }

    @Override
    public void onPreNativeResume() {	
		
        if (!this.audioManager.isMusicActive() && this.audioManager.getMode() == AudioManager.MODE_NORMAL) {
            this.focusRequested = true;
            JNIBridge.NativeUserMusicIsPlaying(false);
			
            // The arguments are STREAM_MUSIC (3) and AUDIOFOCUS_GAIN (1).
            this.audioManager.requestAudioFocus(this.focusListener, 3, 1);
	} else {
            // On API 26 and later, this counts as music only if some active playback has
            // CONTENT_TYPE_MUSIC. For example, in a call with no music stream it reports false.
            // Below API 26, active music or a non-normal mode always reports true.
            boolean userMusicIsPlaying = false;
			
			
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                List<AudioPlaybackConfiguration> playbackConfigurations = this.audioManager.getActivePlaybackConfigurations();
                if (!playbackConfigurations.isEmpty()) {
                    for(int i = 0; i < playbackConfigurations.size(); i++) {
                        if(playbackConfigurations.get(i).getAudioAttributes().getContentType() == AudioAttributes.CONTENT_TYPE_MUSIC) {
                            userMusicIsPlaying = true;
                            break;
                        }
                    }
                }
            } else {
                userMusicIsPlaying = true;
            }

            JNIBridge.NativeUserMusicIsPlaying(userMusicIsPlaying);
        }
		
        // The listener raises this flag; clearing it here means each change reaches native code
        // once.
        if (this.focusListener.focusChanged) {
            this.focusListener.focusChanged = false;
            JNIBridge.NativeAudioFocusChanged(true);
        }

    }

    @Override
    public void onPostNativeResume() {

    }

    @Override
    public void onPostNativePause() {
        // Abandons focus only after a request in onPreNativeResume, and only once per request.
        if (this.focusRequested) {
            this.focusRequested = false;
            this.audioManager.abandonAudioFocus(this.focusListener);
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
