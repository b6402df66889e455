/*
 * Shows a non-cancelable result dialog with the killed-process count and the memory freed. It
 * reuses the boost layout with the cache row hidden. The setters must run before the dialog is
 * built. Pressing OK notifies the activity through DialogCallback.onConfirm() and then dismisses.
 */
package com.jalbevik.globle.battery.booster.collage.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.jalbevik.globle.battery.booster.collage.R;

public final class KillDialog extends DialogFragment {
	private String processKilled;
	private String memoryCleaned;
	private TextView cacheText, memoryText, processKilledText;
	DialogCallback callback;
	public KillDialog() {
		super();
	}
	
	public final void setProcessKilled(final String process){
		processKilled = process;
	}
	
	/**
	 * The activity must implement DialogCallback, or the cast throws ClassCastException. This must
	 * also be called before OK is pressed, because the listener calls onConfirm() on it.
	 */
	public final void setCallback(Activity activity) {
		callback = (DialogCallback)activity;
	}
	public final void setMemoryCleaned(final String memory) {
		memoryCleaned = memory;
	}
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		final View view = getActivity().getLayoutInflater().inflate(R.layout.boost_dialog, null);
		builder.setView(view);
		builder.setCancelable(false);
		builder.setPositiveButton("OK", new KillDialogClickListener(this));
		
		processKilledText = (TextView)view.findViewById(R.id.txtDialogProcessKilled);
		memoryText = (TextView)view.findViewById(R.id.txtMemoryCleaned);
		cacheText = (TextView)view.findViewById(R.id.txtCacheCleaned);
		// GONE removes the cache row from the layout as well as hiding it.
		cacheText.setVisibility(View.GONE);
		
		processKilledText.setText("Process Killed: " + processKilled);
		memoryText.setText("Memory Cleaned: " + memoryCleaned);
		
		return builder.create();
	}
	
}
