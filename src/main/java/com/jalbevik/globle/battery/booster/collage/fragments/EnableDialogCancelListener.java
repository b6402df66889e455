/*
 * Handles the Cancel button of the dialog GpsFragment shows while GPS is off, and only closes that
 * dialog.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.content.DialogInterface;

final class EnableDialogCancelListener implements DialogInterface.OnClickListener {
	final GpsFragment fragment;

	EnableDialogCancelListener(GpsFragment gpsFragment) {
		fragment = gpsFragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
