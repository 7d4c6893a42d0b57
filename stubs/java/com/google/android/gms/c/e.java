/* Stand-in for the ad SDK, which can't be had: it makes the ad web view. */
package com.google.android.gms.c;

import android.content.Context;

public final class e {
	private static final e instance = new e();

	public static e f() {
		return instance;
	}

	public pm a(Context context, be be, boolean flag, boolean flag2, Object extra, pb pb) {
		return new pm(context);
	}
}
