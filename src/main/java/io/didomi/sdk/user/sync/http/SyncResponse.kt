/*
 * Top-level Gson target of a sync reply; consents sit at user.token.consents, and each step may be
 * null.
 */
package io.didomi.sdk.user.sync.http

import com.google.gson.annotations.SerializedName

internal data class SyncResponse(
    @SerializedName("synced")
    val synced: Boolean?,
    @SerializedName("user")
    val user: ResponseUser?,
) {
    override fun toString(): String {
        return "SyncResponse(synced=$synced, user=$user)"
    }
}
