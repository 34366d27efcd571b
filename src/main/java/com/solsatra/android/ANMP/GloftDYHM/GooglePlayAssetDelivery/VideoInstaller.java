/*
 * Plays a video from a URI in a layout with an optional skip button and a status line that shows
 * download progress. All view and playback state is static, so every instance shares it, and the
 * constructor resets the handler, number format and percentage. The expected order is: initLayout
 * binds the views, then prepareVideo sets the URI and listeners, and play and pause keep a saved
 * position. stop ends playback and clears the view until initLayout runs again.
 * setDownloadPercentage and updateText move progress text onto the main thread.
 */
package com.solsatra.android.ANMP.GloftDYHM.GooglePlayAssetDelivery;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import com.solsatra.android.ANMP.GloftDYHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftDYHM.PackageUtils.AndroidUtils;
import com.solsatra.android.ANMP.GloftDYHM.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

class VideoInstaller {
    private static String sizeTextTemplate;
    private static VideoView videoView;
    private static Button skipButton;
    private static TextView statusText;
    private static MediaPlayer mediaPlayer;
    static ArrayList downloadQueue = new ArrayList();
    static ArrayList downloadedItems = new ArrayList();
    static ArrayList downloadErrors = new ArrayList();
    private static float downloadPercentage;
    private static boolean videoComplete;
    private static Handler mainHandler;
    /**
     * Playback position in milliseconds. pause stores it, play seeks back to it, and stop sets it
     * back to 0.
     */
    private static int savedPosition;
    private static DecimalFormat sizeFormat;
    private Uri videoUri;

    public VideoInstaller(Uri uri) {
        videoUri = uri;
        // A main-looper handler lets updateText touch the status view from any thread.
        mainHandler = new Handler(Looper.getMainLooper());
        // Formats with one decimal and grouping, so 1234.56f shows as "1,234.6" in place of
        // {SIZE}.
        sizeFormat = new DecimalFormat("#,##0.0");
        downloadPercentage = 0f;
    }

    public static void initLayout() {
        videoView = SUtils.getActivity().findViewById(R.id.video_view);

        skipButton = SUtils.getActivity().findViewById(R.id.skip_button);

        statusText = SUtils.getActivity().findViewById(R.id.status_text);
        sizeTextTemplate = SUtils.getActivity().getString(R.string.download_size_text);

        // The skip button may be absent from the layout, so it is only shown or hidden when it was
        // found.
        if(skipButton != null) {
            if (isUserCanSkip())
                skipButton.setVisibility(View.VISIBLE);
            else
                skipButton.setVisibility(View.INVISIBLE);
        }

        statusText.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when a save_game entry exists under the path from RetrieveSavePath. File.exists
     * also counts a directory of that name.
     */
    public static boolean isUserCanSkip() {
        String congratsPath = AndroidUtils.RetrieveSavePath();
        congratsPath += "/save_game";

        File file = new File(congratsPath);

        return file.exists();
    }

    public static boolean isVideoComplete() {
        return videoComplete;
    }

    public static boolean isVideoPlaying() {
        try {
            // The checks run in order, so a complete video or a null view returns false before
            // isPlaying is called. Any exception from the view also reads as not playing.
            return !isVideoComplete() && videoView != null && videoView.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    public static void pause() {
        if(isVideoPlaying()) {
            // Stores the position before pausing so that play resumes from the same point.
            savedPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    public static void play() {
        if (videoView != null && !isVideoPlaying()) {
            // Clears the flag that stop set; otherwise isVideoPlaying would stay false after a
            // restart.
            videoComplete = false;
            videoView.seekTo(savedPosition);
            videoView.requestFocus();
            videoView.start();
        }
    }
    public static void setDownloadPercentage(float percentage) {
        downloadPercentage = percentage;
    }

    public static void stop() {
        // The flag is set even when there is no view. Nulling the view makes play and prepareVideo
        // do nothing until initLayout finds the view again.
        videoComplete = true;
        if(videoView != null) {
            videoView.stopPlayback();
            savedPosition = 0;
            videoView = null;
        }
    }

    public static void updateText() {
        if(isVideoPlaying()) {
            // Posts only while the video is playing, so progress text stops changing once the
            // video is complete or stopped. Exceptions inside the posted task are swallowed.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (statusText != null) {
                            statusText.setText(sizeTextTemplate.replace("{SIZE}", "" + sizeFormat.format(downloadPercentage)));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }


    /**
     * Returns false when there is no bound view. Playback starts in the prepared callback, not
     * here. An error, the end of the video and the skip button all call stop, which marks the
     * video complete.
     */
    public boolean prepareVideo() {
        videoComplete = false;
        if(videoView == null)
            return false;

        try {
            videoView.setVideoURI(videoUri);

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    mediaPlayer = player;
                    mediaPlayer.start();
                }
            });

            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stop();
                    // Returning true marks the error as handled by this listener.
                    return true;
                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                }
            });

            if(skipButton != null){
                skipButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        stop();
                    }
                });
            }
        } catch (Exception ex){
            // Dropping the view on failure makes later play and prepareVideo calls do nothing.
            videoView = null;
            ex.printStackTrace();
            return false;
        }
        return true;
    }


}
