/*
 * Captures a JsBridgeHandler, a JSON payload and two arguments so that handler.track can run later
 * as a Task2 with them passed unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class TrackTask extends Task2 {

    private JsBridgeHandler handler;
    private JSONObject payload;
    private Object firstArg;
    private Object secondArg;

    TrackTask(JsBridgeHandler handler, JSONObject payload, Object firstArg, Object secondArg) {
        this.handler = handler;
        this.payload = payload;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        // Arguments go to track in the same order the constructor took them.
        handler.track(payload, firstArg, secondArg);
    }
}
