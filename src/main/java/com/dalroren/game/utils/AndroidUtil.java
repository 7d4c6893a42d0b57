/*
 * Helpers for resource files and the device: copy a bundled asset into GamePaths.resourceDir,
 * check for a file there, read the screen size, open a URI for viewing, and create each parent
 * directory of a path. The file helpers join resourceDir and the name by plain concatenation and
 * log failures through Logger.
 */
package com.dalroren.game.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.dalroren.game.config.GamePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

public final class AndroidUtil {

	/**
	 * Copies in 1 KB chunks, replacing any file of that name, and returns false if opening,
	 * reading or writing throws. It does not create resourceDir; fileExists does that.
	 */
	public static boolean copyAssetToFile(Context context, String filename) {
		InputStream in = null;
		FileOutputStream out = null;
		try {
			in = context.getAssets().open(filename);
			File outFile = new File(GamePaths.resourceDir + filename);
			out = new FileOutputStream(outFile);
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return true;
		} catch (Exception e) {
			Logger.logException(e);
			return false;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// ignore
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}

	/**
	 * Creates resourceDir first if it is missing, without checking whether mkdirs succeeded; any
	 * exception yields false.
	 */
	public static boolean fileExists(String filename) {
		try {
			File check = new File(GamePaths.resourceDir);
			if (!check.exists()) {
				check.mkdirs();
			}
			File file = new File(GamePaths.resourceDir + filename);
			return file.exists();
		} catch (Exception e) {
			Logger.logException(e);
		}
		return false;
	}

	public static int[] getScreenSize(Context context) {
		if (context == null) {
			return null;
		}
		Resources resources = context.getResources();

		DisplayMetrics dm = resources.getDisplayMetrics();

		int[] iSize = new int[2];
		iSize[0] = dm.widthPixels;
		iSize[1] = dm.heightPixels;

		return iSize;
	}

	public static void openUri(Context context, String uriString) {
		Uri uri = Uri.parse(uriString);

		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Needed when context is not an Activity, since starting an activity from such a context
		// without this flag throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Every prefix is rebuilt from '/', so 'sdcard/game/a.txt' has three tokens and creates
	 * /sdcard, then /sdcard/game.
	 */
	public static void createDirectoriesOnSdcard(String fileName) {
		String path = "";

		StringTokenizer st = new StringTokenizer(fileName, "/");

		// the last token is the file name itself, so it is skipped
		final int count = st.countTokens();
		for (int i = 1; i < count; ++i) {
			path = path + "/" + st.nextToken();
			Logger.logDebug("CreateFileOnSdcard filename = " + path);
			File newFile = new File(path);
			if (!newFile.exists()) {
				Logger.logDebug("CreateFileOnSdcard filename mkdirs = " + path);
				newFile.mkdirs();
			}
		}
	}
}
