/*
 * Gson wrapper for the reply's user key; token is null when the server omits it.
 */
package io.didomi.sdk.user.sync.http

import com.google.gson.annotations.SerializedName

internal data class ResponseUser(
    @SerializedName("token")
    val token: ResponseToken?,
) {

    override fun toString(): String {
        return "ResponseUser(token=$token)"
    }
}
