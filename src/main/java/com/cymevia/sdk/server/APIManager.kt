/*
 * Builds request parameters from an APIConfiguration and hands them to RequestAsyncTask, which
 * also receives the result callback. The waterfall request is built inside a KPAsyncTask whose
 * onPostExecute starts the connection, and it is the only request here that is signed with a
 * timestamp and a hash over its parameters. Signal data and webview parameters are returned
 * directly as encoded strings rather than sent.
 */
package com.cymevia.sdk.server

import android.content.ContentValues
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import com.cymevia.general.structure.ContentData
import com.cymevia.general.utils.EncoderUtils
import com.cymevia.general.utils.KPAsyncTask
import com.cymevia.general.utils.PropertiesObj
import com.cymevia.general.utils.Utils
import com.cymevia.sdk.extensions.toJsonString
import com.cymevia.sdk.utils.TestUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Aggregate data on-demand and pass it into concrete AsyncTask for HTTP client in specific thread.
 *
 * Results of calls are handled as callbacks from specific AsyncTask
 */
class APIManager(
    private val context: Context,
    private val apiConfiguration: APIConfiguration,
    val publisherId: String,
    val token: String
) {
    private val TAG: String = APIManager::class.java.simpleName
    private val METHOD_NAME_KEY = "method_name"

    /**
     * Sorting the keys makes the string repeatable, because ContentValues gives no key order. For
     * example, {b:"2", a:"1"} with timestamp 100 and token "t" hashes "12100t". A null value
     * appends the text "null".
     */
    private fun generateRequestHash(values: ContentValues, timestamp: Long, token: String): String {
        val keys: Set<String> = values.keySet()
        val paramNames: MutableList<String> = ArrayList<String>()
        paramNames.addAll(keys)
        paramNames.sort()            //MUST SORT


        val postInputs = StringBuilder()
        for (n in paramNames.indices) {
            postInputs.append(values.getAsString(paramNames[n]))
        }

        // Values are concatenated with no separators, and the timestamp and token are appended
        // last.
        postInputs.append(timestamp).append(token)

        return EncoderUtils.SHA1(postInputs.toString())
    }

    private fun startServerConnection(
        context: Context,
        url: String,
        requestType: HttpClient.RequestType?,
        apiRequestType: APIRequestType,
        values: ContentValues,
        retries: Int,
        callback: APIResultCallback<*>?,
        cacheable: Boolean
    ) {
        // Plain-http URLs are dropped here unless TestUtils.isMultiEnv() is true, so no task runs
        // and the callback is never invoked.
        if (!TestUtils.isMultiEnv() && url.startsWith("http://")) return

        RequestAsyncTask(
            context,
            url,
            requestType,
            apiRequestType,
            values,
            retries,
            callback,
            cacheable
        ).execute()
    }

    @Throws(JSONException::class)
    fun getSignalData(widgetType: String): String {
        val signals = apiConfiguration.getSignalData(context)
        signals.put("widget_type", widgetType)


        // NO_WRAP keeps the Base64 output on one line, so it can be passed as a single string.
        val data = Base64.encodeToString(signals.toJsonString(false).toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        return data
    }

    fun getWebViewParameters(widgetType: String): String {
        val contentValues = apiConfiguration.getWebViewParameters(context)
        val map = HashMap<String, Any?>()
        for (key in contentValues.keySet()) {
            map[key] = contentValues[key]
        }
        // These two entries are set after the configuration values are copied, so they replace any
        // keys of the same name.
        map["cb"] = Utils.getCacheBuster()
        map["widget_type"] = widgetType

        // waterfall_url is added only in the test app and only when the override is non-empty.
        if (TestUtils.isTestApp()) {
            val waterfallUrl = TestUtils.getOverrideWaterfallUrl(context, null)
            if (!TextUtils.isEmpty(waterfallUrl)) {
                map["waterfall_url"] = waterfallUrl!!
            }
        }
        return JSONObject(map).toString()
    }

    fun initSDK(resultCallback: APIResultCallback<PropertiesObj?>) {
        val values = apiConfiguration.getBasicParameters(context)
        values.put(METHOD_NAME_KEY, "initSDK")

        startServerConnection(
            context,
            apiConfiguration.getInitSDKUrl(context),
            HttpClient.RequestType.GET,
            APIRequestType.INIT_SDK,
            values,
            1,
            resultCallback,
            true
        )
    }

    fun loadWaterfall(
        styleId: String?,
        widgetType: String?,
        rewarded: String?,
        callback: APIResultCallback<ContentData?>?
    ) {
        WaterfallParamsTask(styleId, widgetType, rewarded, callback).execute()
    }

    inner class WaterfallParamsTask(
        private val styleId: String?,
        private val widgetType: String?,
        private val rewarded: String?,
        private val resultCallback: APIResultCallback<*>?
    ) : KPAsyncTask<ContentValues>() {
        /**
         * The order matters: ts is put before hashing, so it is both among the sorted values and
         * appended again, while hash and User-Agent are added after and are not covered by the
         * hash.
         */
        override fun doInBackground(): ContentValues {
            val values = apiConfiguration.getWaterfallParameters(context)
            values.put(METHOD_NAME_KEY, "waterfall")
            values.put("style_id", styleId)
            values.put("widget_type", widgetType)
            values.put("is_rewarded", rewarded)

            // Seconds, not milliseconds: 123456789 ms becomes 123456.
            val ts = System.currentTimeMillis() / 1000
            values.put("ts", ts)
            values.put("hash", generateRequestHash(values, ts, token))
            values.put("User-Agent", Utils.getDefaultUserAgent())

            return values
        }

        /**
         * Takes the ContentValues type that doInBackground returns and sends them as a GET to the
         * waterfall URL.
         */
        override fun onPostExecute(contentValues: ContentValues) {
            startServerConnection(
                context,
                apiConfiguration.getWaterfallUrl(context),
                HttpClient.RequestType.GET,
                APIRequestType.LOAD_WATERFALL,
                contentValues,
                1,
                resultCallback,
                true
            )
        }
    }

    companion object {
        /**
         * HttpClient matches this response header name case-insensitively.
         */
        const val GDPR_APPLIES_HEADER_KEY: String = "kdz-force-gdpr"
    }
}
