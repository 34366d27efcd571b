/*
 * Suspending contract that turns an input string into a fetched token result.
 */
package com.moloco.sdk.internal.bidtoken;

public interface BidTokenFetcher {
    Object fetchToken(String input, kotlin.coroutines.Continuation continuation);
}
