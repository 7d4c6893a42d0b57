/*
 * Loads the JNIParam native library at class initialisation, rethrowing on failure, and exposes a
 * mode switch plus a string-constant lookup by integer key.
 */
package com.dalroren.game.jni;

import com.dalroren.game.utils.Logger;

public final class JNIParam {
	static {
		try {
			System.loadLibrary("JNIParam");
			Logger.logError("JNIParam.so found.");
		} catch (UnsatisfiedLinkError e) {
			Logger.logError("libJNIParam.so not found.");
			throw e;
		}
	}

	public static native void nativeSetMode(int modeId,boolean openMode);
	public static native String nativeGetConstant(int key);
}
