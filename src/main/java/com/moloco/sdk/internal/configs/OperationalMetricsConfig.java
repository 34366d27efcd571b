/*
 * Holds the operational metrics endpoint and a MetricsConfig as static constants, both assigned
 * once in the static initializer and read back through their getters.
 */
package com.moloco.sdk.internal.configs;

import androidx.annotation.VisibleForTesting;

import org.jetbrains.annotations.NotNull;

public final class OperationalMetricsConfig {
    public static final String metricsUrl;
    public static final MetricsConfig metricsConfig;

    static {
        metricsUrl = "https://sdkopmetrics-us.dsp-api.example/v1/sdk/send/metrics/operational";
        // The config repeats the endpoint literal instead of reading metricsUrl, so both must be
        // edited together; 600 is passed through as given.
        metricsConfig = new MetricsConfig("https://sdkopmetrics-us.dsp-api.example/v1/sdk/send/metrics/operational", 600);
    }

    @NotNull
    public static final String getMetricsUrl() {
        return metricsUrl;
    }

    @NotNull
    public static final MetricsConfig getMetricsConfig() {
        return metricsConfig;
    }

    /**
     * otherwise = 2 is VisibleForTesting.PRIVATE, so lint flags calls from non-test code.
     */
    @VisibleForTesting(otherwise = 2)
    public static void resetForTesting() {
    }
}
