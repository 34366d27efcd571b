/*
 * Runs a single SDK HTTP request off the main thread, retrying with a growing pause, and turns the
 * raw response into a typed ResultData for a callback. doInBackground picks POST or GET through
 * the shared HttpClient, stopping early if the task is cancelled or a hosting Activity is
 * finishing or destroyed. It then hands the response to parseWebServiceResponse, which reads it
 * according to the APIRequestType. onPostExecute sends any missing or non-2xx result to onFailed
 * and any 2xx result to onServerResult, but only while the task is live and the Activity is still
 * usable.
 */
package com.cymevia.sdk.server

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import com.cymevia.general.structure.ContentData
import com.cymevia.general.utils.KPAsyncTask
import com.cymevia.general.utils.KPLogger
import com.cymevia.general.utils.PropertiesObj
import com.cymevia.sdk.consent.ConsentUtil
import org.json.JSONObject

/**
 * readGDPRHeaders reaches only the GET call; POST requests ignore it. numOfReconnectionsOnFail
 * counts retries, not attempts.
 */
class RequestAsyncTask(private val mContext: Context?, private val mServerUrl: String,
                                private val restRequestType: HttpClient.RequestType,
                                private val sdkRequestType: APIRequestType?,
                                private val mContentValues: ContentValues,
                                private var numOfReconnectionsOnFail: Int,
                                private val mResultCallback: APIResultCallback<*>?,
                                private var readGDPRHeaders:Boolean) : KPAsyncTask<ResultData<*>>() {
    private val TAG = RequestAsyncTask::class.java.simpleName

    override fun doInBackground(): ResultData<*>? {
        if (isCancelled) {
            return null
        }

        var restResponse: ResponseData? = null

        // The range is inclusive, so 2 retries means up to 3 attempts; a negative count runs no
        // attempt and yields null.
        for (i in 0..numOfReconnectionsOnFail) {

            // The Activity is checked before every attempt, so a screen closed during a back-off
            // pause stops the remaining retries.
            when (mContext) {
                is Activity -> {
                    if (mContext.isDestroyed) {
                        return null
                    }

                    if (mContext.isFinishing) {
                        return null
                    }
                }
            }

            if (isCancelled) {
                break
            }

            try {
                val client = HttpClient.getInstance()

                // Any other request type leaves restResponse null, so that attempt counts as
                // failed and is retried.
                if (restRequestType == HttpClient.RequestType.POST) {
                    restResponse = client.makePostConnection(mServerUrl, mContentValues)

                } else if (restRequestType == HttpClient.RequestType.GET) {
                    restResponse = client.makeGetConnection(mServerUrl, mContentValues, readGDPRHeaders)
                }
            } catch (e: Exception) {
                // Failures are logged only when the request type is known; either way the attempt
                // is retried.
                if (sdkRequestType != null) {
                    var errMsg: String = " \n                                IO Exception On ["
                            .plus(sdkRequestType.name)
                            .plus("] request! \n                                ")
                            .plus(e.message)
                    KPLogger.e(errMsg)
                }
            }

            if (isCancelled || restResponse != null) {
                break
            }

            try {
                // Attempt i waits (i+1)*600 ms, so the first pause is 600 ms and the third is 1800
                // ms.
                if (!isCancelled) {
                    // Back off a little longer after each failed attempt
                    Thread.sleep(((i + 1) * 600).toLong())
                } else {
                    break
                }
            } catch (ignore: Exception) {
                break
            }

        }

        if (isCancelled) {
            return null
        }

        // Without a context the response is dropped and null is returned, which onPostExecute
        // reports as onFailed(0).
        if (restResponse != null && !isCancelled && mContext != null) {
            try {
                return parseWebServiceResponse(mContext, sdkRequestType, restResponse)
            } catch (e: Exception) {
                KPLogger.e(TAG, "Error when trying to parse service response: " + e.message)
            }
        }

        return null
    }

    override fun onPostExecute(data: ResultData<*>?) {
        // Callbacks are skipped for a cancelled task and for an Activity that is finishing or
        // destroyed; a plain Context or null context always gets one.
        if (mContext == null || mContext !is Activity || (!mContext.isDestroyed && !mContext.isFinishing)) {
            if (!isCancelled) {
                if (data == null || (data.responseCode < 200 || data.responseCode >= 300)) {
                    if (mResultCallback != null) {
                        // A null result has no code and is reported as 0; a 404 result is reported
                        // as 404.
                        val responseCode = data?.responseCode ?: 0
                        mResultCallback.onFailed(responseCode)
                    }
                } else if (mResultCallback != null) {
                    mResultCallback.onServerResult(data)
                }
            }
        }
    }

    /**
     * Returns null for a null type or context, for types other than LOAD_WATERFALL and INIT_SDK,
     * and when INIT_SDK parsing throws.
     */
    private fun parseWebServiceResponse(context: Context?, type: APIRequestType?,
                                        response: ResponseData?): ResultData<*>? {
        var parseResult: ResultData<*>? = null

        if (type != null && context != null) {
            // The caller only passes a non-null response, so the assertion holds.
            val responseCode = response!!.responseCode
            val responseBody = response.data

            response.forceGdprApplies?.let {
                // The forced GDPR flag is stored only from 2xx responses, so an error reply never
                // changes the consent setting.
                if (responseCode >= 200 && responseCode < 300)
                    ConsentUtil.setForceGdprApplies(context, it)
            }

            when (type) {
                APIRequestType.LOAD_WATERFALL -> {
                    var contentData = ContentData()
                    // A 204 still yields a result with an empty ContentData and code 204, which
                    // onPostExecute treats as success.
                    if (responseCode != 204 && responseCode in 200..299) {
                        contentData.decodeResponse(responseBody)
                    }

                    var resultData: ResultData<ContentData> = ResultData()
                    resultData.responseCode = responseCode
                    resultData.data = contentData
                    parseResult = resultData
                }

                APIRequestType.INIT_SDK -> {
                    try {
                        val validateSDKResponse = ResponseStatus(responseBody)
                        var validateSDKResultData: ResultData<PropertiesObj> = ResultData()
                        validateSDKResultData.responseCode = responseCode
                        validateSDKResultData.responseStatus = validateSDKResponse
                        // A failed status still returns the result with its responseStatus and no
                        // data, so the caller sees the code and status but no properties.
                        if (validateSDKResponse.isSuccessful) {
                            val jsonObject = JSONObject(responseBody)
                            validateSDKResultData.data = PropertiesObj(jsonObject
                                    .optJSONObject("data"))
                            parseResult = validateSDKResultData
                        } else {
                            parseResult = validateSDKResultData
                        }
                    } catch (e: Exception) {
                        KPLogger.e(TAG, "Error when trying to parse validate SDK: " + e.message)
                    }

                }

                else -> {
                }
            }
        }
        return parseResult
    }
}
