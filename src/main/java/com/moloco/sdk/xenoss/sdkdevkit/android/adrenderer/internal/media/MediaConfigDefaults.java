/*
 * Builds one shared MediaConfig at class load with streaming off and a 1.0-second minimum playable
 * duration; the getter returns that instance.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import org.jetbrains.annotations.NotNull;

public final class MediaConfigDefaults {

    public static final MediaConfig defaultConfig = new MediaConfig(512000, false, 1.0d, 209715200);

    @NotNull
    public static final MediaConfig getDefaultConfig() {
        return defaultConfig;
    }
}
