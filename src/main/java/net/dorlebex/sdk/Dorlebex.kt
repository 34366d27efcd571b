/*
 * Holds SDK-wide state in static members. initialize stores the publisher id and token, builds an
 * APIManager from the application context and a DorlebexAPIConfiguration, and passes it to a
 * shared SDKContext along with a callback that wraps the listener. publisherId, token and
 * apiManager are lateinit, so reading any of them before initialize has run throws. initialize and
 * isInitialized are synchronized on the companion, so they never interleave with each other.
 */
package net.dorlebex.sdk

import android.content.Context
import com.cymevia.sdk.SDKContext
import com.cymevia.sdk.server.APIManager
import net.dorlebex.server.DorlebexAPIConfiguration

/**
 * The Class Dorlebex.
 *
 * This class holds the publisher id and access token and expose the 'initialize' function to SDK
 */
class Dorlebex {

    companion object {

        private val TAG = Dorlebex::class.java.simpleName

        lateinit var publisherId: String
            private set
        lateinit var token: String
            private set
        lateinit var apiManager: APIManager
            private set

        private val sdkContext: SDKContext = SDKContext(DorlebexMemoryManager())

        @JvmStatic
        fun getSDKVersion(): String = "10.1.6"

        @JvmStatic
        @Synchronized
        fun initialize(context: Context, publisherId: String, token: String, listener: DorlebexInitializationListener) {
            // DorlebexAPIConfiguration.getBasicParameters reads these two fields, so they are set
            // before the APIManager that uses that configuration is built.
            this.publisherId = publisherId
            this.token = token

            val appContext = context.applicationContext
            val apiConfiguration = DorlebexAPIConfiguration()
            apiManager = APIManager(appContext, apiConfiguration, publisherId, token)
            val initializationCallback = DorlebexInitializationCallback(listener)
            sdkContext.initialize(context, apiManager, initializationCallback)
        }

        @JvmStatic
        @Synchronized
        fun isInitialized(): Boolean = sdkContext.isInitialized

        @JvmStatic
        fun setExtension(extensionType: String, extensionVersion: String) {
            // The type "unity" is stored unchanged, and any other type gets an "android_" prefix;
            // for example, "flutter" becomes "android_flutter".
            DorlebexConstantDef.EXTENSION_TYPE = (if ("unity" == extensionType) extensionType else "android_$extensionType")
            DorlebexConstantDef.EXTENSION_VERSION = extensionVersion
        }
    }
}
