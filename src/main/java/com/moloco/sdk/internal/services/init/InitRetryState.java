package com.moloco.sdk.internal.services.init;

/**
 * The state of an init attempt that InitRetryPolicy schedules again.
 */
public final class InitRetryState {
}
