/*
 * Stand-in for Google Mobile Ads' listener, under the obfuscated names the app overrides.
 */
package com.google.android.gms.ads;

public class AdListener {

    /** The ad closed. */
    public void a() {
    }

    /** The ad loaded. */
    public void b() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
