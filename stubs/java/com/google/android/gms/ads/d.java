/* Stand-in for the ad SDK, which can't be had: an ad request. */
package com.google.android.gms.ads;

public final class d {
}
