/*
 * Shows the current Wi-Fi connection, a signal-strength toggle button, and live download and
 * upload speeds. Once the activity exists, a Handler runs WifiTrafficUpdater every second against
 * the saved byte totals. While the fragment is resumed, two broadcast receivers start
 * WifiStatusTask on signal changes and WifiInfoTask on network-state changes; those tasks refresh
 * the shared wifiInfo, dhcpInfo and related fields. The boost button runs WifiBoostTask, which
 * reads linkSpeedText and the speed strings set by these helpers.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.DhcpInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalbevik.globle.battery.booster.collage.R;
import com.jalbevik.globle.battery.booster.collage.adapters.InfoAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

/**
 * Shows Wi-Fi connection details
 * and the current traffic speed
 */
public final class WifiFragment extends Fragment implements View.OnClickListener {


    private AdView adView = null;
    ListView wifiListView;
    private Button boostButton;
    Button wifiButton;
    // Download speed is shown in the view with id txtWifiUpload
    TextView downloadText;
    TextView uploadText;
    /**
     * Byte totals at the previous tick. WifiTrafficUpdater subtracts them to get the traffic since
     * then.
     */
    long startRxBytes;
    long startTxBytes;
    /**
     * Refreshed by onClick(), WifiInfoTask and WifiStatusTask; each call overwrites the last
     * value.
     */
    WifiInfo wifiInfo;
    DhcpInfo dhcpInfo;
    /**
     * Set by WifiInfoTask, for example "72 Mbps", or "0 Mbps" when the speed is unknown.
     */
    String linkSpeedText;

    /**
     * Reposts itself every second once started. onDestroy() removes it.
     */
    Runnable trafficUpdater = new WifiTrafficUpdater(this);
    /**
     * Null when the traffic counters are unsupported, which is why onDestroy() checks it.
     */
    Handler handler;
    WifiManager wifiManager;
    InfoAdapter infoAdapter;
    /**
     * Formatted speeds for WifiBoostTask's dialog.
     */
    String downloadSpeed;
    String uploadSpeed;
    ProgressDialog progressDialog;
    private AdRequest adRequest;

    /**
     * Picks the largest unit the value reaches, in steps of 1024: 512 gives "512 B/s", 3000 gives
     * 2.93 rounded to "3 KB/s", and exactly 1024 gives "1 KB/s". Only the GB case keeps two
     * decimals.
     */
    public static String formatSpeed(long bytes)
    {

        // Any value below 1024, including a negative one, is printed raw in B/s.
        if (1024 > bytes)
            return bytes+" B/s";
        else if(1024*1024 > bytes)
            return String.format("%.0f",bytes/1024f)+" KB/s";
        else if(1024*1024*1024 > bytes)
            return String.format("%.0f",bytes/(1024*1024f))+" MB/s";
        else
            return String.format("%.2f",bytes/(1024*1024*1024f))+" GB/s";
    }
    @Override public final View onCreateView(final LayoutInflater inflater, final ViewGroup group, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.wifi_fragment_layout, group, false);
        wifiButton = (Button) view.findViewById(R.id.btnWifi);
        wifiButton.setOnClickListener(this);
        downloadText = (TextView) view.findViewById(R.id.txtWifiUpload);
        uploadText = (TextView) view.findViewById(R.id.txtWifiDownload);
        wifiListView = (ListView) view.findViewById(R.id.lvWifiInfo);
        adView = (AdView) view.findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        boostButton = (Button) view.findViewById(R.id.btnBoost);
        boostButton.setOnClickListener(this);
        return view;
    }

    @Override public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Byte totals since boot across all interfaces, read once here as the first baseline.
        startRxBytes = TrafficStats.getTotalRxBytes();
        startTxBytes = TrafficStats.getTotalTxBytes();
        // If either counter is unsupported, no Handler is created and the speeds never update.
        if (startRxBytes != TrafficStats.UNSUPPORTED && startTxBytes != TrafficStats.UNSUPPORTED) {
            handler = new Handler();
            handler.postDelayed(trafficUpdater, 1000);
        }
        // Fetched after the updater is scheduled and before onResume() registers the receivers
        // whose tasks use it.
        wifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
    }

    @Override public final void onClick(final View view)
    {
        switch (view.getId())
        {
            case R.id.btnBoost:
                final WifiBoostTask wifiBoostTask = new WifiBoostTask(this);
                wifiBoostTask.execute();
                break;
            case R.id.btnWifi:

                if (wifiManager.isWifiEnabled())
                {
                    wifiManager.setWifiEnabled(false);
                    wifiButton.setBackgroundResource(R.drawable.wifi_level_disable);
                    Toast.makeText(getActivity(), "WiFi disabled", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    wifiManager.setWifiEnabled(true);

                    // Connection info is read right after the enable request to pick a starting
                    // icon; later signal broadcasts update the icon through WifiStatusTask.
                    wifiInfo = wifiManager.getConnectionInfo();
                    dhcpInfo = wifiManager.getDhcpInfo();
                    // Buckets the signal into three levels, 0 to 2, shown as one, two or three
                    // bars; any other value shows the disabled icon.
                    int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 3);
                    switch (level)
                    {
                        case 0:
                            wifiButton.setBackgroundResource(R.drawable.wifi_level_one);
                            break;
                        case 1:
                            wifiButton.setBackgroundResource(R.drawable.wifi_level_two);
                            break;
                        case 2:
                            wifiButton.setBackgroundResource(R.drawable.wifi_level_three);
                            break;
                        default:
                            wifiButton.setBackgroundResource(R.drawable.wifi_level_disable);
                    }
                }
                break;
        }
    }

    @Override public final void onResume()
    {
        super.onResume();
        // Registered on every resume; each broadcast starts a fresh task.
        getActivity().registerReceiver(rssiReceiver, new IntentFilter(WifiManager.RSSI_CHANGED_ACTION));
        getActivity().registerReceiver(stateReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    @Override public final void onPause() {
        super.onPause();
        // These calls must stay paired with the registrations in onResume(). Unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(rssiReceiver);
        getActivity().unregisterReceiver(stateReceiver);
    }

    @Override public final void onDestroy() {
        // Stops the self-reposting updater so it no longer touches the views after destruction.
        if (handler != null) {
            handler.removeCallbacks(trafficUpdater);
        }
        super.onDestroy();
    }

    /**
     * Field initializers run at construction, so both receivers exist before the first onResume().
     */
    private BroadcastReceiver rssiReceiver = new WifiRssiReceiver(this);

    private BroadcastReceiver stateReceiver = new WifiStateReceiver(this);

}
