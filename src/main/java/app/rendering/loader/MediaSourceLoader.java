/*
 * Declares loading of a media source for a native ad view, either through a callback that receives
 * a value or an error, or as Kotlin suspend-style calls that take a Continuation. Preload and
 * release use the same callback form.
 */
package app.rendering.loader;

import io.bidmachine.rendering.model.MediaSource;
import io.bidmachine.rendering.model.UrlMediaSource;

import kotlin.coroutines.Continuation;

public interface MediaSourceLoader {

   void load(MediaSource source, Object nativeAdView, LoadCallback callback);


   void preload(MediaSource source, Object nativeAdView, LoadCallback callback);


   void release(MediaSource source, Object nativeAdView, LoadCallback callback);


   Object loadAsync(MediaSource source, Object nativeAdView, Continuation cont);


   Object loadUrl(UrlMediaSource urlMediaSource, Object nativeAdView, Continuation cont);

   interface LoadCallback {


      void onSuccess(Object value);


      void onError(io.bidmachine.rendering.model.Error error);
   }
}
