package com.dalroren.game.Racing;

import static org.junit.Assert.assertTrue;

import com.dalroren.game.config.GamePaths;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startPassesResourcesToEngineAndCopiesFont() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		String apk = activity.getApplicationInfo().sourceDir;
		assertTrue(EngineLog.has("nativeInit " + GamePaths.resourceDir + " " + apk + " 1.0"));
		assertTrue(new File(GamePaths.resourceDir, "Padaloma_i.ttf").length() > 0);
	}
}
