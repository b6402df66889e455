/*
 * Polls Wi-Fi traffic once a second for WifiFragment. Each run looks up the Wi-Fi NetworkInfo
 * through the fragment's activity. While Wi-Fi is connected, it writes the byte deltas against the
 * fragment's startRxBytes and startTxBytes to its text views and speed fields. Connected or not,
 * it then posts the fragment's trafficUpdater again, so polling stops only when that callback is
 * removed from the handler.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.util.Log;

final class WifiTrafficUpdater implements Runnable {

	private static final String TX = "TX";
	private static final String RX = "RX";
	private final WifiFragment wifiFragment;

	WifiTrafficUpdater(final WifiFragment wifiFragment)
	{
		this.wifiFragment = wifiFragment;
	}


	/**
	 * Each tick reports the bytes moved since the previous tick. Ticks are posted one second
	 * apart, so the count approximates bytes per second.
	 */
	@Override public final void run() {
		// The service is looked up on every tick through getActivity, so the fragment must still
		// be attached when the callback runs.
		ConnectivityManager connectivityManager = (ConnectivityManager) wifiFragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (info.isConnected()) {
			// For example, a baseline of 50,000 and a current total of 51,024 give 1024 bytes for
			// this tick.
			final long rxBytes = TrafficStats.getTotalRxBytes() - wifiFragment.startRxBytes;
			Log.d(RX, wifiFragment.formatSpeed(rxBytes));
			wifiFragment.downloadText.setText("Download: " + wifiFragment.formatSpeed(rxBytes));
			wifiFragment.downloadSpeed = wifiFragment.formatSpeed(rxBytes);

			final long txBytes = TrafficStats.getTotalTxBytes() - wifiFragment.startTxBytes;
			Log.d(TX, wifiFragment.formatSpeed(txBytes));
			wifiFragment.uploadText.setText("Upload: " + wifiFragment.formatSpeed(txBytes));
			wifiFragment.uploadSpeed = wifiFragment.formatSpeed(txBytes);

			// Moves the baselines to the totals just read, so the next tick measures only new
			// traffic.
			wifiFragment.startRxBytes += rxBytes;
			wifiFragment.startTxBytes += txBytes;

			wifiFragment.handler.postDelayed(wifiFragment.trafficUpdater, 1000);
		}
		else {
			wifiFragment.uploadText.setText("Upload: 0 B/s");
			wifiFragment.downloadText.setText("Download: 0 B/s");
			// Keeps the baselines current, so the first tick after reconnecting measures from now.
			wifiFragment.startRxBytes = TrafficStats.getTotalRxBytes();
			wifiFragment.startTxBytes = TrafficStats.getTotalTxBytes();

			// Keeps polling while disconnected so readings resume on reconnect.
			wifiFragment.handler.postDelayed(wifiFragment.trafficUpdater, 1000);
		}
	}
}
