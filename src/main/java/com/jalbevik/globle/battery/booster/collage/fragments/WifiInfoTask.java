/*
 * Rebuilds the Wi-Fi details list. On a background thread it refreshes the fragment's wifiInfo and
 * dhcpInfo, turns them into labelled rows for IP address, MAC address, two DNS servers, gateway
 * and link speed, and stores the speed text for WifiBoostTask. On the main thread it wraps the
 * rows in a new InfoAdapter and sets that adapter on the fragment's list.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.net.wifi.WifiInfo;
import android.os.AsyncTask;

import java.util.ArrayList;

import com.jalbevik.globle.battery.booster.collage.adapters.InfoAdapter;
import com.jalbevik.globle.battery.booster.collage.apps.InfoItem;

final class WifiInfoTask extends AsyncTask {
    private final WifiFragment wifiFragment;

    WifiInfoTask(final WifiFragment wifiFragment)
    {
        this.wifiFragment = wifiFragment;
    }

    @Override protected final Object doInBackground(final Object... params) {
        final ArrayList<InfoItem> infoItems = new ArrayList<>();
        // Overwrites fields shared with WifiStatusTask and onClick(); the rows below read these
        // refreshed values.
        wifiFragment.wifiInfo = wifiFragment.wifiManager.getConnectionInfo();
        wifiFragment.dhcpInfo = wifiFragment.wifiManager.getDhcpInfo();

        final InfoItem infoItemIP = new InfoItem();
        infoItemIP.label = "IP Address";
        // The address int holds the first octet in its lowest byte, so 0x0101A8C0 prints as
        // 192.168.1.1. Masking each shift with 0xFF keeps one byte and drops the sign bits that >>
        // copies in.
        infoItemIP.value = String.valueOf( (wifiFragment.wifiInfo.getIpAddress() & 0xFF) + "."
                                           + ( (wifiFragment.wifiInfo.getIpAddress() >> 8) & 0xFF) + "."
                                           + ( (wifiFragment.wifiInfo.getIpAddress() >> 16) & 0xFF) + "."
                                           + ( (wifiFragment.wifiInfo.getIpAddress() >> 24) & 0xFF));
        infoItems.add(infoItemIP);

        final InfoItem infoItemMac = new InfoItem();
        infoItemMac.label = "MAC Address";
        infoItemMac.value = wifiFragment.wifiInfo.getMacAddress();
        infoItems.add(infoItemMac);

        final InfoItem infoItemDNS1 = new InfoItem();
        infoItemDNS1.label = "DNS 1";
        // The DNS and gateway values use the same lowest-byte-first layout and conversion as the
        // IP address.
        infoItemDNS1.value = String.valueOf(((wifiFragment.dhcpInfo.dns1 & 0xFF) + "." + ((wifiFragment.dhcpInfo.dns1 >> 8) & 0xFF) + "."
                                             + ((wifiFragment.dhcpInfo.dns1 >> 16) & 0xFF) + "." + ((wifiFragment.dhcpInfo.dns1 >> 24) & 0xFF )));
        infoItems.add(infoItemDNS1);


        final InfoItem infoItemDNS2 = new InfoItem();
        infoItemDNS2.label = "DNS 2";
        infoItemDNS2.value = String.valueOf(((wifiFragment.dhcpInfo.dns2 & 0xFF) + "." + ((wifiFragment.dhcpInfo.dns2 >> 8) & 0xFF) + "."
                                             + ((wifiFragment.dhcpInfo.dns2 >> 16) & 0xFF) + "." + ((wifiFragment.dhcpInfo.dns2 >> 24) & 0xFF )));
        infoItems.add(infoItemDNS2);

        final InfoItem infoItemGateway = new InfoItem();
        infoItemGateway.label = "Gateway";
        infoItemGateway.value = String.valueOf(((wifiFragment.dhcpInfo.gateway & 0xFF) + "." + ((wifiFragment.dhcpInfo.gateway >> 8) & 0xFF) + "."
                                                + ((wifiFragment.dhcpInfo.gateway >> 16) & 0xFF) + "." + ((wifiFragment.dhcpInfo.gateway >> 24) & 0xFF )));
        infoItems.add(infoItemGateway);

        final InfoItem infoItemSpeed = new InfoItem();
        infoItemSpeed.label = "Speed";
        // An unknown link speed is shown and stored as "0 Mbps", so linkSpeedText is never null
        // after this task runs.
        if (wifiFragment.wifiInfo.getLinkSpeed() != WifiInfo.LINK_SPEED_UNKNOWN)
        {
            infoItemSpeed.value = String.valueOf(wifiFragment.wifiInfo.getLinkSpeed()) + " Mbps";
            wifiFragment.linkSpeedText = String.valueOf(wifiFragment.wifiInfo.getLinkSpeed()) + " Mbps";
        }
        else
        {
            infoItemSpeed.value = "0 Mbps";
            wifiFragment.linkSpeedText = "0 Mbps";
        }
        infoItems.add(infoItemSpeed);
        // Six rows, always in this order.
        return infoItems;
    }

    @Override protected final void onPostExecute(final Object result) {
        final ArrayList<InfoItem> infoItems = (ArrayList<InfoItem>) result;
        // A new adapter replaces the old one on every network-state broadcast.
        wifiFragment.infoAdapter = new InfoAdapter(wifiFragment.getActivity(), infoItems);
        wifiFragment.wifiListView.setAdapter(wifiFragment.infoAdapter);
    }

}
