/*
 * Supplies two MediaCache instances, one for disk and one for memory.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import com.moloco.sdk.internal.MediaCache;

public interface MediaCacheProvider {
    MediaCache getDiskCache();

    MediaCache getMemoryCache();
}
