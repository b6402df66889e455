/*
 * Handles the Cancel button of the dialog GpsFragment shows while GPS is on, and only closes that
 * dialog.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.content.DialogInterface;

final class DisableDialogCancelListener implements DialogInterface.OnClickListener {
	final GpsFragment fragment;

	DisableDialogCancelListener(GpsFragment parent) {
		fragment = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
