/*
 * Sends GET or POST requests through HttpURLConnection and packs the status code and body into a
 * ResponseData, with a single shared instance. Both methods refuse plain-http URLs unless
 * TestUtils.isMultiEnv() is true. They use 10-second connect and read timeouts, log IO failures
 * instead of throwing, and always disconnect in finally. GET appends all parameters to the query
 * string and can read a header into the result, while POST sends them as a form body.
 */
package com.cymevia.sdk.server

import android.content.ContentValues
import android.net.Uri
import com.cymevia.general.utils.KPLogger
import com.cymevia.sdk.utils.TestUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class HttpClient private constructor() {
    /**
     * Every key in values, including User-Agent, access_token and publisher_id, is appended to the
     * query, and some of them are also sent as headers below.
     */
    fun makeGetConnection(
        url: String,
        values: ContentValues?,
        isForceGDPR: Boolean
    ): ResponseData {
        val mResult = ResponseData()
        // Returns a result holding code 461 without opening a connection.
        if (!TestUtils.isMultiEnv() && url.startsWith("http://")) {
            mResult.setResponseCode(461)
            return mResult
        }
        var con: HttpURLConnection? = null
        try {
            val fullUrl = StringBuilder(url)
            if (values != null && values.size() > 0) {
                // A '?' at index 0 counts as no query, so a new '?' is added in that case too.
                val separate = url.indexOf('?') <= 0
                if (separate) fullUrl.append("?")
                val keys: Iterator<String> = values.keySet().iterator()
                if (separate || url.endsWith("&")) {
                    if (keys.hasNext()) {
                        val key = keys.next()
                        fullUrl.append(key).append("=").append(Uri.encode(values.getAsString(key)))
                    }
                }
                while (keys.hasNext()) {
                    val key = keys.next()
                    fullUrl.append("&").append(key).append("=")
                        .append(Uri.encode(values.getAsString(key)))
                }
            }

            val mUrl: URL = URL(fullUrl.toString())
            con = mUrl.openConnection() as HttpURLConnection
            con.requestMethod = "GET"
            con.setRequestProperty("Content-length", "0")
            con.setChunkedStreamingMode(0)
            con.useCaches = false
            con.allowUserInteraction = false
            con.connectTimeout = 10000
            con.readTimeout = 10000
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            // The header value is publisher_id and access_token joined by "::", both taken from
            // the same values that form the query.
            con.setRequestProperty(
                "Access-Key",
                values?.getAsString("publisher_id") + "::" + values?.getAsString("access_token")
            )
            if (values != null && values.containsKey("User-Agent")) {
                con.setRequestProperty("User-Agent", values.getAsString("User-Agent"))
            }
            con.connect()
            val responseCode = con.responseCode
            mResult.setResponseCode(responseCode)
            // A body is read for both 200 and 204. For any other code, only the code is kept, and
            // the data stays as ResponseData's default.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                if (isForceGDPR) {
                    val headerFields: Map<String?, List<String>>? = con.getHeaderFields()
                    if (headerFields != null) {
                        val fieldSet = headerFields.keys
                        if (fieldSet != null) {
                            for (key in fieldSet) {
                                // The first header whose name matches sets the flag, and
                                // getHeaderFieldInt falls back to 1 when its value is not an
                                // integer. Null header keys never match.
                                if (APIManager.GDPR_APPLIES_HEADER_KEY.equals(key, ignoreCase = true)) {
                                    mResult.setForceGdprApplies(
                                        con.getHeaderFieldInt(
                                            key,
                                            1
                                        )
                                    )
                                    break
                                }
                            }
                        }
                    }
                }
                val `is`: InputStream = BufferedInputStream(con.inputStream)
                mResult.setData(
                    StreamToStringConverter.readStream(
                        `is`,
                        null,
                        false
                    )
                )
            } else {
                KPLogger.e("Server response " + responseCode + " for request:\n" + url)
            }
        } catch (e: IOException) {
            // MalformedURLException is an IOException, so a bad URL also ends up here, with
            // whatever response code was set before the failure.
            KPLogger.e(
                " \n" +
                        "                    IO Exception GET request! \n" +
                        "                    " + e.message
            )
        } finally {
            con?.disconnect()
        }
        return mResult
    }

    fun makePostConnection(url: String, contentValues: ContentValues): ResponseData {
        val mResult = ResponseData()
        if (!TestUtils.isMultiEnv() && url.startsWith("http://")) {
            mResult.setResponseCode(461)
            return mResult
        }
        var con: HttpURLConnection? = null
        try {
            val mUrl: URL = URL(url)
            con = mUrl.openConnection() as HttpURLConnection
            con.setRequestMethod("POST")
            con.setChunkedStreamingMode(0)
            con.setUseCaches(false)
            con.setAllowUserInteraction(false)
            con.setConnectTimeout(10000)
            con.setReadTimeout(10000)
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")

            // Create the form content
            con.setDoInput(true)
            con.setDoOutput(true)

            // getOutputStream opens the connection implicitly, so the body is written before the
            // connect() call below, which then has no further effect.
            val os: OutputStream = BufferedOutputStream(con.getOutputStream())
            val writer: BufferedWriter = BufferedWriter(OutputStreamWriter(os, "UTF-8"))
            try {
                writer.write(getPostDataString(contentValues))
                writer.flush()
            } finally {
                writer.close()
                os.close()
            }

            con.connect()

            val responseCode = con.getResponseCode()
            mResult.setResponseCode(responseCode)
            // Unlike GET, only 200 leads to a body being read.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val ism: InputStream = BufferedInputStream(con.getInputStream())
                mResult.setData(
                    StreamToStringConverter.readStream(
                        ism,
                        null,
                        false
                    )
                )
            }
        } catch (e: IOException) {
            KPLogger.e(
                " \n" +
                        "                IO Exception POST request! \n" +
                        "                " + e.message
            )
        } finally {
            con?.disconnect()
        }
        return mResult
    }

    /**
     * Builds key=value pairs joined by '&'. Keys are not encoded, and values go through
     * URLEncoder, so {a:"x y"} gives "a=x+y". A null value becomes the text "null".
     */
    @Throws(UnsupportedEncodingException::class)
    private fun getPostDataString(values: ContentValues): String {
        var key: String
        val result = StringBuilder()
        var first = true
        val names = values.keySet().iterator()
        while (names.hasNext()) {
            if (first) first = false
            else result.append("&")
            key = names.next()

            result.append(key)
            result.append("=")

            val s: String? = values.getAsString(key)
            result.append(URLEncoder.encode(s.toString(), "UTF-8"))
        }
        return result.toString()
    }

    enum class RequestType {
        GET, POST
    }

    companion object {
        @Volatile
        private var instance: HttpClient? = null

        fun getInstance(): HttpClient =
            instance ?: synchronized(this) {
                instance ?: HttpClient().also { instance = it }
            }
    }
}
