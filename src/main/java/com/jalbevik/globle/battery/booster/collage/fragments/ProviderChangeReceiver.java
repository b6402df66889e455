/*
 * Refreshes GpsFragment whenever the location providers change, while the fragment has it
 * registered between onResume and onPause. It writes the fragment's package-private button,
 * adapter and list fields directly, and calls loadLocationInfo when GPS is on.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.jalbevik.globle.battery.booster.collage.R;
import com.jalbevik.globle.battery.booster.collage.adapters.InfoAdapter;
import com.jalbevik.globle.battery.booster.collage.apps.InfoItem;

import java.util.ArrayList;

final class ProviderChangeReceiver extends BroadcastReceiver {
	final GpsFragment gpsFragment;

	ProviderChangeReceiver(GpsFragment gpsFragment) {
		super();
		this.gpsFragment = gpsFragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Mirrors the check in GpsFragment.onResume(); both paths must leave the button and list in
		// the same state.
		if (gpsFragment.locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			gpsFragment.gpsButton
					.setBackgroundResource(R.drawable.gps_enable);
			gpsFragment.loadLocationInfo();
		} else {
			gpsFragment.gpsButton
					.setBackgroundResource(R.drawable.gps_disable);
			// An empty adapter clears the rows left from the last time GPS was on.
			gpsFragment.adapter = new InfoAdapter(gpsFragment.getActivity(),
					new ArrayList<InfoItem>());
			gpsFragment.infoList.setAdapter(gpsFragment.adapter);
		}
	}

}
