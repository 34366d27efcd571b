/*
 * Supplies the dorlebex endpoints and request parameters to the shared API layer. URLs come from
 * TestUtils in test or multi-env builds, and otherwise from SDKContext.SDKType.dorlebex. Every
 * parameter set starts from getBasicParameters, which gathers the Dorlebex publisher id and token
 * plus app, device, screen, network and webview details. Waterfall and webview parameters add a
 * session IFA only when GDPR does not apply, and signal data uses the basic set unchanged.
 */
package net.dorlebex.server

import android.content.ContentValues
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import com.cymevia.general.utils.KPLogger
import com.cymevia.general.utils.ScreenUtils
import com.cymevia.general.utils.Utils
import com.cymevia.sdk.SDKContext
import com.cymevia.sdk.consent.ConsentUtil
import com.cymevia.sdk.server.APIConfiguration
import com.cymevia.sdk.utils.TestUtils
import java.util.Locale
import net.dorlebex.sdk.Dorlebex
import net.dorlebex.sdk.DorlebexConstantDef

class DorlebexAPIConfiguration : APIConfiguration() {

    override fun getWaterfallUrl(context: Context): String {
        return if (TestUtils.isTestApp) {
            val overrideWaterfallUrl = TestUtils.getOverrideWaterfallUrl(context, null)
            // In a test app, a non-empty override URL wins; otherwise the test waterfall URL is
            // used, and both results are forced non-null with !!.
            if (!TextUtils.isEmpty(overrideWaterfallUrl)) overrideWaterfallUrl!!
            else TestUtils.getWaterfallUrl(context, "")!!
        } else SDKContext.SDKType.dorlebex.waterfallUrl
    }

    override fun getInitSDKUrl(context: Context): String {
        // "/api/initSDK" is appended to the environment URL that TestUtils picks in multi-env
        // builds, otherwise to the fixed dorlebex URL.
        return if (TestUtils.isMultiEnv) TestUtils.getEnvApiUrl(context, SDKContext.SDKType.dorlebex.envUrl) + "/api/initSDK" else SDKContext.SDKType.dorlebex.envUrl + "/api/initSDK"
    }

    override fun getSignalData(context: Context): ContentValues = getBasicParameters(context)

    override fun getWaterfallParameters(context: Context): ContentValues {
        val parameters = getBasicParameters(context)
        if (!ConsentUtil.gdprApplies(context)) {
            // setSessionIfa is skipped when GDPR applies, which leaves only the basic parameters.
            setSessionIfa(context, parameters)
        }
        return parameters
    }

    /**
     * Webview requests share the waterfall set, including the IFA that depends on GDPR.
     */
    override fun getWebViewParameters(context: Context): ContentValues = getWaterfallParameters(context)

    override fun getBasicParameters(context: Context): ContentValues {
        val parameters = ContentValues()

        // These read Dorlebex's lateinit fields, so Dorlebex.initialize must have run first or
        // this call throws.
        parameters.put("publisher_id", Dorlebex.publisherId)
        parameters.put("access_token", Dorlebex.token)
        parameters.put("package_id", context.packageName)

        // device language
        parameters.put("device_lang", Locale.getDefault().language)

        // Tablets are reported as "2" and every other device as "1".
        parameters.put("device_type",
                if (ScreenUtils.getIsTablet(context)) "2" else "1")

        parameters.put("omidpn", "kidoznet")
        parameters.put("omidpv", Dorlebex.getSDKVersion())
        // The "version" and "sdk_version" values are fixed at "4", separate from
        // actual_sdk_version and omidpv, which carry getSDKVersion().
        parameters.put("version", "4")

        parameters.put("sdk", SDKContext.SDKType.dorlebex.name)
        parameters.put("sdk_version", "4")
        parameters.put("actual_sdk_version", Dorlebex.getSDKVersion())

        parameters.put("os_type", "android")
        parameters.put("os_version", Build.VERSION.SDK_INT.toString())

        parameters.put("ext", DorlebexConstantDef.EXTENSION_TYPE)
        parameters.put("ext_version", DorlebexConstantDef.EXTENSION_VERSION)
        // Chrome version taken from the default user agent, "w" when it can't be found
        var version = "w"
        val userAgent = Utils.getDefaultUserAgent()
        if (userAgent != null && userAgent.contains("Chrome")) {
            val sub_agent = userAgent.substring(userAgent.indexOf("Chrome"),
                    userAgent.length)
            val chrome_versions = sub_agent.split(" ".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
            if (chrome_versions.isNotEmpty()) {
                val splits = chrome_versions[0].split("/".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                if (splits.size > 1)
                    version = "c_" + splits[1]
            }
        }
        parameters.put("webview_version", version)

        // resolution
        val size = ScreenUtils.getScreenSize(context)
        parameters.put("resolution_height", size.y)
        parameters.put("resolution_width", size.x)
        // screen size
        parameters.put("screen_size", ScreenUtils.getDeviceScreenSizeInInches(context))

        // density
        parameters.put("dpi", context.resources.displayMetrics.density)
        // Masking keeps only the size-class bits of screenLayout, so the value is one of Android's
        // small, normal, large or xlarge constants, or undefined.
        parameters.put("screen_category", context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK)

        // Both default to empty strings, so a failed package lookup is logged and the two keys are
        // still sent.
        var appVersionCode = ""
        var appVersionName = ""
        try {
            val packageInfo = context.packageManager
                    .getPackageInfo(context.packageName, 0)
            appVersionCode = packageInfo.versionCode.toString()
            appVersionName = packageInfo.versionName
        } catch (e: Exception) {
            KPLogger.e(TAG, "Error when trying to get app version name and code: " + e.message)
        }

        parameters.put("app_version_code", appVersionCode)
        parameters.put("app_version_name", appVersionName)


        parameters.put("manufacturer", android.os.Build.MANUFACTURER)
        parameters.put("model", android.os.Build.MODEL)

        parameters.put("carrier_name", Utils.getCarrierName(context))
        parameters.put("network_type", Utils.getNetworkType(context))

        return parameters
    }

    companion object {

        private val TAG = DorlebexAPIConfiguration::class.java.simpleName
    }
}
