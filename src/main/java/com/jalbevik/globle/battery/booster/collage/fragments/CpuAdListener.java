package com.jalbevik.globle.battery.booster.collage.fragments;

import com.google.android.gms.ads.AdListener;

/**
 * Only onAdLoaded() acts, and only while showAd is true. The other callbacks are left empty.
 */
final class CpuAdListener extends AdListener {
    final CpuFragment fragment;

    CpuAdListener(CpuFragment fragment) {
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
