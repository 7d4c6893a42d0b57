/* Stand-in for the ad SDK, which can't be had: the main thread's Handler. */
package com.google.android.gms.c;

import android.os.Handler;
import android.os.Looper;

public final class oz {
	public static final Handler a = new Handler(Looper.getMainLooper());
}
