/*
 * Listens for accelerometer events between native resume and pause, and records whether any
 * reading differs from the first one received; IsEmulator reads that static state. valuesChanged
 * is never reset, so once a reading differs, IsEmulator stays false for the rest of the process
 * while an accelerometer exists.
 */
package com.solsatra.android.ANMP.GloftDYHM.PackageUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.ViewGroup;

import java.util.Arrays;

import plugin.PluginListener;

/**
 * Listens to the accelerometer while the game runs. A device with no accelerometer, or one whose
 * readings never change, looks like an emulator to EmulatorDetector.
 */
public class SensorPlugin implements PluginListener, SensorEventListener {
    /**
     * Starts true, so IsEmulator reports false until onPluginStart has looked for the sensor.
     */
    private static boolean hasAccelerometer = true;
    private static float[] firstValues = null;
    private static boolean valuesChanged = false;

    private SensorManager sensorManager = null;
    private Sensor accelerometer = null;

    public static boolean IsEmulator() {
        // Before the first event firstValues is null, so a device with a sensor is not flagged
        // until an event arrives. For example, a first reading of {0, 9.8, 0} followed only by
        // identical readings gives true until some reading differs.
        return !hasAccelerometer || (firstValues != null && !valuesChanged);
    }

    @Override
    public void onPluginStart(Activity activity, ViewGroup viewGroup) {
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        hasAccelerometer = accelerometer != null;
        register();
    }

    private void register() {
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The values are cloned because the framework may reuse the event's array for later
        // events, which would make the comparison always equal.
        if (firstValues == null) {
            firstValues = event.values.clone();
        } else if (!Arrays.equals(firstValues, event.values)) {
            valuesChanged = true;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onPreNativePause() {
        // unregisterListener(this) removes this listener from every sensor; the null check also
        // keeps a null sensorManager from being touched when no sensor was found.
        if (accelerometer != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onPostNativePause() {
    }

    @Override
    public void onPreNativeResume() {
        // Re-adding the listener on each resume pairs with its removal in onPreNativePause, so no
        // events arrive while the game is paused.
        register();
    }

    @Override
    public void onPostNativeResume() {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
