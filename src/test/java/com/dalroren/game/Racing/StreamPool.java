package com.dalroren.game.Racing;

import android.media.SoundPool;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The device's streams behind a SoundPool: each play gets the next stream id from 1, as on a
 * device, and autoPause, resume and volume act on the streams by id.
 */
@Implements(SoundPool.class)
public class StreamPool extends ShadowSoundPool {
	final Set<Integer> playing = new HashSet<Integer>();
	final Set<Integer> paused = new HashSet<Integer>();
	final Map<Integer, Float> volumes = new HashMap<Integer, Float>();
	private int lastStream;

	@Implementation
	@Override
	protected int _play(int soundId, float left, float right, int priority, int loop, float rate,
			int playerIId) {
		super._play(soundId, left, right, priority, loop, rate, playerIId);
		playing.add(++lastStream);
		return lastStream;
	}

	@Implementation
	protected void autoPause() {
		paused.addAll(playing);
		playing.clear();
	}

	@Implementation
	protected void resume(int streamId) {
		if (paused.remove(streamId)) {
			playing.add(streamId);
		}
	}

	@Implementation
	protected void _setVolume(int streamId, float left, float right) {
		if (playing.contains(streamId) || paused.contains(streamId)) {
			volumes.put(streamId, left);
		}
	}
}
