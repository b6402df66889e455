/*
 * Reacts to each Wi-Fi network-state broadcast by starting a new WifiInfoTask, which rebuilds the
 * fragment's details list.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WifiStateReceiver extends BroadcastReceiver {
    private final WifiFragment wifiFragment;

    WifiStateReceiver(final WifiFragment wifiFragment)
    {
        this.wifiFragment = wifiFragment;
    }

    /**
     * A fresh task is created for each broadcast, since an AsyncTask can run only once.
     */
    @Override public final void onReceive(final Context context, final Intent intent) {
        WifiInfoTask wifiInfoTask = new WifiInfoTask(wifiFragment);
        wifiInfoTask.execute();
    }
}
