/*
 * Holds a MediaCache result together with a string naming the fetch type.
 */
package com.moloco.sdk.internal.services.init

import com.moloco.sdk.internal.MediaCache

data class FetchState(
    val sdkInitResult: MediaCache,
    val fetchType: String
)
