/*
 * Exercises JNIEngine's static sound calls under Robolectric and checks their effect on the
 * SoundPool and MediaPlayer objects held by MusicTool, read back through reflection, shadows and
 * the AudioManager. Every test builds MainActivity before its first JNIEngine call, and
 * MusicTool.release runs after each test.
 */
package com.dalroren.game.Racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.dalroren.game.jni.JNIEngine;
import com.dalroren.game.utils.MusicTool;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {

	@After
	public void releaseSounds() {
		MusicTool.release();
	}

	@Test
	public void poolSoundPlaysItsResource() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// With the last flag false the sound is loaded into the SoundPool, which the assertion
		// reaches through MusicTool's private mSoundPool field.
		JNIEngine.addSound("placeholder", false, false);
		int stream = JNIEngine.playSound("placeholder", false, false);
		SoundPool pool = ReflectionHelpers.getField(MusicTool.getInstance(), "mSoundPool");
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.placeholder));
		// These two calls carry no assertion: the test only requires that stopping a pool stream
		// and resuming the sound complete without throwing.
		JNIEngine.stopSound("placeholder", stream, false);
		JNIEngine.resumeSound("placeholder", false);
	}

	@Test
	@Config(shadows = StreamPool.class)
	public void poolStreamsArePausedResumedAndSetByStreamId() {
		Robolectric.buildActivity(MainActivity.class).setup();
		JNIEngine.addSound("placeholder", false, false);
		// Ten plays come first, so the looping stream gets id 11 from StreamPool, and the resume
		// and volume checks then look for that exact id.
		for (int i = 0; i < 10; i++) {
			JNIEngine.playSound("placeholder", false, false);
		}
		int loop = JNIEngine.playSound("placeholder", true, false);
		StreamPool streams = Shadow.extract(ReflectionHelpers.getField(MusicTool.getInstance(), "mSoundPool"));

		// StreamPool fills paused only in autoPause, so this check shows stopAll pauses the pool's
		// streams.
		JNIEngine.stopAll();
		assertTrue(streams.paused.contains(loop));
		JNIEngine.resumeSound("placeholder", false);
		assertTrue(streams.playing.contains(loop));
		JNIEngine.SetSound(0.3f);
		assertEquals(Float.valueOf(0.3f), streams.volumes.get(loop));
	}

	@Test
	public void releasedPlayersAreForgotten() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		List<MediaPlayer> players = Device.knowPlaceholderSound(activity);
		JNIEngine.addSound("placeholder", true, true);
		// ASSERT makes any call on the released player fail the test, so building a second
		// activity and setting the music volume must not reach it.
		shadowOf(players.get(0)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		MusicTool.release();

		Robolectric.buildActivity(MainActivity.class).setup();
		JNIEngine.SetBgVolume(0.5f);
		assertEquals(0.5f, JNIEngine.GetBgVolume(), 0);
	}

	@Test
	public void musicPlaysStopsResumesAndStopsAll() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		List<MediaPlayer> players = Device.knowPlaceholderSound(activity);
		JNIEngine.addSound("placeholder", false, true);
		// A music play returns 1, and stopSound below is given stream 0 yet still stops the
		// player.
		assertEquals(1, JNIEngine.playSound("placeholder", false, true));
		MediaPlayer music = players.get(0);
		assertTrue(music.isPlaying());

		JNIEngine.stopSound("placeholder", 0, true);
		assertFalse(music.isPlaying());
		JNIEngine.resumeSound("placeholder", true);
		assertTrue(music.isPlaying());
		JNIEngine.stopAll();
		assertFalse(music.isPlaying());
	}

	@Test
	public void volumesAreClampedAndReachMusic() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		List<MediaPlayer> players = Device.knowPlaceholderSound(activity);
		JNIEngine.addSound("placeholder", true, true);

		JNIEngine.SetBgVolume(0.5f);
		assertEquals(0.5f, JNIEngine.GetBgVolume(), 0);
		assertEquals(0.5f, shadowOf(players.get(0)).getLeftVolume(), 0);
		// Volumes are clamped to the range 0 to 1: -0.2 reads back as 0 here and 1.5 as 1 below.
		JNIEngine.SetBgVolume(-0.2f);
		assertEquals(0f, JNIEngine.GetBgVolume(), 0);

		JNIEngine.SetSound(0.3f);
		assertEquals(0.3f, JNIEngine.GetSoundVolume(), 0);
		JNIEngine.SetSound(1.5f);
		assertEquals(1f, JNIEngine.GetSoundVolume(), 0);
	}

	@Test
	public void audioManagerVolumeIsSetReadAndRestored() {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.AUDIO_SERVICE);
		// The volume is set to 3 before the activity starts, so the value RestoreAudioMgrVolume
		// brings back at the end is the one present at startup.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		Robolectric.buildActivity(MainActivity.class).setup();
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		JNIEngine.SetAudioMgrVolume(0.5f);
		// The fraction is scaled by the stream maximum and truncated: if the maximum were 15, 0.5
		// gives 7.5, set as 7, and reads back as 7/15.
		assertEquals((int) (max * 0.5f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals((int) (max * 0.5f) / (float) max, JNIEngine.GetAudioMgrVolume(), 0.0001f);

		JNIEngine.RestoreAudioMgrVolume();
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
