/*
 * Shows the fragment's interstitial ad as soon as it finishes loading, if the fragment's
 * showInterstitial flag is set; close and load-failure events are ignored.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import com.google.android.gms.ads.AdListener;

final class StorageAdListener extends AdListener {
    final StorageFragment fragment;

    StorageAdListener(final StorageFragment storageFragment) {
        fragment = storageFragment;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(final int errorCode) {

    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        if (fragment.showInterstitial) {
            fragment.interstitialAd.show();
        }
    }
}
