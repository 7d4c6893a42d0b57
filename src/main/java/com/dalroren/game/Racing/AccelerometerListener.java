/*
 * Forwards accelerometer readings to the native engine. MainActivity registers it at game rate in
 * onCreate and unregisters it in onDestroy, and accuracy changes are ignored.
 */
package com.dalroren.game.Racing;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.dalroren.game.jni.JNIEngine;

class AccelerometerListener implements SensorEventListener {
	final MainActivity activity;

	AccelerometerListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Processes sensor events, processing the accelerometer values for
	 * JNIEngine.nativeOnSensorChanged.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		// Indices 0, 1 and 2 hold the x, y and z axes of an accelerometer event. They are copied
		// onto the activity before being sent on.
		activity.sensorX = event.values[0];
		activity.sensorY = event.values[1];
		activity.sensorZ = event.values[2];
		JNIEngine.nativeOnSensorChanged(activity.sensorX, activity.sensorY,
				activity.sensorZ);
	}
}
