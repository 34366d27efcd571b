/*
 * Lists fourteen fully qualified class names in a public static array that other code can read,
 * and, since the field is neither final nor copied, also reassign or alter. Every name here sits
 * under this app's own package, whereas PluginListExternal also names classes outside it. The
 * trailing comma after the last name adds no empty entry to the array.
 */
package com.solsatra.android.ANMP.GloftDYHM.PackageUtils.PluginSystem;

public class PluginListInternal {
    public static String[] pluginClassNames = new String[]{
	"com.solsatra.android.ANMP.GloftDYHM.PushNotification.PushNotificationPlugin",
	"com.solsatra.android.ANMP.GloftDYHM.PackageUtils.VirtualKeyboardPlugin",
	"com.solsatra.android.ANMP.GloftDYHM.GLUtils.controller.HidControllerPlugin",
	"com.solsatra.android.ANMP.GloftDYHM.PackageUtils.LocationPlugin",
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

    };
}
