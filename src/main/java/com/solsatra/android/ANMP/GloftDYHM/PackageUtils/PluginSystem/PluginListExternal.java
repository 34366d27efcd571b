/*
 * Holds eight fully qualified class names in a public, non-final static array that callers can
 * read or replace; some names lie outside this app's package, and the trailing comma adds no empty
 * entry.
 */
package com.solsatra.android.ANMP.GloftDYHM.PackageUtils.PluginSystem;

public class PluginListExternal {
    public static String[] pluginClassNames = new String[]{
	"com.solsatra.GLSocialLib.SocialPlugin",
	"com.solsatra.android.ANMP.GloftDYHM.iab.InAppBilling",
	"com.solsatra.android.ANMP.GloftDYHM.iab.InAppBillingPlugin",
	"com.solsatra.popupslib.PopupslibPlugin",
	"com.solsatra.adsmanager.AdsManagerPlugin",
	"com.solsatra.glads.GLAdsV2Plugin",
	"com.solsatra.igp.InGamePromotionPlugin",
	"com.solsatra.olplatform.OnlineLibsPlatformPlugin",

    };
}
