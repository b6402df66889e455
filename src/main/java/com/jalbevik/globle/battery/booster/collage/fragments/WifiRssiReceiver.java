/*
 * Reacts to each Wi-Fi signal-strength broadcast by starting a new WifiStatusTask, which refreshes
 * the fragment's connection info and bar icon.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WifiRssiReceiver extends BroadcastReceiver{

    private final WifiFragment wifiFragment;

    WifiRssiReceiver(final WifiFragment wifiFragment)
    {
        this.wifiFragment = wifiFragment;
    }

    /**
     * The intent's extras are not read; the task queries WifiManager itself.
     */
    @Override public final void onReceive(final Context context, Intent intent) {
        WifiStatusTask wifiStatusTask = new WifiStatusTask(wifiFragment);
        wifiStatusTask.execute();
    }
}
