/*
 * Rebuilds the Bluetooth screen's info list whenever the scan mode changes, using the same
 * applyScanMode(), populateInfo() and refreshList() steps as BluetoothFragment.onResume().
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BluetoothScanReceiver extends BroadcastReceiver {

    final BluetoothFragment fragment;

    BluetoothScanReceiver(BluetoothFragment bluetoothFragment) {
        super();
        fragment = bluetoothFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The action check ignores any other intent. A missing scan-mode extra becomes ERROR,
        // which leaves the visibility text unchanged.
        if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.equals(intent.getAction())) {
            fragment.applyScanMode(intent.getIntExtra(BluetoothAdapter.EXTRA_SCAN_MODE, BluetoothAdapter.ERROR));
            fragment.populateInfo(fragment.scanModeText);
            fragment.refreshList();
        }
    }
}
