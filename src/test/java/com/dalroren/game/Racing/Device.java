package com.dalroren.game.Racing;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's part of playing the app's sound under Robolectric.
 */
final class Device {
	/**
	 * Tells Robolectric's MediaPlayer about res/raw/placeholder and returns the players made from
	 * now on.
	 */
	static List<MediaPlayer> knowPlaceholderSound(Context context) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ context.getPackageName() + "/" + R.raw.placeholder),
				new ShadowMediaPlayer.MediaInfo(250, 0));
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(player);
			}
		});
		return players;
	}
}
