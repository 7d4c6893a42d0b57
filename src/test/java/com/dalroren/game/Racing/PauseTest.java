/*
 * Checks that pausing and resuming MainActivity reaches the engine log and stops and restarts
 * background music registered through JNIEngine.
 */
package com.dalroren.game.Racing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.dalroren.game.jni.JNIEngine;
import com.dalroren.game.utils.MusicTool;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	@After
	public void releaseSounds() {
		MusicTool.release();
	}

	@Test
	public void pauseAndResumeReachEngineAndBackgroundMusic() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		List<MediaPlayer> players = Device.knowPlaceholderSound(controller.get());
		JNIEngine.addSound("placeholder", true, true);
		JNIEngine.playSound("placeholder", true, true);
		// The first MediaPlayer created after knowPlaceholderSound is the music player checked
		// below.
		MediaPlayer music = players.get(0);
		assertTrue(music.isPlaying());

		controller.pause();
		assertTrue(EngineLog.has("nativeOnPause"));
		assertFalse(music.isPlaying());

		controller.resume();
		List<String> lines = EngineLog.lines();
		// Comparing last indexes requires the resume line to come after the pause line, not merely
		// to exist.
		assertTrue(lines.lastIndexOf("nativeOnResume") > lines.lastIndexOf("nativeOnPause"));
		assertTrue(music.isPlaying());
	}
}
