package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

/**
 * Listens to a media download's stream, as MediaDownloader takes it.
 */
public interface MediaStreamListener {
}
