/*
 * Refreshes the owner's memory figures with the flag false, then posts owner.repeatTask on
 * owner.handler to run again 5000 ms later.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

final class RepeatRefreshTask implements Runnable {
	final MemoryFragment owner;

	RepeatRefreshTask(MemoryFragment memoryFragment) {
		owner = memoryFragment;
	}

	@Override
	public final void run() {
		owner.refreshMemory(false);
		owner.handler.postDelayed(owner.repeatTask, 5000);
	}
}
