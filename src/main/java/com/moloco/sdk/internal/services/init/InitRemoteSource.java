/*
 * Suspending contract for fetching init data for an app key and mediation info, taking a
 * MetricsRecorder alongside.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.publisher.MediationInfo;

public interface InitRemoteSource {
    Object fetchInit(String appKey, MediationInfo mediationInfo, MetricsRecorder metricsRecorder, kotlin.coroutines.Continuation continuation);
}
