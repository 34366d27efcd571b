/*
 * Handler that turns the argument list into a String with a BridgeBase helper, passes it to the
 * bridge's initialize, and then returns a BridgeBase value for that same bridge.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class BridgeBaseHandler1 implements BridgeBase.Handler2 {
    private BridgeBase bridge;

    BridgeBaseHandler1(BridgeBase bridgeBase) {
        this.bridge = bridgeBase;
    }

    @Override
    public final Object invoke(List<Object> list, CallContext callContext) {
        this.bridge.initialize((String) BridgeBase.access$35700(list, String.class));
        // This runs only after initialize returns, so the value comes from the already initialized
        // bridge.
        return BridgeBase.access$36400(this.bridge);
    }
}
