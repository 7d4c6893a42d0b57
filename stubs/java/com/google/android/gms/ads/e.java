/* Stand-in for the ad SDK, which can't be had: the ad size. */
package com.google.android.gms.ads;

public final class e {
	public static final e g = new e();
}
