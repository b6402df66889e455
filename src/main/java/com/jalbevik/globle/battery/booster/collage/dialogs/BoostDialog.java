/*
 * Builds a three-line result dialog for one of five boost kinds, chosen by an int type. Any other
 * type counts as a general boost, which also saves its time and amounts to SharedPreferences.
 * Callers create it, call the setters and then show it. onCreateDialog() inflates the shared boost
 * layout, looks up its four text views, fills them by type and adds an OK button that only
 * dismisses.
 */
package com.jalbevik.globle.battery.booster.collage.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import com.jalbevik.globle.battery.booster.collage.R;

/**
 * Result dialog for a boost. Set the type and the three values before showing it, because
 * onCreateDialog() reads them only when it builds the dialog.
 */
public final class BoostDialog extends DialogFragment {
	/**
	 * 1 is battery, 2 RAM, 3 Wi-Fi, 4 network and 5 storage. 0, the value when no setter ran, and
	 * every other value go to the default branch.
	 */
	private int boostType;
	/**
	 * These are kept only in fields, not in fragment arguments. A fragment that the system
	 * re-creates through the empty constructor therefore starts with null values, and string
	 * concatenation shows those as the text null.
	 */
	private String firstValue, secondValue, thirdValue;
	private TextView firstText, secondText, thirdText, headText;
	
	public BoostDialog() {
		super();
	}
	
	public final void setBoostType(final int type) {
		boostType = type;
	}
	
	public final void setFirstValue(final String text) {
		firstValue = text;
	}
	
	public final void setSecondValue(final String text) {
		secondValue = text;
	}
	
	public final void setThirdValue(final String text) {
		thirdValue = text;
	}
	
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// A null parent works here because the view gets its container when setView() hands it to
		// the dialog.
		final View view = getActivity().getLayoutInflater().inflate(R.layout.boost_dialog, null);
		
		firstText = (TextView)view.findViewById(R.id.txtDialogProcessKilled);
		secondText = (TextView)view.findViewById(R.id.txtMemoryCleaned);
		thirdText = (TextView)view.findViewById(R.id.txtCacheCleaned);
		headText = (TextView)view.findViewById(R.id.txtHead);
		
		builder.setView(view);
		builder.setPositiveButton("OK", new BoostDialogClickListener(this));
		
		// Each case writes a heading and a label for each of the three values. The values are
		// shown exactly as given, with no unit added.
		switch(boostType) {
		case 1:
			{
				headText.setText("Battery Boosted");
				firstText.setText("Process Boosted: " + firstValue);
				secondText.setText("Power Level: " + secondValue);
				thirdText.setText("Battery Health: " + thirdValue);
			}
			break;
		case 2:
			{
				headText.setText("RAM Boosted");
				firstText.setText("Process Boosted: " + firstValue);
				secondText.setText("Free Memory: " + secondValue);
				thirdText.setText("Used Memory: " + thirdValue);
			}
			break;
		case 3:
			{
				headText.setText("Wifi Boosted");
				firstText.setText("Speed: " + firstValue);
				secondText.setText("Download: " + secondValue);
				thirdText.setText("Upload: " + thirdValue);
			}
			break;
		case 4:
			{
				headText.setText("Network Cleaned");
				firstText.setText("Process Cleaned: " + firstValue);
				secondText.setText("Download: " + secondValue);
				thirdText.setText("Upload: " + thirdValue);
			}
			break;		
		case 5:
			{
				headText.setText("Storage Cleaned");
				firstText.setText("Available Storage: " + firstValue);
				secondText.setText("Clear Data: " + secondValue);
				thirdText.setText("Clear Cache: " + thirdValue);
			}
			break;
		default:
			{
				final Calendar calendar = GregorianCalendar.getInstance(TimeZone.getDefault());
				calendar.setTimeInMillis(System.currentTimeMillis());
				final Date lastBoostTime = calendar.getTime();
				// The pattern gives day/month/year and a 24-hour clock followed by the AM/PM
				// marker, in the default locale.
				final SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss a");
				
				// Only this branch writes these keys, and commit() writes on the calling thread.
				// The heading is left as the layout defines it.
				final SharedPreferences prefs = getActivity().getSharedPreferences("last_boost", Context.MODE_PRIVATE);
				final SharedPreferences.Editor prefEdit = prefs.edit();
			    prefEdit.putString("boost_time", formatter.format(lastBoostTime));
			    // memory_cleaned and cache_cleaned store the second and third values. The first
			    // value, the process count, is not saved.
			    prefEdit.putString("memory_cleaned", secondValue);
			    prefEdit.putString("cache_cleaned", thirdValue);
			    prefEdit.commit();

				firstText.setText("Total Process Boosted: " + firstValue);
				secondText.setText("Memory Cleaned: " + secondValue);
				thirdText.setText("Cache Cleaned: " + thirdValue);
			}
			break;
		}
		
		return builder.create();
	}
}
