/*
 * Gson wrapper found at ResponseUser.token, carrying the nullable consents section of a sync
 * reply.
 */
package io.didomi.sdk.user.sync.http

import com.google.gson.annotations.SerializedName

internal data class ResponseToken(
    @SerializedName("consents")
    val consents: ResponseConsents?,
) {
    override fun toString(): String {
        return "ResponseToken(consents=$consents)"
    }
}
