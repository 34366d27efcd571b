/*
 * Keeps test and environment switches in a private SharedPreferences file: the SDK type, API URL,
 * waterfall URL, test waterfall URL, an override waterfall URL and an RTB test flag.
 * setEnvironment takes the URL set for the chosen SDK type from an Environments entry and writes
 * all of it. setCampaignIds then builds the override URL from the stored test waterfall URL, or
 * from the production dorlebex one when none is stored. Getters take a caller default that is
 * returned while a key is unset. Every write uses commit, so it is on disk before the call
 * returns.
 */
package com.cymevia.sdk.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.text.TextUtils
import com.cymevia.general.utils.ConstantDef
import com.cymevia.sdk.SDKContext
import java.util.ArrayList

object TestUtils {
    /**
     * One preferences file holds every key below, so clearing it resets all overrides at once.
     */
    private const val MULTI_ENV_PREFS = "MULTI_ENV_SHARED_PREFS_NAME"

    private const val RTB_TEST_MODE_KEY = "RTB_TEST_MODE_KEY"
    private const val OVERRIDE_WATERFALL_URL_KEY = "OVERRIDE_WATERFALL_URL_KEY"
    private const val TEST_WATERFALL_URL_KEY = "TEST_WATERFALL_URL_KEY"

    /**
     * Every test waterfall URL in Environments carries this exact token, which setCampaignIds
     * replaces with the campaign ids.
     */
    private const val OFFER_IDS_PLACEHOLDER = "{offer_id_placeholder}"

    // env keys
    private const val SDK_TYPE_KEY = "SDK_TYPE_KEY"
    private const val API_URL_KEY = "API_URL_KEY"
    private const val WATERFALL_URL_KEY = "WATERFALL_URL_KEY"

    @JvmStatic
    fun getBundleVersion(activity: Activity): String {
        var bundleVersion = ""
        try {
            bundleVersion = "" +
                    activity.packageManager
                            .getPackageInfo(activity.packageName, 0)
                            .versionCode
        } catch (e: PackageManager.NameNotFoundException) {
        }

        return bundleVersion
    }

    private fun getSharedPreference(context: Context): SharedPreferences {
        return context.getSharedPreferences(MULTI_ENV_PREFS, Context.MODE_PRIVATE)
    }

    /**
     * Reads the value that setEnvironment stores through setTestWaterfallUrl.
     */
    private fun getTestWaterfallUrl(context: Context, defaultUrl: String?): String? {
        return getSharedPreference(context).getString(TEST_WATERFALL_URL_KEY, defaultUrl)
    }

    @JvmStatic
    val isMultiEnv: Boolean
        get() = ConstantDef.isMultiEnv()

    @JvmStatic
    val isTestApp: Boolean
        get() = isMultiEnv || ConstantDef.isTestApp()

    @JvmStatic
    fun setCampaignIds(context: Context, campaignIds: String?) {
        // A null or empty id list removes the override key, so getOverrideWaterfallUrl falls back
        // to its caller default again.
        if (TextUtils.isEmpty(campaignIds)) {
            setOverrideWaterfallUrl(context, null)
        } else {
            // Falls back to the production dorlebex test URL when none is stored. Every token is
            // replaced verbatim, without encoding: "123,456" turns
            // "...?offer_id={offer_id_placeholder}&" into "...?offer_id=123,456&".
            val testWaterfallUrl = getTestWaterfallUrl(context,                    Environments.production.dorlebexUrls.testWaterfallUrl)!!
                    .replace(OFFER_IDS_PLACEHOLDER, campaignIds!!)
            setOverrideWaterfallUrl(
                    context,
                    testWaterfallUrl)
        }
    }

    @JvmStatic
    fun setEnvironment(context: Context, sdkType: String, environmentName: String?) {
        setEnvironment(context,
                SDKContext.SDKType.fromString(sdkType),
                Environments.fromString(environmentName))
    }

    private fun setWaterfallUrl(context: Context, url: String) {
        getSharedPreference(context).edit().putString(WATERFALL_URL_KEY, url).commit()
    }

    fun getCurrentSDKType(context: Context): SDKContext.SDKType {
        // Defaults to dorlebex when no type has been stored.
        return SDKContext.SDKType.fromString(getSharedPreference(context)
                .getString(SDK_TYPE_KEY, SDKContext.SDKType.dorlebex.name)!!)
    }

    /**
     * Returns defaultUrl until setEnvironment or setEnvApiUrl has stored a value.
     */
    fun getEnvApiUrl(context: Context, defaultUrl: String?): String? {
        return getSharedPreference(context).getString(API_URL_KEY, defaultUrl)
    }

    /**
     * Uses the same dorlebex-or-prado choice as setEnvironment but reads the enum without touching
     * preferences.
     */
    fun getEnvUrlBySdkType(sdkType: SDKContext.SDKType, enumEnv: Environments): String {

        // Every type other than dorlebex uses the prado URLs.
        return when (sdkType) {
            SDKContext.SDKType.dorlebex -> enumEnv.dorlebexUrls.apiUrl
            else -> enumEnv.pradoUrls.apiUrl
        }
    }

    fun getOverrideWaterfallUrl(context: Context, defaultUrl: String?): String? {
        return getSharedPreference(context).getString(OVERRIDE_WATERFALL_URL_KEY, defaultUrl)
    }

    fun getWaterfallUrl(context: Context, defaultUrl: String?): String? {
        return getSharedPreference(context).getString(WATERFALL_URL_KEY, defaultUrl)
    }

