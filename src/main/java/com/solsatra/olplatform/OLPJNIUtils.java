package com.solsatra.olplatform;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.solsatra.android.ANMP.GloftDYHM.GLUtils.SUtils;

/**
 * The online platform library's Java side: the application context, string preferences, and the
 * pause and resume hooks that stop and start the accelerometer readings EmulatorDetector takes.
 */
public class OLPJNIUtils {
	private static AccelerometerEventListener s_accelerometerListener;

	public static Context GetApplicationContext() {
		return SUtils.getApplicationContext();
	}

	/**
	 * Reads key from the preferences file prefsName, or defaultValue when it is not set.
	 */
	public static String ReadSharedPreference(String key, String prefsName, String defaultValue) {
		return GetApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defaultValue);
	}

	public static void SavePreferenceString(String key, String prefsName, String value) {
		GetApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	static void OnResume() {
		SensorManager sensorManager = (SensorManager) GetApplicationContext().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer != null && s_accelerometerListener == null) {
			s_accelerometerListener = new AccelerometerEventListener();
			sensorManager.registerListener(s_accelerometerListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	static void OnPause() {
		if (s_accelerometerListener != null) {
			SensorManager sensorManager = (SensorManager) GetApplicationContext().getSystemService(Context.SENSOR_SERVICE);
			sensorManager.unregisterListener(s_accelerometerListener);
			s_accelerometerListener = null;
		}
	}
}
