package com.moloco.sdk.internal.configs;

/**
 * Where operational metrics are sent, and the interval between sends.
 */
public final class MetricsConfig {
    public final String url;
    public final int interval;

    public MetricsConfig(String url, int interval) {
        this.url = url;
        this.interval = interval;
    }
}
