/*
 * Immutable value holder for media download and streaming settings: chunk size, streaming flag,
 * minimum playable duration in seconds on timeout, and disk cache cleanup limit. Equality, hashing
 * and toString cover all four fields, and copy plus copy$default build modified instances without
 * touching the original.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class MediaConfig {
    public final int chunkSize;
    public final double minStreamingPlayableDurationOnTimeoutSecs;
    public final boolean isStreamingEnabled;
    public final int mediaCacheDiskCleanUpLimit;

    /**
     * Argument order (chunkSize, isStreamingEnabled, duration, limit) differs from the field
     * declaration order; callers must pass the boolean second.
     */
    public MediaConfig(int chunkSize, boolean isStreamingEnabled, double minStreamingPlayableDurationOnTimeoutSecs, int mediaCacheDiskCleanUpLimit) {
        this.chunkSize = chunkSize;
        this.isStreamingEnabled = isStreamingEnabled;
        this.minStreamingPlayableDurationOnTimeoutSecs = minStreamingPlayableDurationOnTimeoutSecs;
        this.mediaCacheDiskCleanUpLimit = mediaCacheDiskCleanUpLimit;
    }

    // Each set bit of the mask takes that argument from the current instance.
    public static MediaConfig copy$default(MediaConfig mediaConfig, int chunkSize, boolean streamingEnabled, double duration, int cleanUpLimit, int mask, Object marker) {
        // Example: mask 5 (bits 1 and 4) keeps the passed streaming flag and cleanup limit but
        // takes chunkSize and duration from mediaConfig.
        if ((mask & 1) != 0) {
            chunkSize = mediaConfig.chunkSize;
        }
        if ((mask & 2) != 0) {
            streamingEnabled = mediaConfig.isStreamingEnabled;
        }
        boolean resolvedStreamingEnabled = streamingEnabled;
        if ((mask & 4) != 0) {
            duration = mediaConfig.minStreamingPlayableDurationOnTimeoutSecs;
        }
        double resolvedDuration = duration;
        if ((mask & 8) != 0) {
            cleanUpLimit = mediaConfig.mediaCacheDiskCleanUpLimit;
        }
        // Delegates to copy, so the result is a new instance even when mask is 15 and every value
        // comes from the original.
        return mediaConfig.copy(chunkSize, resolvedStreamingEnabled, resolvedDuration, cleanUpLimit);
    }

    public final MediaConfig copy(int chunkSize, boolean isStreamingEnabled, double minStreamingPlayableDurationOnTimeoutSecs, int mediaCacheDiskCleanUpLimit) {
        return new MediaConfig(chunkSize, isStreamingEnabled, minStreamingPlayableDurationOnTimeoutSecs, mediaCacheDiskCleanUpLimit);
    }

    public final int getChunkSize() {
        return this.chunkSize;
    }

    public final int getMediaCacheDiskCleanUpLimit() {
        return this.mediaCacheDiskCleanUpLimit;
    }

    public final double getMinStreamingPlayableDurationOnTimeoutSecs() {
        return this.minStreamingPlayableDurationOnTimeoutSecs;
    }

    public final boolean isStreamingEnabled() {
        return this.isStreamingEnabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaConfig)) {
            return false;
        }
        MediaConfig mediaConfig = (MediaConfig) obj;
        if (this.chunkSize != mediaConfig.chunkSize) {
            return false;
        }
        // Double.compare is used instead of == so two NaN durations count as equal while 0.0 and
        // -0.0 do not, matching Double.hashCode below.
        return this.isStreamingEnabled == mediaConfig.isStreamingEnabled && Double.compare(this.minStreamingPlayableDurationOnTimeoutSecs, mediaConfig.minStreamingPlayableDurationOnTimeoutSecs) == 0 && this.mediaCacheDiskCleanUpLimit == mediaConfig.mediaCacheDiskCleanUpLimit;
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order with multiplier 31; int overflow simply wraps,
        // which keeps the hash deterministic.
        return ((((Integer.hashCode(this.chunkSize) * 31) + Boolean.hashCode(this.isStreamingEnabled)) * 31) + Double.hashCode(this.minStreamingPlayableDurationOnTimeoutSecs)) * 31 + Integer.hashCode(this.mediaCacheDiskCleanUpLimit);
    }

    @Override
    public String toString() {
        return "MediaConfig(chunkSize=" + this.chunkSize + ", isStreamingEnabled=" + this.isStreamingEnabled + ", minStreamingPlayableDurationOnTimeoutSecs=" + this.minStreamingPlayableDurationOnTimeoutSecs + ", mediaCacheDiskCleanUpLimit=" + this.mediaCacheDiskCleanUpLimit + ')';
    }
}
