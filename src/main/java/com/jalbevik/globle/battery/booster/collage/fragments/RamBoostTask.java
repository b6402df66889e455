/*
 * Waits a fixed 1.5 s off the main thread behind a non-cancelable progress dialog. It then shows a
 * RAM BoostDialog built from a random count and the fragment's last free and used memory strings.
 * onPreExecute() stores the progress dialog on the fragment so that onPostExecute() can dismiss
 * it.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.jalbevik.globle.battery.booster.collage.dialogs.BoostDialog;

public final class RamBoostTask extends AsyncTask {
	final RamFragment ramFragment;
	
	public RamBoostTask(RamFragment fragment) {
		super();
		ramFragment = fragment;
	}
	
	private static Void pauseBriefly() {
		try {
			Thread.sleep(1500L);
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return pauseBriefly();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		 if (ramFragment.progressDialog != null ) {
			 ramFragment.progressDialog .dismiss();
		 }
		BoostDialog dialog = new BoostDialog();
		
		dialog.setBoostType(2);	
		// Math.random() falls in [0,1), so the count is 0 to 4. For example, 0.93 * 5 = 4.65,
		// which truncates to 4.
		ramFragment.randomValue = (int) (Math.random() * 5);
		dialog.setFirstValue(String.valueOf(ramFragment.randomValue));
		dialog.setSecondValue(ramFragment.freeMemory);
		dialog.setThirdValue(ramFragment.usedMemory);
		
		// A fragment that is stopped or has left its activity can't show a dialog.
		if (ramFragment.isResumed()) {
			dialog.show(ramFragment.getFragmentManager(), "dialog");
		}
	}
	
	 @Override
	 protected final void onPreExecute() {
		 ramFragment.progressDialog  = new ProgressDialog(ramFragment.getActivity());
		 ramFragment.progressDialog .setMessage("Please wait...");
		 ramFragment.progressDialog .setCancelable(false);
		 ramFragment.progressDialog .show();
	 }
}
