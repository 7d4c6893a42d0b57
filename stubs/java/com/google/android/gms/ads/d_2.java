/* Stand-in for the ad SDK, which can't be had: the ad request builder. */
package com.google.android.gms.ads;

public final class d_2 {
	public d a() {
		return new d();
	}
}
