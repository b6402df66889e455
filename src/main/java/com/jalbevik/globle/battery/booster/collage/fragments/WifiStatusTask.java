/*
 * Updates WifiFragment's Wi-Fi button icon to match the current signal strength. The background
 * step refreshes the fragment's wifiInfo and dhcpInfo from WifiManager. The main-thread step
 * checks that Wi-Fi is enabled and connected, then maps the signal level onto an icon.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import com.jalbevik.globle.battery.booster.collage.R;

final class WifiStatusTask extends AsyncTask{
    private final WifiFragment wifiFragment;

    WifiStatusTask(final WifiFragment wifiFragment)
    {
        this.wifiFragment = wifiFragment;
    }

    /**
     * Returns null; the results travel through the fragment's fields instead, and onPostExecute()
     * reads them there.
     */
    @Override protected final Object doInBackground(final Object... params) {
        wifiFragment.wifiInfo = wifiFragment.wifiManager.getConnectionInfo();
        wifiFragment.dhcpInfo = wifiFragment.wifiManager.getDhcpInfo();

        return null;
    }

    @Override protected final void onPostExecute(final Object result) {
        ConnectivityManager connectivityManager = (ConnectivityManager) wifiFragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // All three conditions must hold for bars to show; a missing network entry, a dropped
        // connection or Wi-Fi turned off each fall back to the disabled icon.
        if (networkInfo != null && networkInfo.isConnected() && wifiFragment.wifiManager.isWifiEnabled())
        {

            // Same three-level mapping as WifiFragment.onClick(): level 0 shows one bar and level
            // 2 shows three.
            int level = WifiManager.calculateSignalLevel(wifiFragment.wifiInfo.getRssi(), 3);
            switch (level)
            {
                case 0:
                    wifiFragment.wifiButton.setBackgroundResource(R.drawable.wifi_level_one);
                    break;
                case 1:
                    wifiFragment.wifiButton.setBackgroundResource(R.drawable.wifi_level_two);
                    break;
                case 2:
                    wifiFragment.wifiButton.setBackgroundResource(R.drawable.wifi_level_three);
                    break;
                default:
                    wifiFragment.wifiButton.setBackgroundResource(R.drawable.wifi_level_disable);
                    break;
            }
        }
        else
            wifiFragment.wifiButton.setBackgroundResource(R.drawable.wifi_level_disable);

    }

}
