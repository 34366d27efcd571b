package com.moloco.sdk;

/**
 * The SDK's init messages; SDKInitResponse is the answer to an init request.
 */
public final class Init {

    public static final class SDKInitResponse {
    }
}
