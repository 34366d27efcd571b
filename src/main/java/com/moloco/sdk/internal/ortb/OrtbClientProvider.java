/*
 * Builds one shared OrtbClientImpl from the default SdkRequestInfo on first use through a Kotlin
 * Lazy; getDefaultClient and getClient both return that cached instance.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.SdkRequestInfo;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

/**
 * Provides a lazily created default OrtbClient instance.
 */
public final class OrtbClientProvider {

    /**
     * LazyKt.lazy defaults to synchronized mode, so the lazy runs createClient at most once even
     * under concurrent first access.
     */
    public static final Lazy clientLazy = LazyKt.lazy(OrtbClientProvider::createClient);

    @NotNull
    public static final OrtbClient getDefaultClient() {
        return getClient();
    }

    /**
     * Calling this directly builds a separate client outside the cache.
     */
    public static final OrtbClientImpl createClient() {
        return new OrtbClientImpl(SdkRequestInfo.getDefault());
    }

    public static final OrtbClient getClient() {
        return (OrtbClient) clientLazy.getValue();
    }
}
