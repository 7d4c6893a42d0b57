/* Stand-in for the ad SDK, which can't be had: loads a page into the ad web view. */
package com.google.android.gms.c;

final class ac implements Runnable {
	private final z engine;
	private final String html;

	ac(z engine, String html) {
		this.engine = engine;
		this.html = html;
	}

	@Override
	public void run() {
		engine.a.loadData(html, "text/html", "UTF-8");
	}
}
