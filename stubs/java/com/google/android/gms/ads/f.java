/* Stand-in for the ad SDK, which can't be had: a plain View in the ad's place; it loads nothing. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class f extends View {
	public f(Context context) {
		super(context);
	}

	public void setAdSize(e size) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void a(d request) {
	}
}
