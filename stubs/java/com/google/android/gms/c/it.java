/* Stand-in for the ad SDK, which can't be had: one round over the shared state ir. */
package com.google.android.gms.c;

interface it {
	void a(byte[] key, byte[] data);
}
