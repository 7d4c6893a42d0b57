/* Stand-in for the ad SDK, which can't be had: the ad web view's client; it keeps nothing of what is registered. */
package com.google.android.gms.c;

class pn {
	void a(aw aw, hx hx, ek ek, ic ic, boolean flag, ew ew, ey ey, sz sz, hl hl) {
	}

	void a(ae listener) {
	}

	void a(String name, ev handler) {
	}

	void b(String name, ev handler) {
	}
}
