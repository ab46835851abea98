/*
 * Watches the accelerometer from construction until close and turns its readings into two
 * callbacks: shaking starts once acceleration exceeds threshold times Earth gravity, and stops
 * when no such reading has come for more than gap milliseconds.
 */
package com.dratevex.YumMaracas;

import android.content.Context;
import android.hardware.*;
import android.os.SystemClock;

public class Shaker implements SensorEventListener {

	public interface Callback {
		void shakingStarted();
		void shakingStopped();
	}

	SensorManager mSensorManager;
	double threshold;
	long gap;
	Callback callback;
	long lastShake;

	public Shaker(Context context, double threshold, long gap, Callback callback) {
		this.threshold = threshold;
		this.gap = gap;
		this.callback = callback;
		mSensorManager = context.getSystemService(SensorManager.class);
		mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
	}

	public void close() {
		mSensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] v = event.values;
		long now = SystemClock.uptimeMillis();
		// Dividing the vector length by gravity gives g units: a reading of (0, 0, 19.62) yields
		// about 2, which exceeds a threshold of 1.5.
		if (Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]) / SensorManager.GRAVITY_EARTH > threshold) {
			// Zero marks the idle state, so only the first strong reading of a burst fires
			// shakingStarted.
			if (lastShake == 0) {
				callback.shakingStarted();
			}
			lastShake = now;
		} else if (lastShake > 0 && now - lastShake > gap) {
			lastShake = 0;
			callback.shakingStopped();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
