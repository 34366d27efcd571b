/*
 * Passes accelerometer readings from the Android sensor framework on to EmulatorDetector; accuracy
 * changes are ignored.
 */
package com.solsatra.olplatform;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class AccelerometerEventListener implements SensorEventListener {
	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		// Only accelerometer events reach the detector, even if this listener is registered for
		// other sensors too.
		if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
			EmulatorDetector.OnAccelerometerValueChanged(sensorEvent);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int i) {
	}
}