    fun isRTBTestMode(context: Context): Boolean {
        return getSharedPreference(context).getBoolean(RTB_TEST_MODE_KEY, false)
    }

    fun setCurrentSDKType(context: Context, sdkType: SDKContext.SDKType) {
        getSharedPreference(context).edit().putString(SDK_TYPE_KEY, sdkType.name).commit()
    }

    fun setEnvApiUrl(context: Context, url: String?) {
        getSharedPreference(context).edit().putString(API_URL_KEY, url).commit()
    }

    /**
     * Writing null removes the key, as SharedPreferences treats a null string as a removal.
     */
    fun setOverrideWaterfallUrl(context: Context, url: String?) {
        getSharedPreference(context)
                .edit()
                .putString(OVERRIDE_WATERFALL_URL_KEY, url)
                .commit()
    }

    fun setRTBTestMode(context: Context, value: Boolean) {
        getSharedPreference(context).edit().putBoolean(RTB_TEST_MODE_KEY, value).commit()
    }

    fun setTestWaterfallUrl(context: Context, url: String?) {
        getSharedPreference(context).edit().putString(TEST_WATERFALL_URL_KEY, url).commit()
    }

    /**
     * The SDK type is stored first and then the three URLs of the matching set, each with its own
     * commit, so an interrupted run can leave the type changed and the URLs from the previous
     * environment.
     */
    fun setEnvironment(context: Context, sdkType: SDKContext.SDKType, enumEnv: Environments) {
        val environmentUrls: EnvironmentUrls
        setCurrentSDKType(context, sdkType)

        environmentUrls = if (sdkType == SDKContext.SDKType.dorlebex) {
            enumEnv.dorlebexUrls
        } else {
            enumEnv.pradoUrls
        }
        setEnvApiUrl(context, environmentUrls.apiUrl)
        setWaterfallUrl(context, environmentUrls.waterfallUrl)
        setTestWaterfallUrl(context, environmentUrls.testWaterfallUrl)
    }

    /**
     * Groups the API, waterfall and test waterfall URLs for one SDK type within one environment.
     */
    class EnvironmentUrls(var apiUrl: String, var waterfallUrl: String,
                                   var testWaterfallUrl: String)

    /**
     * Each entry holds one URL set for the dorlebex type and one for all other types. Production
     * takes its API and waterfall URLs from the SDKType values, while the other entries name
     * theirs here.
     */
    enum class Environments(var label: String, var dorlebexUrls: EnvironmentUrls, var pradoUrls: EnvironmentUrls) {
        production("Prod",
                EnvironmentUrls(
                        SDKContext.SDKType.dorlebex.envUrl,
                        SDKContext.SDKType.dorlebex.waterfallUrl,
                        "https://v.sdkvendor.example/api/test-waterfall?offer_id={offer_id_placeholder}&"),
                EnvironmentUrls(SDKContext.SDKType.prado.envUrl,
                        SDKContext.SDKType.prado.waterfallUrl,
                        "https://v.adbrand.example/api/test-waterfall?offer_id={offer_id_placeholder}&")
        ),
        qa("QA",
                EnvironmentUrls(
                        "https://sdk-api-test.sdkvendor.example",
                        "https://vast-test.sdkvendor.example/api/waterfall",
                        "https://prebid-adapter-test.sdkvendor.example/api/test-waterfall?offer_id={offer_id_placeholder}&"),
                EnvironmentUrls("https://sdk-api-test.sdkvendor.example",
                        "https://vast-test.adbrand.example/api/waterfall",
                        "https://prebid-adapter-test.sdkvendor.example/api/test-waterfall?offer_id={offer_id_placeholder}&")
        ),

        ext_qa("Ext. QA",
                EnvironmentUrls(
                        "https://sdk-api-utest.sdkvendor.example",
                        "https://vast-utest.sdkvendor.example/api/waterfall",
                        "https://prebid-adapter-utest.sdkvendor.example/api/test-waterfall?offer_id={offer_id_placeholder}&"),
                EnvironmentUrls(
                        "https://sdk-api-utest.sdkvendor.example",
                        "https://vast-utest.sdkvendor.example/api/waterfall",
                        "https://prebid-adapter-utest.sdkvendor.example/api/test-waterfall?offer_id={offer_id_placeholder}&")
        ),
        dev("Dev",
                EnvironmentUrls(
                        "https://sdk-api.devenv.sdkvendor.example",
                        "https://devenv.sdkvendor.example/api/waterfall",
                        "https://prebid-adapter.devenv.sdkvendor.example/api/test-waterfall?offer_id={offer_id_placeholder}&"),
                EnvironmentUrls(
                        "https://sdk-api.devenv.sdkvendor.example",
                        "https://devenv.sdkvendor.example/api/waterfall",
                        "https://prebid-adapter.devenv.sdkvendor.example/api/test-waterfall?offer_id={offer_id_placeholder}&")
        );

        companion object {
            /**
             * A null name fails the assertion and an unknown name fails valueOf; both are caught
             * and give production.
             */
            fun fromString(name: String?): Environments {
                return try {
                    Environments.valueOf(name!!)
                } catch (e: Exception) {
                    production
                }

            }

            /**
             * Labels follow declaration order, so index i in the list matches
             * Environments.values()[i].
             */
            fun getEnvLabels(): ArrayList<String> {
                val list = ArrayList<String>()

                for (environment in Environments.values()) {
                    list.add(environment.label)

                }
                return list
            }
        }
    }

}
