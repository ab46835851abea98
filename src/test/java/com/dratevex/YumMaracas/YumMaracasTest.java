/*
 * Drives the YumMaracas activity under Robolectric, feeding fake accelerometer readings through
 * the shadow sensor manager and advancing the main looper to check splash timing, tap and shake
 * playback, pausing, and release of the player and sensor listener on destroy.
 */
package com.dratevex.YumMaracas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class YumMaracasTest {
	Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	ShadowSensorManager sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));
	{
		sensors.addSensor(accelerometer);
		// Gives every media source empty media info so the shadow player can prepare it.
		ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo());
	}
	ActivityController<YumMaracas> app = Robolectric.buildActivity(YumMaracas.class).setup();
	YumMaracas a = app.get();

	void idle(int ms) {
		ShadowLooper.idleMainLooper(ms);
	}

	void shake(float g, boolean playing) {
		// All acceleration goes on the z axis, so g is the magnitude in units of gravity; the
		// player state is checked right after delivery.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, g * 9.81f}).build());
		assertEquals(playing, a.mGeneral.isPlaying());
	}

	@Test
	public void start() {
		idle(2900);
		assertTrue(a.findViewById(R.id.splashscreen).isShown());
		idle(200);
		assertFalse(a.findViewById(R.id.splashscreen).isShown());
	}

	@Test
	public void tap() {
		a.frameAnimation.run();
		a.mImgView01.performClick();
		assertSame(a.frameAnimation.getFrame(0), a.frameAnimation.getCurrent());
		shake(0, true);
		assertFalse(a.mGeneral.isLooping());
	}

	@Test
	public void shaking() {
		shake(1.1f, false);
		shake(2, true);
		assertTrue(a.mGeneral.isLooping() && a.frameAnimation.isRunning());
		// After 250 ms a 1 g reading leaves playback on, but after 350 more ms without a strong
		// reading it stops.
		idle(250);
		shake(1, true);
		idle(350);
		shake(1, false);
		assertFalse(a.frameAnimation.isRunning());
	}

	@Test
	public void pause() {
		a.mImgView01.performClick();
		app.pause();
		shake(2, false);
		app.resume();
		idle(400);
		shake(1, false);
		shake(2, true);
	}

	@Test
	public void close() {
		app.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(a.mGeneral).getState());
		assertTrue(sensors.getListeners().isEmpty());
	}
}
