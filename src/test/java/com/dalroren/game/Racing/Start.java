package com.dalroren.game.Racing;

import android.view.View;
import android.view.ViewGroup;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: MainActivity runs under Robolectric, and the GL thread's part is done here, since
 * Robolectric gives the GL view no surface. Prints what the engine received. Run it with
 * `mvn test -Dtest=Start`; it is not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class)
				.create().start().resume().visible().get();
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		View glView = ((ViewGroup) root.getChildAt(0)).getChildAt(0);
		GL10 gl = FakeGl.create();
		activity.renderer.onSurfaceCreated(gl, null);
		activity.renderer.onSurfaceChanged(gl, glView.getWidth(), glView.getHeight());
		for (int frame = 0; frame < 3; frame++) {
			activity.renderer.onDrawFrame(gl);
		}
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("engine")) {
			System.out.println("engine: " + item.msg);
		}
	}
}
