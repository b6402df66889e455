/*
 * Handles the Disable button of the dialog GpsFragment shows while GPS is on. It opens the system
 * location settings screen, where the user switches GPS off.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class DisableDialogOkListener implements DialogInterface.OnClickListener {
	final GpsFragment fragment;

	DisableDialogOkListener(GpsFragment parent) {
		fragment = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		fragment.startActivity(intent);
	}

}
