/* Stand-in for the ad SDK, which can't be had: the script engine that z implements. */
package com.google.android.gms.c;

import org.json.JSONObject;

interface u {
	void a();

	void a(aw aw, hx hx, ek ek, ic ic, boolean flag, ew ew, ey ey, sz sz, hl hl);

	void a(v v);

	void a(String script);

	void a(String str, ev ev);

	void a(String name, String value);

	void a(String name, JSONObject json);

	void b(String script);

	void b(String str, ev ev);
}
