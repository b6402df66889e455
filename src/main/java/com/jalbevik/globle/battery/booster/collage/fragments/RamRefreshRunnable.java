/*
 * Refreshes the fragment's memory view, then reposts itself on the fragment's handler after 5 s.
 * This loop keeps running until removeCallbacks() drops it.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

final class RamRefreshRunnable implements Runnable {
	final RamFragment ramFragment;
	
	RamRefreshRunnable(RamFragment fragment) {
		ramFragment = fragment;
	}
	
	@Override
	public final void run() {
		ramFragment.refreshMemory();
		ramFragment.handler.postDelayed(ramFragment.refreshTask, 5000L);
	}
	
}
