/*
 * Rebuilds the network info list whenever a connectivity broadcast arrives. When a network is
 * connected it shows the enabled button background and three rows: IP address, IMEI and ISP.
 * Otherwise it shows the disabled background and an empty list. It reads and writes fields of the
 * NetworkFragment given to its constructor, so that fragment's activity and views must exist when
 * a broadcast is delivered.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.jalbevik.globle.battery.booster.collage.R;
import com.jalbevik.globle.battery.booster.collage.apps.InfoItem;
import com.jalbevik.globle.battery.booster.collage.adapters.InfoAdapter;

import java.util.ArrayList;

final class NetworkStateReceiver extends BroadcastReceiver
{

    NetworkStateReceiver(NetworkFragment networkFragment)
    {
        super();
        fragment = networkFragment;
    }

    public final void onReceive(Context context, Intent intent)
    {
        ConnectivityManager connMgr = (ConnectivityManager) fragment.getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when no network is active, so a null result and a
        // network that is not connected both take the disconnect branch.
        if (networkInfo != null && networkInfo.isConnected())
        {
            // connect
            fragment.networkButton.setBackgroundResource(R.drawable.network_enable);
            fragment.telephonyManager = (TelephonyManager) fragment.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            ArrayList info = new ArrayList();

            InfoItem ip = new InfoItem();
            ip.label = "IP Address";
            // The empty-string fallback gives the row blank text when no address is found.
            if(fragment.getIpAddress()!=null){
                fragment.ipAddress = fragment.getIpAddress();
            }else {
                fragment.ipAddress = "";
            }

            ip.value = fragment.ipAddress;
            info.add(ip);

            InfoItem imei = new InfoItem();
            imei.label = "IMEI";
            // getDeviceId needs the READ_PHONE_STATE permission.
            imei.value = fragment.telephonyManager.getDeviceId();
            info.add(imei);

            InfoItem isp = new InfoItem();
            isp.label = "ISP";
            isp.value = fragment.telephonyManager.getNetworkOperatorName();
            info.add(isp);

            // A new adapter is built on every broadcast, so the previous rows are replaced rather
            // than appended to.
            fragment.infoAdapter = new InfoAdapter(fragment.getActivity(), info);
            fragment.networkList.setAdapter(fragment.infoAdapter);
        }
        else{
            // disconnect
            fragment.networkButton.setBackgroundResource(R.drawable.network_disable);
            // The empty list clears rows left over from a connected state.
            fragment.infoAdapter = new InfoAdapter(fragment.getActivity(), new ArrayList());
            fragment.networkList.setAdapter(fragment.infoAdapter);
        }
    }

    final NetworkFragment fragment;
}
