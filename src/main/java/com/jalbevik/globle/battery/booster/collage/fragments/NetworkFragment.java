/*
 * Builds the network screen. onCreateView inflates the layout, wires both buttons to onClick, and
 * loads a banner and an interstitial ad. onActivityCreated starts the traffic poll only when the
 * platform exposes byte counters. NetworkStateReceiver, registered in onResume, sets the button
 * background and fills networkList, writing ipAddress, telephonyManager and infoAdapter back into
 * this fragment. onDestroy stops the poll and unregisters the receiver.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalbevik.globle.battery.booster.collage.adapters.InfoAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Shows live upload and download rates and connection details. NetworkTrafficUpdater refreshes it
 * every second, and NetworkStateReceiver refreshes it on each connectivity broadcast.
 */
public final class NetworkFragment extends android.support.v4.app.Fragment implements View.OnClickListener
{


    private Button boostButton;
    InterstitialAd interstitialAd;
    Button networkButton;
    boolean adsEnabled = true;
    TextView uploadText;
    TextView downloadText;
    Handler handler;
    InfoAdapter infoAdapter;
    /**
     * Set by NetworkStateReceiver on each connected broadcast, and empty when no address is found.
     */
    String ipAddress;
    long lastRxBytes;
    long lastTxBytes;
    ListView networkList;
    TelephonyManager telephonyManager;


    /**
     * Both objects are created once by field initialisers. The same instances must reach
     * removeCallbacks and unregisterReceiver for those calls to match what was posted and
     * registered.
     */
    Runnable trafficUpdater = new NetworkTrafficUpdater(this);
    private BroadcastReceiver connectivityReceiver = new NetworkStateReceiver(this);
    String downloadSpeed;
    String uploadSpeed;
    ProgressDialog progressDialog;
    ConnectivityManager connectivityManager;
    int randomValue;
    /**
     * Returns the first non-loopback address across all interfaces, in enumeration order, as text;
     * it may be IPv4 or IPv6. The result is null when no such address exists or the interfaces
     * cannot be listed.
     */
    public static String getIpAddress()
    {
        try
        {
            for( Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements(); )
            {
                for( Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses(); addresses.hasMoreElements();){
                    InetAddress address = addresses.nextElement();
                    if( !address.isLoopbackAddress() ){
                        return address.getHostAddress();
                    }
                }

            }

            return null;
        }
        catch(SocketException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Picks the unit by thresholds of 1024, 1024² and 1024³. For example, 500 gives "500 B/s",
     * 5000 gives "5 KB/s" (4.88 rounded) and 3,000,000 gives "3 MB/s" (2.86 rounded). Only the GB
     * case keeps two decimals.
     */
    static String formatSpeed(long bytes)
    {
        StringBuilder sb;

        if(1024L > bytes)
            sb = new StringBuilder().append(bytes).append(" B/s");
        else
            if(1048576L > bytes)
                sb = new StringBuilder().append(String.format("%.0f", (float)bytes / 1024F)).append(" KB/s");
            else
                if(1073741824L > bytes)
                    sb = new StringBuilder().append(String.format("%.0f", (float)bytes / 1048576F)).append(" MB/s");
                else
                    sb = new StringBuilder().append(String.format("%.2f", (float)bytes / 1.073742E+009F)).append(" GB/s");

        return sb.toString();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View view = inflater.inflate(com.jalbevik.globle.battery.booster.collage.R.layout.network_fragment_layout, container, false);
        networkButton = (Button)view.findViewById(com.jalbevik.globle.battery.booster.collage.R.id.btnNetwork);
        networkButton.setOnClickListener(this);
        uploadText = (TextView)view.findViewById(com.jalbevik.globle.battery.booster.collage.R.id.txtNetworkUpload);
        downloadText = (TextView)view.findViewById(com.jalbevik.globle.battery.booster.collage.R.id.txtNetworkDownload);
        networkList = (ListView)view.findViewById(com.jalbevik.globle.battery.booster.collage.R.id.lvNetworkInfo);
        AdView adView = (AdView)view.findViewById(com.jalbevik.globle.battery.booster.collage.R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        boostButton = (Button)view.findViewById(com.jalbevik.globle.battery.booster.collage.R.id.btnBoost);
        boostButton.setOnClickListener(this);
        interstitialAd = new InterstitialAd(getActivity());
        // The fragment's tag string serves as the interstitial's ad unit id.
        interstitialAd.setAdUnitId(getTag());
        Toast.makeText(getContext(), "wait ad loading", 100).show();
        // The listener is attached before loadAd, so the outcome of this load reaches it.
        interstitialAd.setAdListener(new NetworkAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return view;
    }

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        connectivityManager = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        lastRxBytes = TrafficStats.getTotalRxBytes();
        lastTxBytes = TrafficStats.getTotalTxBytes();
        // TrafficStats returns UNSUPPORTED on devices without byte counters. In that case no
        // handler is created and the poll never starts, which is why onDestroy checks handler for
        // null.
        if(lastRxBytes != TrafficStats.UNSUPPORTED && lastTxBytes != TrafficStats.UNSUPPORTED)
        {
            handler = new Handler();
            handler.postDelayed(trafficUpdater, 1000);
        }
    }

    @Override
    public final void onClick(View view)
    {
        // Both buttons end in the same toast; only btnBoost also starts NetworkBoostTask, and any
        // other id does nothing.
        switch (view.getId())
        {
            default:
                break;
            case com.jalbevik.globle.battery.booster.collage.R.id.btnBoost:
                new NetworkBoostTask(this).execute();
                // falls through to the network toast

            case com.jalbevik.globle.battery.booster.collage.R.id.btnNetwork:
                Toast.makeText(getActivity(), "Mobile Network is good", Toast.LENGTH_LONG).show();
                break;

        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // This must stay paired with the unregister in onDestroy(). Unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        getActivity().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public final void onDestroy()
    {
        // Removing the pending callback first keeps a queued updater run from executing once the
        // fragment is destroyed.
        if(handler != null)
            handler.removeCallbacks(trafficUpdater);
        getActivity().unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

}
