/*
 * Decides what the holder's loader does next. It calls retry when the settings config is disabled;
 * when the config is enabled, it calls load only if the holder has not loaded yet.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class RetryTask extends Task2 {
    private ServiceLocator.ArRequestHolder holder;

    RetryTask(ServiceLocator.ArRequestHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (!holder.getSettings().getConfig().isEnabled()) {
            ServiceLocator.ArRequestHolder.getLoader(holder).retry();
        } else {
            if (!holder.isLoaded()) {
                ServiceLocator.ArRequestHolder.getLoader(holder).load();
            }
        }
    }
}
