package com.moloco.sdk.acm.http;

/**
 * A batch of operational metrics that an HttpMetricsSender sends.
 */
public final class OperationalMetrics {
}
