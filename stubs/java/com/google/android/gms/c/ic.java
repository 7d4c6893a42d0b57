/* Stand-in for the ad SDK, which can't be had: a type that the ad code only passes on. */
package com.google.android.gms.c;

public interface ic {
}
