/*
 * Exposes one shared Range with both bounds 0L, created at class load, so callers reuse it instead
 * of allocating a zero range each time.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import org.jetbrains.annotations.NotNull;

public final class StreamRangeDefaults {

    public static final MediaStreamState.Range zeroRange = new MediaStreamState.Range(0L, 0L);

    @NotNull
    public static final MediaStreamState.Range getZeroRange() {
        return zeroRange;
    }
}
