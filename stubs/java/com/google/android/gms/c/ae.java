/* Stand-in for the ad SDK, which can't be had: a callback bound to its script engine. */
package com.google.android.gms.c;

final class ae {
	final z engine;
	final v callback;

	ae(z engine, v callback) {
		this.engine = engine;
		this.callback = callback;
	}
}
