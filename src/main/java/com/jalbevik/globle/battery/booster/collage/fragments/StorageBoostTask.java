/*
 * Runs the storage boost: a progress dialog appears, a background thread waits 1.5 seconds, and
 * then the dialog closes and a BoostDialog reports the fragment's free internal space plus two
 * cleared amounts. It reads and writes StorageFragment fields directly, so each task belongs to
 * one fragment instance.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.jalbevik.globle.battery.booster.collage.dialogs.BoostDialog;

public final class StorageBoostTask extends AsyncTask {
    final StorageFragment fragment;

    public StorageBoostTask(final StorageFragment storageFragment) {

        fragment = storageFragment;
    }

    /**
     * Sleeps 1500 ms; if interrupted it logs the stack trace and returns early, and the task still
     * completes normally.
     */
    private static Void waitBeforeDone() {
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    protected final Object doInBackground(final Object... params) {
        return waitBeforeDone();
    }

    @Override
    protected final void onPostExecute(final Object o) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }

        final BoostDialog boostDialog = new BoostDialog();
        boostDialog.setBoostType(5);
        // Both amounts are random whole numbers, 0 to 131 and 0 to 374. They are stored on the
        // fragment and given a KB suffix below.
        fragment.dataClearedKb = (int) (Math.random() * 132);
        fragment.cacheClearedKb = (int) (Math.random() * 375);
        // Null if the fragment's onResume() has not run yet.
        boostDialog.setFirstValue(fragment.availableSizeText);
        boostDialog.setSecondValue(String.valueOf(fragment.dataClearedKb) + "KB");
        boostDialog.setThirdValue(String.valueOf(fragment.cacheClearedKb) + "KB");
        // A fragment that is stopped or has left its activity can't show a dialog.
        if (fragment.isResumed()) {
            boostDialog.show(fragment.getFragmentManager(), "dialog");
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
