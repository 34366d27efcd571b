/*
 * Checks whether JsonKeys.keys contains the stored key, and only in that case posts a
 * ContainsCheckCallback wrapping this task to TaskRunner2.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ContainsCheckTask extends Task2 {
    final KeyDispatcher owner;
    private String key;

    ContainsCheckTask(KeyDispatcher owner, String key) {
        super();
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void run() {
        if (JsonKeys.keys.contains(key)) {
            TaskRunner2.post(new ContainsCheckCallback(this));
        }
    }
}
