/*
 * Wraps one OMID ad session for an HTML ad shown in a WebView, built from a JSON string given at
 * construction. startSession parses that JSON, creates the session context and then the
 * configuration, creates the session from both, and finally registers the view and starts the
 * session. addFriendlyObstruction acts on the same session. Until startSession succeeds the
 * session is null, and calls on it are skipped.
 */
package com.draratix.android.sdk.om

import android.view.View
import android.webkit.WebView
import com.draratix.android.sdk.utility.DraraTixLog
import com.draratix.android.sdk.utility.JsonUtils
import com.iab.omid.library.jungroup.adsession.AdSession
import com.iab.omid.library.jungroup.adsession.AdSessionConfiguration
import com.iab.omid.library.jungroup.adsession.AdSessionContext
import com.iab.omid.library.jungroup.adsession.CreativeType
import com.iab.omid.library.jungroup.adsession.FriendlyObstructionPurpose
import com.iab.omid.library.jungroup.adsession.ImpressionType
import com.iab.omid.library.jungroup.adsession.Owner
import com.iab.omid.library.jungroup.adsession.Partner
import org.json.JSONObject

/**
 * Manage information about and interactions with the existing open measurement sdk ad session.
 */
class OpenMeasurementJsAdSession(
    private val omPartner: Partner,
    private val sessionData: String
) {
    /**
     * Set only by startSession. It stays null if any creation step returns null or throws
     * IllegalArgumentException.
     */
    private var adSession: AdSession? = null

    /**
     * Adds a [FriendlyObstructionPurpose] view to this session.
     */
    fun addFriendlyObstruction(friendlyObstruction: View, purpose: FriendlyObstructionPurpose) {
        try {
            // Does nothing while no session exists. The null argument passes no detailed reason
            // for the obstruction.
            adSession?.addFriendlyObstruction(friendlyObstruction, purpose, null)
        } catch (iae: IllegalArgumentException) {
            DraraTixLog.e("OpenMeasurementAdSession", "Error registering obstruction with error msg - ${iae.localizedMessage}")
        }
    }

    /**
     * Creates the ad session from the session data, registers [adView] with it and starts it.
     */
    fun startSession(adView: WebView) {
        val sessionJSON = JSONObject(sessionData)

        // getBoolean throws JSONException if forVideo is missing or not a boolean. Only
        // IllegalArgumentException is caught below.
        val isVideo = sessionJSON.getBoolean("forVideo")
        val customReferenceData = JsonUtils.getOptionalString(sessionJSON, "customData")

        // For example, forVideo true gives media events to the JavaScript layer as JAVASCRIPT,
        // while false yields NONE.
        val mediaMode = if (isVideo) Owner.JAVASCRIPT else Owner.NONE

        try {
            val out = AdSessionContext.createHtmlAdSessionContext(omPartner, adView, null, customReferenceData)
            if (out == null) {
                DraraTixLog.e("OpenMeasurementJSAdSession", "OM AdSessionContext is null.")
            } else {
                val config = AdSessionConfiguration.createAdSessionConfiguration(
                    CreativeType.DEFINED_BY_JAVASCRIPT,
                    ImpressionType.DEFINED_BY_JAVASCRIPT,
                    Owner.JAVASCRIPT, mediaMode, false)

                if (config == null) {
                    DraraTixLog.e("OpenMeasurementJSAdSession", "OM AdSessionConfiguration is null.")
                } else {
                    adSession = AdSession.createAdSession(config, out)
                    if (adSession == null) {
                        DraraTixLog.e("OpenMeasurementJSAdSession", "OM AdSession is null.")
                    }
                }
            }
        } catch (iae: IllegalArgumentException) {
            DraraTixLog.e("OpenMeasurementJSAdSession", "Error creating or configuring open measurement ad session: ${iae.localizedMessage}")
        }
        // Runs after the try whether or not creation succeeded. The ?. calls skip registering and
        // starting when no session was built.
        adSession?.registerAdView(adView)
        adSession?.start()
    }
}
