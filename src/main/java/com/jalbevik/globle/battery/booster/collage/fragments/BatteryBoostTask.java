/*
 * Runs a staged boost for BatteryFragment through AsyncTask's three steps. onPreExecute, on the UI
 * thread, creates the progress dialog and stores it in the fragment's progressDialog field.
 * doInBackground only sleeps on a worker thread. onPostExecute, back on the UI thread, dismisses
 * that stored dialog, writes a new randomValue into the fragment and reads its batteryLevel and
 * health, so those fragment fields carry state between the fragment and this task.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.BatteryManager;

import com.jalbevik.globle.battery.booster.collage.dialogs.BoostDialog;

/**
 * Shows a blocking progress dialog and waits 1.5 s off the UI thread. It then opens a BoostDialog
 * with the fragment's latest battery readings.
 */
public final class BatteryBoostTask extends AsyncTask {

    final BatteryFragment fragment;

    public BatteryBoostTask(BatteryFragment batteryFragment) {
        super();
        fragment = batteryFragment;
    }

    private static Void simulateDelay() {
        try {
            // If the sleep is interrupted, the stack trace is printed and the task carries on, so
            // the result dialog simply appears sooner.
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The null result is passed to onPostExecute, which ignores it.
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return simulateDelay();
    }

    @Override
    protected final void onPostExecute(Object o) {
        // The field is null if onPreExecute never stored a dialog. The check avoids calling
        // dismiss on null.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        BoostDialog boostDialog = new BoostDialog();
        // 1 is the boost type this task passes to BoostDialog; NetworkBoostTask passes 4.
        boostDialog.setBoostType(1);
        // A whole number from 0 to 4.
        fragment.randomValue = (int) (Math.random() * 5);
        boostDialog.setFirstValue(String.valueOf(fragment.randomValue));
        // Uses the last broadcast value, or -1 if none has arrived yet.
        boostDialog.setSecondValue(String.valueOf(fragment.batteryLevel) + "%");

        String healthText = "";
        // Same mapping as in BatteryReceiver, so keep both in step. Health 0 before any broadcast
        // shows as "Unknown".
        switch (fragment.health) {
            case BatteryManager.BATTERY_HEALTH_COLD:
                healthText = "Cold";
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                healthText = "Dead";
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                healthText = "Good";
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                healthText = "Overheat";
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                healthText = "Over Voltage";
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                healthText = "Unspecified Failure";
                break;
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                healthText = "Unknown";
                break;
            // Any health code outside the listed constants, such as 99, also ends as "Unknown".
            default:
                healthText = "Unknown";
                break;
        }
        boostDialog.setThirdValue(healthText);
        // A fragment that is stopped or has left its activity can't show a dialog.
        if (fragment.isResumed()) {
            boostDialog.show(fragment.getFragmentManager(), "dialog");
        }

    }

    @Override
    protected final void onPreExecute() {
        fragment.progressDialog = new ProgressDialog(fragment.getActivity());
        fragment.progressDialog.setMessage("Please wait...");
        // Not cancelable, so it stays until onPostExecute dismisses it.
        fragment.progressDialog.setCancelable(false);
        fragment.progressDialog.show();
    }
}
