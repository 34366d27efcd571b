/*
 * Wraps an app key and derives a versioned storage key from it.
 */
package com.moloco.sdk.internal.services.init

data class CacheKey(val appKey: String) {
    fun getEntries(): List<Any> {
        return emptyList()
    }

    fun getStorageKey(): String {
        // For appKey "abc" this returns "abc___v1".
        return "${appKey}___v1"
    }
}
