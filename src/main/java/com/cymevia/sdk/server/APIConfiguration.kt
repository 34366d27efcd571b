/*
 * Base for the parameter sets and URLs that APIManager sends, with a session id that is fetched
 * once and then reused.
 */
package com.cymevia.sdk.server

import android.content.ContentValues
import android.content.Context
import com.cymevia.general.utils.Utils

/**
 * Used to generate server API parameters.
 */
abstract class APIConfiguration {
    var mSessionId: String? = null

    protected fun setSessionIfa(context: Context, contentValues: ContentValues) {
        contentValues.put("ifa", getSessionId(context))
        contentValues.put("ifa_type", "sessionid")
    }

    /**
     * The first call stores the value from Utils.getSessionId; later calls return the cached value
     * whatever context is passed, until mSessionId is set back to null.
     */
    protected fun getSessionId(context: Context): String {
        if (mSessionId == null) {
            mSessionId = Utils.getSessionId(context)
        }
        return mSessionId!!
    }

    abstract fun getBasicParameters(context: Context): ContentValues

    abstract fun getInitSDKUrl(context: Context): String

    abstract fun getWaterfallParameters(context: Context): ContentValues

    abstract fun getWaterfallUrl(context: Context): String

    abstract fun getSignalData(context: Context): ContentValues

    abstract fun getWebViewParameters(context: Context): ContentValues
}
