/* Stand-in for the ad SDK, which can't be had: tells whether the caller runs on the main thread. */
package com.google.android.gms.c;

import android.os.Looper;

public final class bi {
	private static final bi instance = new bi();

	public static bi a() {
		return instance;
	}

	public boolean b() {
		return Looper.myLooper() == Looper.getMainLooper();
	}
}
