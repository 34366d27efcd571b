/*
 * Handler that ignores both the argument list and the call context and returns the bridge's name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class BridgeBaseHandler4 implements BridgeBase.Handler2 {
    private BridgeBase bridge;

    BridgeBaseHandler4(BridgeBase bridgeBase) {
        this.bridge = bridgeBase;
    }

    @Override
    public final Object invoke(List<Object> list, CallContext callContext) {
        return this.bridge.getName();
    }
}
