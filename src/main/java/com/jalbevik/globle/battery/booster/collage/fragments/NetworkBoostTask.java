/*
 * Shares state with NetworkFragment in both directions. onPreExecute stores the progress dialog in
 * the fragment so that onPostExecute can dismiss it. onPostExecute writes randomValue back into
 * the fragment and reads the downloadSpeed and uploadSpeed strings that NetworkTrafficUpdater
 * keeps current.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.jalbevik.globle.battery.booster.collage.dialogs.BoostDialog;

/**
 * Waits 1.5 s off the main thread behind a non-cancelable progress dialog, then shows a type 4
 * BoostDialog for NetworkFragment.
 */
public final class NetworkBoostTask extends AsyncTask {
	final NetworkFragment fragment;
	
	public NetworkBoostTask(NetworkFragment networkFragment) {
		super();
		fragment = networkFragment;
	}
	
	private static Void pauseBriefly() {
		try {
			// An interrupt only cuts the wait short; the dialog still follows.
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
		 if (fragment.progressDialog != null ) {
			 fragment.progressDialog.dismiss();
		 }
		
		BoostDialog dialog = new BoostDialog();
		
		dialog.setBoostType(4);
		// Math.random() is in [0,1), so randomValue is 0 to 4; no work done sets it.
		fragment.randomValue = (int) (Math.random() * 5);
		dialog.setFirstValue(String.valueOf(fragment.randomValue));
		// These are the formatted strings from the updater's latest tick, such as "2 KB/s", or " 0
		// B/s" while mobile data is off.
		dialog.setSecondValue(fragment.downloadSpeed);
		dialog.setThirdValue(fragment.uploadSpeed);
		
		// A fragment that is stopped or has left its activity can't show a dialog.
		if (fragment.isResumed()) {
			dialog.show(fragment.getFragmentManager(), "dialog");
		}
	}
	
	@Override
	 protected final void onPreExecute() {
		 fragment.progressDialog = new ProgressDialog(fragment.getActivity());
		 fragment.progressDialog.setMessage("Please wait...");
		 fragment.progressDialog.setCancelable(false);
		 fragment.progressDialog.show();
	 }
}
