/*
 * Backs a list of installed apps with the AppInfo list given to the constructor. The list is held,
 * not copied, so changes the caller makes show up the next time the list view asks for rows.
 */
package com.jalbevik.globle.battery.booster.collage.adapters;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.jalbevik.globle.battery.booster.collage.R;
import com.jalbevik.globle.battery.booster.collage.packages.AppInfo;

import java.util.ArrayList;

/**
 * One row per installed app, with its icon, label, version and APK size.
 */
public final class AppAdapter extends BaseSwipeAdapter {
	private final Context context;
	private final ArrayList<AppInfo> apps;

	public AppAdapter(Context context, ArrayList<AppInfo> apps) {
		this.context = context;
		this.apps = apps;
	}

	@Override
	public final int getCount() {
		return apps.size();
	}

	@Override
	public final Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes order.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are. Every field below is set on each call, so no text
		// or icon from a previous app is left behind.
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.app_row, parent, false);
		AppInfo app = apps.get(position);
		((ImageView) row.findViewById(R.id.imgAppIcon)).setImageDrawable(app.icon);
		((TextView) row.findViewById(R.id.txtAppName)).setText(app.label);
		((TextView) row.findViewById(R.id.txtAppVersion)).setText("Version: " + app.versionName + " (" + app.versionCode + ")");
		((TextView) row.findViewById(R.id.txtAppSize)).setText("APK Size: " + Formatter.formatFileSize(context, app.apkSize));
		return row;
	}
}
