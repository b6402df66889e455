/*
 * Handles OK on the kill dialog. It calls the owner's callback first, so onConfirm() runs before
 * the dialog is dismissed.
 */
package com.jalbevik.globle.battery.booster.collage.dialogs;

import android.content.DialogInterface;

final class KillDialogClickListener implements DialogInterface.OnClickListener {
	final KillDialog owner;
	
	KillDialogClickListener(KillDialog dialog) {
		owner = dialog;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.callback.onConfirm();
		dialog.dismiss();
	}
	
	
}
