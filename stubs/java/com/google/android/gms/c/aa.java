/* Stand-in for the ad SDK, which can't be had: hands an event and its data to the ad web view. */
package com.google.android.gms.c;

import org.json.JSONObject;

final class aa implements Runnable {
	private final z engine;
	private final String name;
	private final JSONObject json;

	aa(z engine, String name, JSONObject json) {
		this.engine = engine;
		this.name = name;
		this.json = json;
	}

	@Override
	public void run() {
		engine.a.a(name, json.toString());
	}
}
