/*
 * Holds class names loaded right after the core list, under the same rules, so a missing or
 * failing entry is silently skipped.
 */
package plugin;

public abstract class OptionalPluginNames {
    /**
     * A class also named in the core list is registered only once.
     */
    public static String[] optionalPlugins = {
        "com.solsatra.GLSocialLib.SocialPlugin",
        "com.solsatra.android.ANMP.GloftDYHM.iab.InAppBillingPlugin",
        "com.solsatra.popupslib.PopupslibPlugin",
        "com.solsatra.adsmanager.AdsManagerPlugin",
		"com.solsatra.glads.GLAdsV3Plugin",
        "com.solsatra.adsutils.AdsUtilsPlugin",
		"com.solsatra.android.ANMP.GloftDYHM.GoogleInAppUpdate.GoogleInAppUpdater",
        "com.solsatra.didomiwrapper.DidomiWrapperPlugin",
        "com.solsatra.olplatform.OnlineLibsPlatformPlugin"
    };
}
