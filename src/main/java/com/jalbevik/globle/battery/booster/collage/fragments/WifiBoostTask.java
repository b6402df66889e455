package com.jalbevik.globle.battery.booster.collage.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.jalbevik.globle.battery.booster.collage.dialogs.BoostDialog;

public final class WifiBoostTask extends AsyncTask {
    final WifiFragment wifiFragment;

    public WifiBoostTask(final WifiFragment wifiFragment) {

        this.wifiFragment = wifiFragment;
    }

    /**
     * Only a 1.5 second pause. An interrupt is logged and the dialog still shows.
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
        if (wifiFragment.progressDialog != null) {
            wifiFragment.progressDialog.dismiss();
        }

        final BoostDialog boostDialog = new BoostDialog();
        boostDialog.setBoostType(3);
        // linkSpeedText is set only by WifiInfoTask, and the speeds only by a connected
        // WifiTrafficUpdater tick, so any of these may still be null.
        boostDialog.setFirstValue(wifiFragment.linkSpeedText);
        boostDialog.setSecondValue(wifiFragment.downloadSpeed);
        boostDialog.setThirdValue(wifiFragment.uploadSpeed);
        // A fragment that is stopped or has left its activity can't show a dialog.
        if (wifiFragment.isResumed()) {
            boostDialog.show(wifiFragment.getFragmentManager(), "dialog");
        }
    }


    @Override
    protected final void onPreExecute() {
        wifiFragment.progressDialog = new ProgressDialog(wifiFragment.getActivity());
        wifiFragment.progressDialog.setMessage("Please wait...");
        // Not cancelable, so only onPostExecute closes it.
        wifiFragment.progressDialog.setCancelable(false);
        wifiFragment.progressDialog.show();
    }
}
