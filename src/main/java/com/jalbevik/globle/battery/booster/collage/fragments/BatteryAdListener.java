package com.jalbevik.globle.battery.booster.collage.fragments;

import com.google.android.gms.ads.a_2;

/**
 * Only b() acts, and only while the fragment's showAd is true. The other callbacks do nothing.
 */
final class BatteryAdListener extends a_2 {

    final BatteryFragment fragment;

    BatteryAdListener(BatteryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void b() {
        super.b();
        if (fragment.showAd) {
            fragment.interstitialAd.a();
        }
    }

    @Override
    public final void a(int errorCode) {
    }

    @Override
    public final void a() {
    }
}
