/*
 * Samples the device-wide byte counters from TrafficStats once a second for NetworkFragment. Each
 * run reads the fragment's connectivity manager and updates its download and upload TextViews and
 * string fields. It then moves the fragment's lastRxBytes and lastTxBytes baselines and posts the
 * fragment's trafficUpdater on the fragment's handler again. The fragment's connectivityManager,
 * handler, text views and baselines must be set before this is first posted.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.net.TrafficStats;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Runs every second while posted. Every path re-posts itself, so it stops only when the callbacks
 * are removed.
 */
final class NetworkTrafficUpdater
    implements Runnable
{

    NetworkTrafficUpdater(NetworkFragment networkFragment)
    {
        fragment = networkFragment;
    }

    public final void run()
    {
        boolean mobileDataEnabled;
        try
        {
            // Reads the hidden getMobileDataEnabled through reflection. Any failure there counts
            // as disabled.
            Method method = fragment.connectivityManager.getClass().getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            // invoke returns an Object that is unboxed here. Any exception, including a missing
            // method or a null result, falls to the catch.
            mobileDataEnabled = (Boolean) method.invoke(fragment.connectivityManager);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            mobileDataEnabled = false;
        }
        // Only the mobile-data switch gates the display. When it is off, all traffic shows as
        // zero.
        if(mobileDataEnabled)
        {
            // This is the byte delta over roughly one second. For example, last 10,000 and now
            // 12,048 gives 2048, shown as "2 KB/s".
            long downloadSpeed = TrafficStats.getTotalRxBytes() - fragment.lastRxBytes;
            // The logs use the tags RX and TX and carry the same formatted text as the screen.
            Log.d("RX", NetworkFragment.formatSpeed(downloadSpeed));
            fragment.downloadText.setText("Download: " + NetworkFragment.formatSpeed(downloadSpeed));
            fragment.downloadSpeed = NetworkFragment.formatSpeed(downloadSpeed);
            // Upload is measured the same way, from the transmit counter against lastTxBytes.
            long uploadSpeed = TrafficStats.getTotalTxBytes() - fragment.lastTxBytes;
            Log.d("TX", NetworkFragment.formatSpeed(uploadSpeed));
            fragment.uploadText.setText("Upload: " + NetworkFragment.formatSpeed(uploadSpeed));
            fragment.uploadSpeed = NetworkFragment.formatSpeed(uploadSpeed);
            // last plus delta equals the total read above, so the next tick measures from that
            // same sample.
            fragment.lastRxBytes = downloadSpeed + fragment.lastRxBytes;
            fragment.lastTxBytes = uploadSpeed + fragment.lastTxBytes;
            fragment.handler.postDelayed(fragment.trafficUpdater, 1000);
        } else
        {
            fragment.uploadText.setText("Upload: 0 B/s");
            // NetworkBoostTask reports these string fields, not the TextViews, in its dialog.
            fragment.uploadSpeed = " 0 B/s";
            fragment.downloadText.setText("Download: 0 B/s");
            fragment.downloadSpeed = " 0 B/s";
            // Keeps the baselines current, so turning mobile data back on measures from now.
            fragment.lastRxBytes = TrafficStats.getTotalRxBytes();
            fragment.lastTxBytes = TrafficStats.getTotalTxBytes();
            fragment.handler.postDelayed(fragment.trafficUpdater, 1000);
        }
    }

    final NetworkFragment fragment;
}
