/*
 * Shows NetworkFragment's interstitial as soon as it finishes loading. The fragment's adsEnabled
 * flag is checked at that moment, so clearing the flag before the load completes keeps the ad from
 * appearing.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import com.google.android.gms.ads.AdListener;

final class NetworkAdListener extends AdListener
{

    NetworkAdListener(NetworkFragment networkFragment)
    {
        super();
        fragment = networkFragment;
    }

    public final void onAdClosed()
    {
    }

    public final void onAdFailedToLoad(int i)
    {
    }

    /**
     * Acts only while the fragment's adsEnabled flag is set. The other two callbacks do nothing.
     */
    public final void onAdLoaded()
    {
        super.onAdLoaded();
        if(fragment.adsEnabled)
            fragment.interstitialAd.show();
    }

    final NetworkFragment fragment;
}
