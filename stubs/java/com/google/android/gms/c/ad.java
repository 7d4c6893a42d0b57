/* Stand-in for the ad SDK, which can't be had: runs a script in the ad web view. */
package com.google.android.gms.c;

final class ad implements Runnable {
	private final z engine;
	private final String script;

	ad(z engine, String script) {
		this.engine = engine;
		this.script = script;
	}

	@Override
	public void run() {
		engine.a.evaluateJavascript(script, null);
	}
}
