/*
 * Implemented by the activity that KillDialog notifies when its OK button is pressed.
 */
package com.jalbevik.globle.battery.booster.collage.dialogs;

public interface DialogCallback {
	void onConfirm();
	
}
