package com.jalbevik.globle.battery.booster.collage.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.jalbevik.globle.battery.booster.collage.dialogs.BoostDialog;

public final class WifiBoostTask extends AsyncTask {
    final WifiFragment WifiFragment;

    public WifiBoostTask(final WifiFragment wifiFragment) {

        WifiFragment = wifiFragment;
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
        if (WifiFragment.progressDialog != null) {
            WifiFragment.progressDialog.dismiss();
        }

        final BoostDialog boostDialog = new BoostDialog();
        boostDialog.setBoostType(3);
        // linkSpeedText is set only by WifiInfoTask, and the speeds only by a connected
        // WifiTrafficUpdater tick, so any of these may still be null.
        boostDialog.setFirstValue(WifiFragment.linkSpeedText);
        boostDialog.setSecondValue(WifiFragment.downloadSpeed);
        boostDialog.setThirdValue(WifiFragment.uploadSpeed);
        // A fragment that is stopped or has left its activity can't show a dialog.
        if (WifiFragment.isResumed()) {
            boostDialog.show(WifiFragment.getFragmentManager(), "dialog");
        }
    }


    @Override
    protected final void onPreExecute() {
        WifiFragment.progressDialog = new ProgressDialog(WifiFragment.getActivity());
        WifiFragment.progressDialog.setMessage("Please wait...");
        // Not cancelable, so only onPostExecute closes it.
        WifiFragment.progressDialog.setCancelable(false);
        WifiFragment.progressDialog.show();
    }
}
