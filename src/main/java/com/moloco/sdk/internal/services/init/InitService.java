/*
 * Suspending init contract: initialize with an app key and mediation info, load the init config,
 * and read the init response without suspending.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.Init;
import com.moloco.sdk.publisher.MediationInfo;

public interface InitService {
    Object initialize(String appKey, MediationInfo mediationInfo, kotlin.coroutines.Continuation continuation);

    Init.SDKInitResponse getInitResponse();

    Object loadInitConfig(kotlin.coroutines.Continuation continuation);
}
