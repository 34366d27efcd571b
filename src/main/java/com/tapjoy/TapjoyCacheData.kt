/*
 * Represents a cached web asset: it maps the URL's extension to a MIME type, checks expiry against
 * the wall clock, and converts to and from JSON. The JSON stores remaining seconds, not an
 * absolute time, so fromJson restarts the countdown from when the JSON is read.
 */
package com.tapjoy

import java.util.concurrent.TimeUnit
import org.json.JSONObject

data class TapjoyCacheData(
    val url: String,
    val localFilePath: String,
    val expiresAt: Long,
    val offerId: String? = null
) {

    fun getMimeType(): String {
        var path = url
        // Drops one trailing dot, so "page.html." still yields "html"; a URL with no dot gives ""
        // and the octet-stream fallback.
        if (path.endsWith(".")) {
            path = path.substring(0, path.length - 1)
        }
        val extension = if (path.lastIndexOf('.') != -1) {
            path.substring(path.lastIndexOf('.') + 1)
        } else {
            ""
        }
        return when (extension) {
            "html" -> "text/html"
            "css" -> "text/css"
            "js" -> "text/javascript"
            else -> "application/octet-stream"
        }
    }

    fun isExpired(): Boolean {
        return expiresAt <= System.currentTimeMillis()
    }

    fun toJson(): String {
        val jsonObject = JSONObject().apply {
            put("url", url)
            put("localFilePath", localFilePath)
            // Whole seconds left, truncated; this is negative once expired.
            put("timeToLive", (expiresAt - System.currentTimeMillis()) / 1000)
            offerId?.let { put("offerId", it) }
        }
        return jsonObject.toString()
    }

    companion object {
        fun fromJson(json: String): TapjoyCacheData? {
            val jsonObject = JSONObject(json)
            // Falls back to the "assetURL" key, then to "".
            val url = jsonObject.optString("url", jsonObject.optString("assetURL", ""))
            val localFilePath = jsonObject.optString("localFilePath", "")
            // A missing timeToLive means one day, converted to milliseconds.
            val ttl = jsonObject.optLong("timeToLive", TimeUnit.DAYS.toSeconds(1)) * 1000
            val expiresAt = System.currentTimeMillis() + ttl
            // A missing offerId becomes "" rather than null, so toJson later writes it back.
            val offerId = jsonObject.optString("offerId", "")
            return TapjoyCacheData(url, localFilePath, expiresAt, offerId)
        }
    }
}
