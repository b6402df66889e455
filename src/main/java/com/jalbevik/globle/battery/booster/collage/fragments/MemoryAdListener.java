/*
 * Listens for MemoryFragment's interstitial ad. The ad is shown the moment it loads, as long as
 * the owner's shouldShowAd flag, which starts true, is still set. A close or a load failure
 * changes nothing.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import com.google.android.gms.ads.AdListener;

final class MemoryAdListener extends AdListener {
	final MemoryFragment owner;

	MemoryAdListener(MemoryFragment memoryFragment) {
		super();
		owner = memoryFragment;
	}

	@Override
	public final void onAdClosed() {
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {

	}

	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();
		// Acts only when owner.shouldShowAd is set; otherwise onAdLoaded() does nothing beyond the
		// super call.
		if (owner.shouldShowAd) {
			owner.interstitialAd.show();
		}
	}

}
