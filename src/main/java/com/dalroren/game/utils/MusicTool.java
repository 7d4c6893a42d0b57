package com.dalroren.game.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.dalroren.game.Racing.MainActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Single shared instance from getInstance(). init() must run before addSound or any playback,
 * because it sets the context and creates the SoundPool.
 */
public final class MusicTool {
	private static MusicTool mMusicUtil = null;

	/**
	 * Maps a file name to the SoundPool sample id returned by load().
	 */
	private static final Map<String, Integer> mMusicPoolData = new HashMap<String, Integer>();
	/**
	 * Maps a file name to its MediaPlayer. The background-music methods look up sCurMedia here.
	 */
	private static final Map<String, MediaPlayer> mMusicData = new HashMap<String, MediaPlayer>();
	/**
	 * Maps a file name to the SoundPool stream id that its last play() returned.
	 */
	private static final Map<String, Integer> mStreamData = new HashMap<String, Integer>();

	private int m_nAudioMgrVolume = 0;
	private float m_fSoundVolume = 1;
	private float m_fBgVolume = 1;

	private String sCurMedia;

	private Context mContext;
	private SoundPool mSoundPool;
	private int status = 0;// 0 stop 1 play 2 pause

	private MusicTool() {
	}

	/**
	 * Releases every MediaPlayer and the SoundPool and forgets their ids. A later getInstance()
	 * builds a new instance that needs init() and addSound again.
	 */
	public synchronized static void release() {
		if (mMusicUtil != null) {
			Iterator<MediaPlayer> it = mMusicData.values().iterator();

			while (it.hasNext()) {
				MediaPlayer p = it.next();
				p.release();
			}
			if (mMusicUtil.mSoundPool != null) {
				mMusicUtil.mSoundPool.release();
			}
		}
		mMusicData.clear();
		mMusicPoolData.clear();
		mStreamData.clear();
		mMusicUtil = null;
	}

	public static synchronized MusicTool getInstance() {
		if (mMusicUtil == null) {
			mMusicUtil = new MusicTool();
		}
		return mMusicUtil;
	}

	/**
	 * filename is a raw resource name resolved through getIdentifier. With isMedia set, isLoop makes
	 * the player loop. Otherwise isLoop is unused and the sample loads asynchronously, so playing it
	 * at once may be silent.
	 */
	public void addSound(String filename, boolean isLoop, boolean isMedia) {
		String strPkgName = MainActivity.instance.getPackageName();
		int iId = MainActivity.instance.getResources().getIdentifier(filename,
				"raw", strPkgName);
		if (isMedia) {
			MediaPlayer player = MediaPlayer.create(mContext, iId);
			player.setLooping(isLoop);
			MediaPlayer previous = mMusicData.put(filename, player);
			if (previous != null) {
				previous.release();
			}
			mMusicData.get(filename).setVolume(m_fBgVolume,
					m_fBgVolume);
		} else {
			mMusicPoolData
					.put(filename, mSoundPool.load(mContext, iId, 1));
		}
	}

	public void init(Context context) {
		mContext = context;
		AudioManager am = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		m_nAudioMgrVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		mSoundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
	}

	/**
	 * @return the SoundPool stream id (0 on failure), or 1 when played by a
	 *         MediaPlayer
	 */
	public int playSound(String filename, boolean isLoop, boolean isMedia) {
		int iRet = 0;

		if (isMedia) {
			mMusicData.get(filename).setVolume(m_fBgVolume,
					m_fBgVolume);
			mMusicData.get(filename).start();

			iRet = 1;
			// Later background-music calls act on whichever file was played last.
			sCurMedia = filename;
			status = 1;
		} else {
			// A looped sound gets priority 1 and loop -1, which repeats forever. Otherwise it gets
			// priority 0 and plays once, at normal rate.
			iRet = mSoundPool
					.play(mMusicPoolData.get(filename), m_fSoundVolume,
							m_fSoundVolume, isLoop ? 1 : 0,
							isLoop ? -1 : 0, 1.0f);
			mStreamData.put(filename, iRet);

			sCurMedia = filename;
		}

		return iRet;
	}

