package com.jalbevik.globle.battery.booster.collage.fragments;

import com.google.android.gms.ads.AdListener;

final class RamAdListener extends AdListener {
	final RamFragment ramFragment;
	
	RamAdListener(RamFragment fragment) {
		super();
		ramFragment = fragment;
	}
	
	@Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // The interstitial is shown as soon as onAdLoaded() fires, but only while showAd is
        // true, which RamFragment sets at creation.
        if(ramFragment.showAd){
        	ramFragment.interstitialAd.show();
    	}
   }
	
	/**
	 * Load failures are ignored and no retry is made.
	 */
	@Override
    public final void onAdFailedToLoad(int errorCode) {
    }
	
    @Override
    public final void onAdClosed() {
    }
}
