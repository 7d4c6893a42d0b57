/*
 * Builds the game's storage paths under the external storage root, fixed at class initialization.
 */
package com.dalroren.game.config;

import android.os.Environment;

public final class GamePaths {
	public static final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zdgame";
	public static final String resourceDir = rootDir + "/resouces/";
}
