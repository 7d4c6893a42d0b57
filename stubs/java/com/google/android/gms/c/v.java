/* Stand-in for the ad SDK, which can't be had: a callback. */
package com.google.android.gms.c;

interface v {
	void a();
}
