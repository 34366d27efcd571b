/*
 * Holds the fully qualified class names that PluginManager.startPlugins loads first, before the
 * optional list. Each name is resolved by reflection, and a name whose class is absent or cannot
 * be instantiated is skipped without error.
 */
package plugin;

public abstract class CorePluginNames {
    /**
     * Array order is load order, and so the order in which these plugins receive onPluginStart and
     * every later dispatch. The field is not final, so it can be reassigned before startPlugins
     * reads it.
     */
    public static String[] corePlugins = {
            "com.solsatra.android.ANMP.GloftDYHM.PushNotification.PushNotificationPlugin",
            "com.solsatra.android.ANMP.GloftDYHM.PackageUtils.VirtualKeyboardPlugin",
            "com.solsatra.android.ANMP.GloftDYHM.GLUtils.controller.HidControllerPlugin",
            "com.solsatra.android.ANMP.GloftDYHM.PackageUtils.LogoViewPlugin",
            "com.solsatra.android.ANMP.GloftDYHM.GLUtils.TrackingPlugin",
            "com.solsatra.android.ANMP.GloftDYHM.PackageUtils.AppDetectionPlugin",
            "com.solsatra.android.ANMP.GloftDYHM.PackageUtils.PermissionPlugin",
            "com.solsatra.android.ANMP.GloftDYHM.PackageUtils.ClipboardPlugin",
            "com.solsatra.android.ANMP.GloftDYHM.PackageUtils.AudioListenerPlugin",
            "com.solsatra.android.ANMP.GloftDYHM.PackageUtils.QALogsPlugin",
            "com.solsatra.android.ANMP.GloftDYHM.PackageUtils.GoogleAdIdPlugin",
            "com.solsatra.android.ANMP.GloftDYHM.PackageUtils.AdBlockerPlugin",
            "com.solsatra.android.ANMP.GloftDYHM.PackageUtils.SensorPlugin",
            "com.solsatra.android.ANMP.GloftDYHM.PackageUtils.InstallReferrerPlugin",
            "com.solsatra.android.ANMP.GloftDYHM.PackageUtils.WifiInfoPlugin"
    };
}
