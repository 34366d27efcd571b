package com.solsatra.olplatform;

import android.hardware.SensorEvent;

import java.util.Arrays;

/**
 * Tells an emulator by its accelerometer: a real device's readings move, an emulator's stay at the
 * first values it gave.
 */
public class EmulatorDetector {
	private static float[] s_firstValues;
	private static boolean s_valuesChanged;

	static void OnAccelerometerValueChanged(SensorEvent sensorEvent) {
		if (s_firstValues == null) {
			s_firstValues = sensorEvent.values.clone();
		} else if (!Arrays.equals(s_firstValues, sensorEvent.values)) {
			s_valuesChanged = true;
		}
	}
}
