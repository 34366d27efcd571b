/*
 * Contract for checking cached or valid media files and for downloading a URL into a file with an
 * optional stream listener. DefaultImpls supplies the default-argument entry point, which fills in
 * a null listener before delegating to the interface method.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.MediaStreamListener;

import java.io.File;

import kotlin.coroutines.Continuation;

public interface MediaDownloader {

    boolean isMediaCached(File file);

    boolean isMediaValid(File file);

    Object downloadMedia(String url, File file, String fileName, MediaStreamListener streamListener, Continuation continuation);

    public static final class DefaultImpls {
        // Bit 8 of the mask means the stream listener was left at its default.
        public static Object downloadMedia(MediaDownloader mediaDownloader, String url, File file, String fileName, MediaStreamListener streamListener, Continuation continuation, int mask, Object marker) {
            // A non-null marker signals a super call with defaults, which this target cannot
            // dispatch, so it fails fast.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: downloadMedia");
            }
            if ((mask & 8) != 0) {
                streamListener = null;
            }
            return mediaDownloader.downloadMedia(url, file, fileName, streamListener, continuation);
        }
    }
}
