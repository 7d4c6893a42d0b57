/*
 * Sends touch, key and sensor events to MainActivity under Robolectric and checks the engine log
 * lines they produce. Touches go to the GL view, the first child of the content root; multi-touch
 * is a JNIEngine setting, so the After method turns it off for the next test. The helpers build
 * MotionEvents whose action carries the pointer index in its pointer-index bits.
 */
package com.dalroren.game.Racing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalroren.game.jni.JNIEngine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class TouchTest {

	@After
	public void singleTouchAgain() {
		JNIEngine.setMultipleTouchEnabled(false);
	}

	@Test
	public void singleTouchSendsPointerZeroAndIgnoresSecondPointer() {
		View glView = glView(Robolectric.buildActivity(MainActivity.class).setup().get());
		glView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
		glView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 15, 25));
		// In single-touch mode the second pointer's down is ignored, so no line for pointer 1
		// appears.
		glView.dispatchTouchEvent(twoPointers(MotionEvent.ACTION_POINTER_DOWN, 60, 80));
		glView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 15, 25));
		assertTrue(EngineLog.has("nativeOnTouchDown 10 20 0"));
		assertTrue(EngineLog.has("nativeOnTouchMove 15 25 0"));
		assertFalse(EngineLog.has("nativeOnTouchDown 60 80 1"));
		assertTrue(EngineLog.has("nativeOnTouchUp 15 25 0"));
	}

	@Test
	public void multiTouchPinchSendsScale() {
		View glView = glView(Robolectric.buildActivity(MainActivity.class).setup().get());
		JNIEngine.setMultipleTouchEnabled(true);
		glView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
		glView.dispatchTouchEvent(twoPointers(MotionEvent.ACTION_POINTER_DOWN, 30, 40));
		// Pointer 1 goes from (30, 40), 50 from pointer 0 at the origin, to (60, 80), 100 away, so
		// the logged scale is 100 / 50 = 2.
		glView.dispatchTouchEvent(twoPointers(MotionEvent.ACTION_MOVE, 60, 80));
		assertTrue(EngineLog.has("nativeOnTouchDown 30 40 1"));
		assertTrue(EngineLog.has("nativeOnTouchMove 60 80 1"));
		assertTrue(EngineLog.has("nativeMultiTouchScale 2"));
	}

	@Test
	public void liftedPointerIsReportedByItsId() {
		View glView = glView(Robolectric.buildActivity(MainActivity.class).setup().get());
		JNIEngine.setMultipleTouchEnabled(true);
		glView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
		// Pointers with ids 0, 1 and 2 go down, then the one at index 1, id 1, lifts; in the last
		// event ids 0 and 2 remain, so index 1 is now id 2 at (20, 40), and the line must carry
		// the id 2, not the index 1.
		glView.dispatchTouchEvent(pointers(MotionEvent.ACTION_POINTER_DOWN, 1, 0, 1));
		glView.dispatchTouchEvent(pointers(MotionEvent.ACTION_POINTER_DOWN, 2, 0, 1, 2));
		glView.dispatchTouchEvent(pointers(MotionEvent.ACTION_POINTER_UP, 1, 0, 1, 2));
		glView.dispatchTouchEvent(pointers(MotionEvent.ACTION_POINTER_UP, 1, 0, 2));
		assertTrue(EngineLog.has("nativeOnTouchUp 20 40 2"));
	}

	@Test
	public void accelerometerReachesEngine() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// The accelerometer is added to the shadow SensorManager before the activity is built, and
		// its event values arrive in the log as 1.5 -2 9.5.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { 1.5f, -2, 9.5f }).build());
		assertTrue(EngineLog.has("nativeOnSensorChanged 1.5 -2 9.5"));

		// After pause, stop and destroy no sensor listener remains registered.
		controller.pause().stop().destroy();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}

	@Test
	public void backKeyAndCloseButtonReturnToEngine() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A full back press is logged as nativeOnReturn and leaves the activity running.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(EngineLog.has("nativeOnReturn"));
		assertFalse(activity.isFinishing());

		ShadowLog.clear();
		// After setContentLayout the wrapper's second child acts as a close button, and its click
		// is logged the same way as the back key.
		activity.setContentLayout(R.layout.activity_input, 850, 480, true);
		ViewGroup wrapper = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		wrapper.getChildAt(1).performClick();
		assertTrue(EngineLog.has("nativeOnReturn"));
	}

	private static View glView(MainActivity activity) {
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return root.getChildAt(0);
	}

	private static MotionEvent touch(int action, float x, float y) {
		// A single-pointer event whose pointer has index 0 and id 0.
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	/** The pointer with id k is at (10k, 20k); the action is on the pointer at index. */
	private static MotionEvent pointers(int action, int index, int... ids) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ids.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = ids[i];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 10 * ids[i];
			coords[i].y = 20 * ids[i];
		}
		// Shifting index by ACTION_POINTER_INDEX_SHIFT puts it in the action's pointer-index bits,
		// so POINTER_DOWN and POINTER_UP name the pointer they act on.
		return MotionEvent.obtain(0, 0, action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				ids.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** Pointer 0 stays at (0, 0); pointer 1, the one acted on, is at (x, y). */
	private static MotionEvent twoPointers(int action, float x, float y) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
		}
		coords[1].x = x;
		coords[1].y = y;
		// MOVE takes no pointer index, so only down and up actions get index 1 shifted in.
		int indexed = action == MotionEvent.ACTION_MOVE ? action
				: action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		return MotionEvent.obtain(0, 0, indexed, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
