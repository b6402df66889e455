/*
 * Stand-in for Google Mobile Ads' interstitial, with no network: loading tells the listener that
 * the ad loaded, and showing logs that it was shown, then tells the listener that it closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener = new AdListener();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * This succeeds at once, while the library loads asynchronously and throws if no ad unit ID is
     * set.
     */
    public void loadAd(AdRequest request) {
        listener.onAdLoaded();
    }

    public void show() {
        Log.i("InterstitialAd", "Interstitial shown: " + adUnitId);
        listener.onAdClosed();
    }
}
