/* Stand-in for the ad SDK, which can't be had: hands an event and its text to the ad web view. */
package com.google.android.gms.c;

import org.json.JSONObject;

final class ab implements Runnable {
	private final z engine;
	private final String name;
	private final String value;

	ab(z engine, String name, String value) {
		this.engine = engine;
		this.name = name;
		this.value = value;
	}

	@Override
	public void run() {
		engine.a.a(name, JSONObject.quote(value));
	}
}
