// Stand-in for ironSource mediation's network init callback of an adapter.
package com.ironsource.mediationsdk;

public interface INetworkInitCallbackListener {
    void onNetworkInitCallbackSuccess();

    void onNetworkInitCallbackFailed(String errorMessage);

    void onNetworkInitCallbackLoadSuccess(String instanceId);
}
