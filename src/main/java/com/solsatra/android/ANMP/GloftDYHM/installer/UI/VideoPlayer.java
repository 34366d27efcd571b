package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Plays the first video of the playlist inside the given container
 */
public class VideoPlayer implements Runnable {
    protected VideoView videoView = null;
    protected NamedList playlist;
    protected Activity activity;
    protected ViewGroup container;
    protected Callbacks.AnimationCallback listener;

    public VideoPlayer(Activity activity, ViewGroup container, NamedList videos, Callbacks.AnimationCallback listener) {
        this.activity = activity;
        this.container = container;
        playlist = videos;
        this.listener = listener;
    }

    public void release() {

    }

    /**
     * Plays the first playlist item, using its videoRes as a raw resource id in an
     * android.resource URI for this package. Any failure, such as an empty playlist, is swallowed
     * and nothing is added to the container.
     */
    public void showVideo() {
        try {
            ItemConfig test = new ItemConfig();

            test.name = "Objects are kept as refs";
            videoView = new VideoView(activity);
            FrameLayout.LayoutParams videoLayout = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            videoLayout.gravity = Gravity.CENTER;
            ItemConfig firstParams = (ItemConfig) playlist.items.firstElement();

            int id = firstParams.videoRes;
            videoView.setVideoURI(Uri.parse("android.resource://" + activity.getPackageName() + "/" + id));

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
            container.addView(videoView, videoLayout);
        } catch (Exception e) {
        }
    }

    public void pause() {

    }

    public void resume() {

    }

    @Override
    public void run() {
        // Requires showVideo to have created videoView first.
        videoView.requestFocus();
        videoView.start();
    }
}
