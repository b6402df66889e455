package com.jalbevik.globle.battery.booster.collage.fragments;

import com.google.android.gms.ads.a_2;

final class StorageAdListener extends a_2 {
    final StorageFragment fragment;

    StorageAdListener(final StorageFragment storageFragment) {
        fragment = storageFragment;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(final int errorCode) {

    }

    /**
     * Shows the interstitial only while the fragment's showInterstitial flag is true.
     */
    @Override
    public final void b() {
        super.b();
        if (fragment.showInterstitial) {
            fragment.interstitialAd.a();
        }
    }
}
