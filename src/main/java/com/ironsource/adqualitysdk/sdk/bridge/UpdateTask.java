/*
 * Stores a JsBridgeHandler, a JSON payload and three arguments so that handler.update can run
 * later as a Task2, passing them unchanged in constructor order.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class UpdateTask extends Task2 {
    private JsBridgeHandler handler;
    private JSONObject payload;
    private Object firstArg;
    private Object secondArg;
    private Object thirdArg;

    UpdateTask(JsBridgeHandler handler, JSONObject payload, Object firstArg, Object secondArg, Object thirdArg) {
        this.handler = handler;
        this.payload = payload;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * The fields are written only in the constructor, so each run makes an identical update call.
     */
    @Override
    public final void run() {
        handler.update(payload, firstArg, secondArg, thirdArg);
    }
}
