package com.jalbevik.globle.battery.booster.collage.fragments;

import com.google.android.gms.ads.AdListener;

/**
 * Only onAdLoaded() acts, and only while the fragment's showAd is true. The other callbacks do
 * nothing.
 */
final class BatteryAdListener extends AdListener {

    final BatteryFragment fragment;

    BatteryAdListener(BatteryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        if (fragment.showAd) {
            fragment.interstitialAd.show();
        }
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public final void onAdClosed() {
    }
}
