/*
 * Top-level body of a sync call, pairing a RequestSource and a RequestUser under keys source and
 * user.
 */
package io.didomi.sdk.user.sync.http

import com.google.gson.annotations.SerializedName

internal data class SyncRequest(
    @SerializedName("source")
    val source: RequestSource,
    @SerializedName("user")
    val user: RequestUser,
) {
    override fun toString(): String {
        return "SyncRequest(source=$source, user=$user)"
    }
}
