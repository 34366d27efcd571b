/*
 * Handler that hands the bridge and its first argument, cast to String, to a BridgeBase helper and
 * returns the helper's result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class BridgeBaseHandler2 implements BridgeBase.Handler2 {
    private BridgeBase bridge;

    BridgeBaseHandler2(BridgeBase bridgeBase) {
        this.bridge = bridgeBase;
    }

    @Override
    public final Object invoke(List<Object> list, CallContext callContext) {
        // An empty list throws IndexOutOfBoundsException, and a non-String first element throws
        // ClassCastException.
        return BridgeBase.access$37500(this.bridge, (String) list.get(0));
    }
}
