/*
 * Plays a SoundList as background music with MediaPlayer. With one sound, that track loops. With
 * more, start creates the first two players and completionListener chains them: the finished
 * player is released, the prepared next one becomes current, and the iterator, restarted at the
 * list's end, prepares another, so the list repeats. volumeOn and isPaused are shared by the
 * listener, toggleVolume, pause and resume, and decide whether a newly current player is muted or
 * started.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

import android.app.Activity;
import android.media.MediaPlayer;

import java.util.Iterator;

import callbacks.ChainListener;

public class MusicPlayer implements Runnable {
    protected Activity activity = null;
    protected MediaPlayer currentPlayer = null;
    /**
     * Already created for the following track so it can take over as soon as the current one
     * completes.
     */
    protected MediaPlayer nextPlayer = null;
    protected MediaPlayer stoppedPlayer = null;
    protected int lastResource = -1;
    protected SoundList soundList = null;
    /**
     * Position in milliseconds saved by pause and restored by resume, and reset to 0 by stop.
     */
    protected int pausePosition = 0;
    protected boolean volumeOn = true;
    protected boolean isPaused = false;
    protected Iterator resourceIterator = null;
    protected ChainListener callback = null;
    protected final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.release();

            try {
                MusicPlayer.this.currentPlayer = MusicPlayer.this.nextPlayer;
                // Muting uses zero volume rather than stopping, so the playlist keeps advancing
                // while silent.
                if (!MusicPlayer.this.volumeOn) {
                    MusicPlayer.this.currentPlayer.setVolume(0.0F, 0.0F);
                }

                if (!MusicPlayer.this.isPaused) {
                    MusicPlayer.this.currentPlayer.start();
                }

                // Wrap around to the first track of the playlist
                if (!MusicPlayer.this.resourceIterator.hasNext()) {
                    MusicPlayer.this.resourceIterator = MusicPlayer.this.soundList.sounds.iterator();
                }

                // After the wrap, hasNext is false only when the list is empty, which ends in
                // onFinished.
                if (MusicPlayer.this.resourceIterator.hasNext()) {
                    MusicPlayer.this.nextPlayer = MediaPlayer.create(MusicPlayer.this.activity, (Integer) MusicPlayer.this.resourceIterator.next());
                    MusicPlayer.this.nextPlayer.setLooping(false);
                    MusicPlayer.this.nextPlayer.setOnCompletionListener(MusicPlayer.this.completionListener);
                    return;
                }

                MusicPlayer.this.onFinished();
            } catch (IllegalStateException e) {
                // A player in a bad state also ends the chain through onFinished, which is an
                // empty hook here.
                MusicPlayer.this.onFinished();
            }
        }
    };
    protected final MediaPlayer.OnCompletionListener releaseListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.release();
        }
    };

    public MusicPlayer(Activity context, SoundList list, ChainListener listener) {
        this.activity = context;
        this.soundList = list;
        this.callback = listener;
    }

    public boolean isVolumeOn() {
        return this.volumeOn;
    }

    /**
     * Returns false when the player rejects setVolume or start with IllegalStateException, leaving
     * volumeOn unchanged. A null currentPlayer throws NullPointerException, which is not caught.
     */
    boolean toggleVolume() {
        try {
            if (this.volumeOn) {
                this.currentPlayer.setVolume(0.0F, 0.0F);
                this.volumeOn = false;
            } else {
                this.currentPlayer.setVolume(1.0F, 1.0F);
                // Unmuting also starts a player that start left idle because volume was off,
                // unless playback is paused.
                if (!this.isPaused && !this.currentPlayer.isPlaying()) {
                    this.currentPlayer.start();
                }

                this.volumeOn = true;
            }

            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void stop() {
        if (this.currentPlayer != null) {
            this.pausePosition = 0;
            this.currentPlayer.stop();
            this.currentPlayer.release();
        }

        if (this.nextPlayer != null) {
            this.nextPlayer.release();
            this.nextPlayer = null;
        }

        try {
            if (this.stoppedPlayer != null) {
                this.stoppedPlayer.stop();
                this.stoppedPlayer.release();
            }
        } catch (Exception e) {
            // Ignored: the player may already be released
        }

    }

    public void start() {
        // Two or more sounds use the chain, and exactly one uses MediaPlayer looping. An empty
        // list makes firstElement throw NoSuchElementException.
        if (this.soundList.sounds.size() > 1) {
            this.resourceIterator = this.soundList.sounds.iterator();

            try {
                this.currentPlayer = MediaPlayer.create(this.activity, (Integer) this.resourceIterator.next());
                this.currentPlayer.setLooping(false);
                if (this.volumeOn) {
                    try {
                        Thread.sleep(50L);
                    } catch (Exception e) {
                        // Ignored: the delay is only a short pause before playback
                    }

                    this.currentPlayer.start();
                }

                this.currentPlayer.setOnCompletionListener(this.completionListener);
                // The second track is prepared at once so completionListener always has a next
                // player ready.
                this.nextPlayer = MediaPlayer.create(this.activity, (Integer) this.resourceIterator.next());
                this.nextPlayer.setLooping(false);
                this.nextPlayer.setOnCompletionListener(this.completionListener);
            } catch (Exception e) {
                // Ignored: playback simply does not start
            }
        } else {
            this.currentPlayer = MediaPlayer.create(this.activity, (Integer) this.soundList.sounds.firstElement());
            // A single track loops on its own, so no completion listener is needed.
            this.currentPlayer.setLooping(true);
            if (this.volumeOn) {
                this.currentPlayer.start();
            }
        }

    }

    public void run() {
    }

    public void pause() {
        // Acts only on a player that is actually playing, so a repeated pause or a muted idle
        // player leaves isPaused false.
        if (!this.isPaused && this.currentPlayer != null && this.currentPlayer.isPlaying()) {
            this.currentPlayer.pause();
            this.pausePosition = this.currentPlayer.getCurrentPosition();
            this.isPaused = true;
        }

    }

    public void resume() {
        if (this.isPaused) {
            if (this.currentPlayer != null) {
                // Seeks to the saved position before restarting, then clears isPaused.
                this.currentPlayer.seekTo(this.pausePosition);
                this.currentPlayer.start();
                this.isPaused = false;
            }

        }
    }

    /**
     * Empty hook, called when the chain runs out of tracks or a player fails.
     */
    public void onFinished() {
    }
}
