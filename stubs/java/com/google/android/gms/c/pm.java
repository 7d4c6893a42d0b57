/* Stand-in for the ad SDK, which can't be had: the ad web view; it takes the pages and scripts that the SDK hands it. */
package com.google.android.gms.c;

import android.content.Context;
import android.webkit.WebView;

public class pm extends WebView {
	private final pn client = new pn();

	pm(Context context) {
		super(context);
	}

	pn f() {
		return client;
	}

	/**
	 * Calls the page's script function name with argument, a script value.
	 */
	void a(String name, String argument) {
		evaluateJavascript(name + "(" + argument + ");", null);
	}
}
