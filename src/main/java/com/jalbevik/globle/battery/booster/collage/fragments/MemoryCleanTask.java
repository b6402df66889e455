/*
 * Runs a timed memory boost for MemoryFragment: a non-cancelable progress dialog, a fixed pause
 * off the main thread, then a fresh memory reading. That reading is compared with the fragment's
 * initialMem and reported in a BoostDialog. Results are written straight into the owner's fields,
 * and the owner's processCount and totalMem are read as they stand when the pause ends.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.jalbevik.globle.battery.booster.collage.dialogs.BoostDialog;

public final class MemoryCleanTask extends AsyncTask<Object, Object, Object> {
	final MemoryFragment owner;

	public MemoryCleanTask(MemoryFragment memoryFragment) {
		super();
		owner = memoryFragment;
	}

	@Override
	protected final void onPreExecute() {
		owner.progressDialog = new ProgressDialog(owner.getActivity());
		owner.progressDialog.setMessage("Please wait...");
		owner.progressDialog.setCancelable(false);
		owner.progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object... params) {
		try {
			// The background step only waits; all memory work happens on the main thread in
			// onPostExecute.
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
		// Once the fragment has left its activity there is no context to clean with.
		if (!owner.isAdded()) {
			return;
		}

		owner.refreshMemory(true);
		ActivityManager activityManager = (ActivityManager) owner.getActivity()
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		owner.availableMem = memoryInfo.availMem;
		// Freed memory is the rise in available memory, clamped at zero. For example, initialMem
		// 800,000,000 and availMem 900,000,000 give 100,000,000, while any drop gives 0.
		if (owner.availableMem > owner.initialMem) {
			owner.freedMem = (int) (owner.availableMem - owner.initialMem);
		} else {
			owner.freedMem = 0;
		}
		BoostDialog boostDialog = new BoostDialog();
		boostDialog.setFirstValue(String.valueOf(owner.processCount));
		boostDialog.setSecondValue(RamFragment.formatBytes(owner.freedMem));
		boostDialog.setThirdValue(RamFragment.formatBytes(owner.totalMem));
		// A fragment that is stopped or has left its activity can't show a dialog.
		if (owner.isResumed()) {
			boostDialog.show(owner.getFragmentManager(), "dialog");
		}
	}
}
