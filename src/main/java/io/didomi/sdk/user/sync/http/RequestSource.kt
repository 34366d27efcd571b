/*
 * Gson-mapped origin of a sync call, sent as the source key of SyncRequest; all four values are
 * non-null strings.
 */
package io.didomi.sdk.user.sync.http

import com.google.gson.annotations.SerializedName

internal data class RequestSource(
    @SerializedName("domain")
    val domain: String,
    @SerializedName("key")
    val key: String,
    @SerializedName("version")
    val version: String,
    @SerializedName("type")
    val type: String,
) {
    override fun toString(): String {
        return "RequestSource(domain=$domain, key=$key, version=$version, type=$type)"
    }
}
