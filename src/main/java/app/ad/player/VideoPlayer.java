/*
 * Declares a video player contract: callers set a data source and surface, drive playback through
 * start, pause, seek, resume and release, and query state, position, duration and buffering.
 * Nested listener interfaces report progress, player events, mute changes and size changes back to
 * callers.
 */
package app.ad.player;

import android.graphics.SurfaceTexture;

import com.bykv.vk.openvk.sw.sw.sw.ggv.ggv;

import o.MediaInfo;

public interface VideoPlayer {

   boolean setDataSource(ggv data);

   void setSurface(SurfaceTexture surface);

   boolean setVolume(float volume);

   void setOption(boolean isLoop, String option);
   void setListener(PlayerEventListener listener);

   void start();

   void pause();

   void seekTo(long seekTimeInMs);

   void resume();

   void release();

   int getState();

   MediaInfo getMediaInfo();

   PlayerView getPlayerView();

   boolean isPlaying();

   long getCurrentPosition();

   long getDuration();

   int getBufferPercent();
   long getBufferedPosition();

   boolean isLooping();

   boolean isUpdating();

   void destroy();

   interface ProgressListener {

      void onProgress(long duration, long position);

      void onStart();

      void onPause();

      void onResume();

      void onComplete();

   }

   interface PlayerEventListener {

      void onError(long duration, int errorCode);

      void onPrepared();

      /**
       * Current and buffered positions arrive together, so one update carries both values.
       */
      void onTimeUpdate(long currentPosition, long bufferedPosition);

      void onBufferingUpdate(long bufferedPosition, int bufferPercent);
   }

   interface MuteListener {
      void onMuteChanged(boolean isMuted);
   }

   interface SizeListener {
      void onSizeChanged(int width, int height);
   }
}
