/* Stand-in for the ad SDK, which can't be had: the SDK's class marker. */
package com.google.android.gms.c;

@interface lm {
}
