package com.moloco.sdk.acm.http;

import s9.l;

/**
 * Sends operational metrics and hands the outcome to the given callback.
 */
public interface HttpMetricsSender {
    Object send(OperationalMetrics operationalMetrics, l callback, n9.c_2 continuation);
}
