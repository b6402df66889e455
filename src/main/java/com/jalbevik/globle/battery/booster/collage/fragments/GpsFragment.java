/*
 * Shows whether GPS is on through the button background, lists the current location readings, and
 * on a button tap offers to open the system location settings. onCreateView binds the views and
 * loads a banner ad, and onActivityCreated fetches the LocationManager. onResume sets the button
 * and list for the current GPS state and registers a ProviderChangeReceiver, which repeats that
 * refresh on each provider change until onPause unregisters it. The button, list, adapter and
 * LocationManager are package-private fields shared with the receiver, and onPause also stops any
 * running LocationTracker.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.jalbevik.globle.battery.booster.collage.adapters.InfoAdapter;
import com.jalbevik.globle.battery.booster.collage.apps.InfoItem;
import com.jalbevik.globle.battery.booster.collage.device.LocationTracker;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class GpsFragment extends Fragment implements View.OnClickListener {
	/**
	 * Package-private, like the next three fields, because ProviderChangeReceiver reads and
	 * replaces them directly.
	 */
	LocationManager locationManager;
	Button gpsButton;
	ListView infoList;
	InfoAdapter adapter;
	private AdView adView = null;
	private AdRequest adRequest;
	private BroadcastReceiver providerReceiver;
	private LocationTracker locationTracker;

	public GpsFragment() {
		super();
		// Created once so the same instance is registered in onResume() and unregistered in
		// onPause(); unregistering a different instance would throw.
		this.providerReceiver = new ProviderChangeReceiver(this);
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		final View view = inflater.inflate(
				com.jalbevik.globle.battery.booster.collage.R.layout.gps_fragment_layout,
				container, false);
		gpsButton = (Button) view
				.findViewById(com.jalbevik.globle.battery.booster.collage.R.id.btnGPS);
		gpsButton.setOnClickListener(this);

		infoList = (ListView) view
				.findViewById(com.jalbevik.globle.battery.booster.collage.R.id.lvGPSInfo);
		adView = (AdView) view.findViewById(com.jalbevik.globle.battery.booster.collage.R.id.adView);

		// A new request is built each time the view is created, so each recreated view loads its
		// own ad.
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		return view;
	}

	@Override
	public final void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Set here; onClick, onResume() and ProviderChangeReceiver read it without a null check.
		locationManager = (LocationManager) getActivity().getSystemService(
				Context.LOCATION_SERVICE);
	}

	@Override
	public final void onClick(final View v) {
		// check if GPS enabled
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

			// The GPS state is read at tap time, so the message offers the opposite of the current
			// setting. Both positive buttons only open the settings screen, where the user changes
			// GPS. setCancelable(false) stops the back key from closing the dialog, so only one of
			// its two buttons closes it.
			final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					getActivity());

			// set dialog message
			alertDialogBuilder
					.setMessage(
							"GPS is enable in your device. Would you like to disable it?")
					.setCancelable(false)
					.setPositiveButton("Disable", new DisableDialogOkListener(this))
					.setNegativeButton("Cancel", new DisableDialogCancelListener(this));

			// create alert dialog
			final AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		} else {
			final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					getActivity());

			// set dialog message
			alertDialogBuilder
					.setMessage(
							"GPS is disabled in your device. Would you like to enable it?")
					.setCancelable(false)
					.setPositiveButton("Enable", new EnableDialogOkListener(this))
					.setNegativeButton("Cancel", new EnableDialogCancelListener(this));

			// create alert dialog
			final AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();

		}

	}

	@Override
	public final void onResume() {
		super.onResume();
		// This runs on every return to the fragment, including coming back from the settings
		// screen, so the button and list reflect any change made there.
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			gpsButton
					.setBackgroundResource(com.jalbevik.globle.battery.booster.collage.R.drawable.gps_enable);
			loadLocationInfo();
		} else {
			gpsButton
					.setBackgroundResource(com.jalbevik.globle.battery.booster.collage.R.drawable.gps_disable);
			// An empty list replaces any readings still shown from when GPS was on.
			adapter = new InfoAdapter(getActivity(), new ArrayList<InfoItem>());
			infoList.setAdapter(adapter);
		}
		// Must stay paired with the unregister in onPause(); unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		getActivity().registerReceiver(providerReceiver,
				new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
	}

	@Override
	public final void onPause() {
		super.onPause();
		getActivity().unregisterReceiver(providerReceiver);
		// onResume() starts a new tracker when GPS is on.
		if (locationTracker != null) {
			locationTracker.stopUpdates();
		}
	}

	/**
	 * Rebuilds all five rows from a new LocationTracker, which replaces the previous one, and
	 * replaces the adapter, so each call shows a fresh snapshot.
	 */
	final void loadLocationInfo() {
		// The previous tracker's updates are stopped before its reference is overwritten, since
		// nothing else could stop it afterwards.
		if (locationTracker != null) {
			locationTracker.stopUpdates();
		}
		locationTracker = new LocationTracker(
				getActivity());
		final ArrayList<InfoItem> infos = new ArrayList<InfoItem>();
		InfoItem item = new InfoItem();
		item.label = "Latitude";
		// The readings are copied into strings now, so later fixes taken by the tracker don't
		// change the rows until this method runs again.
		item.value = String.valueOf(locationTracker.latitude);
		infos.add(item);

		item = new InfoItem();
		item.label = "Longitude";
		item.value = String.valueOf(locationTracker.longitude);
		infos.add(item);

		item = new InfoItem();
		item.label = "Altitude";
		// The pattern "#.###" keeps at most three decimals and drops trailing zeros, so 123.45678
		// shows as 123.457 m and 100.0 as 100 m.
		final DecimalFormat decimalFormat = new DecimalFormat("#.###");
		item.value = decimalFormat.format(locationTracker.altitude) + " m";
		infos.add(item);

		item = new InfoItem();
		item.label = "Speed";
		// Speed and precision use plain string concatenation, so unlike altitude they are not
		// rounded.
		item.value = locationTracker.speed + " Km/h";
		infos.add(item);

		item = new InfoItem();
		item.label = "Precision";
		item.value = locationTracker.accuracy + " m";
		infos.add(item);
		adapter = new InfoAdapter(getActivity(), infos);
		infoList.setAdapter(adapter);
	}

}
