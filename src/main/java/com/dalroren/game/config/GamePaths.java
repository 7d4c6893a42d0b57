package com.dalroren.game.config;

import android.os.Environment;

public final class GamePaths {
	/**
	 * Computed once at class load. resourceDir always ends with a slash.
	 */
	public static final String rootDir = new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/zdgame").toString();
	public static final String resourceDir = new StringBuilder().append(rootDir).append("/resouces/").toString();
}
