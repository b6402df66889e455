/*
 * Handles OK on the boost dialog by dismissing it and nothing more; no callback is notified.
 */
package com.jalbevik.globle.battery.booster.collage.dialogs;

import android.content.DialogInterface;

final class BoostDialogClickListener implements DialogInterface.OnClickListener {
	final BoostDialog owner;
	
	BoostDialogClickListener(BoostDialog dialog) {
		owner = dialog;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
