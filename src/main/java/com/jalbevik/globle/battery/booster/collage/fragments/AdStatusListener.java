package com.jalbevik.globle.battery.booster.collage.fragments;

import com.google.android.gms.ads.a_2;

final class AdStatusListener extends a_2
{

    AdStatusListener(NetworkFragment networkfragment)
    {
        super();
        fragment = networkfragment;
    }

    public final void a()
    {
    }

    public final void a(int i)
    {
    }

    /**
     * Acts only while the fragment's adsEnabled flag is set. The other two callbacks do nothing.
     */
    public final void b()
    {
        super.b();
        if(fragment.adsEnabled)
            fragment.interstitialAd.a();
    }

    final NetworkFragment fragment;
}
