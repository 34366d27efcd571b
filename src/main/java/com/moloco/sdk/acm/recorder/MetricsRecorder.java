package com.moloco.sdk.acm.recorder;

/**
 * Records operational metrics of an SDK call.
 */
public final class MetricsRecorder {
}