	public void resumeSound(String filename, boolean isMedia) {
		if (isMedia) {
			mMusicData.get(filename).start();
			// Marks playing so that pauseBackgroundMusic will act on it.
			status = 1;
		} else {
			// Stream id 0 belongs to no stream, so a sound never played resumes nothing.
			mSoundPool.resume(mStreamData.getOrDefault(filename, 0));
		}
	}

	/**
	 * This stops the stream rather than pausing it, so it cannot be resumed. It takes the stream
	 * id that playSound returns.
	 */
	public void pauseSound(int iStreamID) {
		mSoundPool.stop(iStreamID);
	}

	public void setSound(float fVolume) {
		// Clamps to the range 0 to 1, so 1.5 becomes 1.0 and -0.2 becomes 0.0.
		if (0.0f > fVolume) {
			fVolume = 0.0f;
		} else if (1.0f < fVolume) {
			fVolume = 1.0f;
		}
		m_fSoundVolume = fVolume;
		Iterator<Integer> it = mStreamData.values().iterator();
		while (it.hasNext()) {
			mSoundPool.setVolume(it.next(), fVolume, fVolume);
		}
	}

	public void setBgVolume(float fVolume) {
		if (0.0f > fVolume) {
			fVolume = 0.0f;
		} else if (1.0f < fVolume) {
			fVolume = 1.0f;
		}

		// Stored so that later addSound and playSound calls use the same level.
		m_fBgVolume = fVolume;

		Iterator<MediaPlayer> it = mMusicData.values().iterator();

		while (it.hasNext()) {
			MediaPlayer p = it.next();
			p.setVolume(fVolume, fVolume);
		}
	}

	public void SetAudioMgrVolume(float fVolume) {
		if (0.0f > fVolume) {
			fVolume = 0.0f;
		} else if (1.0f < fVolume) {
			fVolume = 1.0f;
		}
		AudioManager am = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		// The fraction is truncated to whole device steps. With a maximum of 15, 0.5 gives step 7.
		am.setStreamVolume(AudioManager.STREAM_MUSIC,
				(int) (am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * fVolume),
				AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
	}

	public float GetAudioMgrVolume() {
		AudioManager am = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		// With step 7 of 15 this returns about 0.47.
		return am.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ (float) am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	public void RestoreAudioMgrVolume() {
		AudioManager am = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		// Puts back the stream volume captured in init().
		am.setStreamVolume(AudioManager.STREAM_MUSIC, m_nAudioMgrVolume,
				AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
	}

	public void startBackgroundMusic() {
		// Starts only from the stopped state. Calls made while playing or paused do nothing.
		if (status == 0) {
			mMusicData.get(sCurMedia).start();

			status = 1;
			return;
		}
	}

	public void pauseBackgroundMusic() {
		if (status != 1) {
			return;
		}
		MediaPlayer pMedia = mMusicData.get(sCurMedia);
		// Moves to paused only if the player is really playing. Otherwise status stays at 1.
		if (pMedia.isPlaying()) {
			pMedia.pause();
			status = 2;
		}
	}

	public void resumeBackgroundMusic() {
		if (status != 2) {
			return;
		}

		mMusicData.get(sCurMedia).start();
		status = 1;
	}

	public void stopBackgroundMusic() {
		if (status == 0) {
			return;
		}

		mMusicData.get(sCurMedia).pause();

		status = 0;
	}

	public void pauseMedia(String strFile) {
		mMusicData.get(strFile).pause();

		// Sets paused even when strFile is not sCurMedia, so resumeBackgroundMusic then starts
		// sCurMedia.
		status = 2;
	}

	public void stopAll() {
		// Pauses every SoundPool stream and every MediaPlayer. status is left unchanged.
		mSoundPool.autoPause();
		Iterator<MediaPlayer> it = mMusicData.values().iterator();

		while (it.hasNext()) {
			MediaPlayer p = it.next();
			p.pause();
		}
	}

	public float getBgVolume() {
		return m_fBgVolume;
	}

	public float getSoundVolume() {
		return m_fSoundVolume;
	}
}
