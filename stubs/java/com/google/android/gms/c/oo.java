/* Stand-in for the ad SDK, which can't be had: a receiver of a script engine. */
package com.google.android.gms.c;

interface oo {
	void a(u engine);
}
