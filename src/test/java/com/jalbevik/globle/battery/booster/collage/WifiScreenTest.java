/*
 * Tests the Wi-Fi screen through the Robolectric shadows of WifiManager, ConnectivityManager and
 * TrafficStats. One test seeds a connection, DHCP data and a connected network, then checks the
 * six info rows, the speeds after one second and the boost dialog. The others check the on/off
 * button's signal drawable and that the speeds stay at zero without a connection.
 */
package com.jalbevik.globle.battery.booster.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.Arrays;

public class WifiScreenTest extends ScreenTest {

    private static WifiManager wifi() {
        return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The address, MAC and 54 Mbps link speed are fixed. Only the signal strength varies between
     * tests.
     */
    private static void connection(int rssi) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.5"));
        shadowOf(info).setMacAddress("02:00:00:00:00:01");
        shadowOf(info).setLinkSpeed(54);
        shadowOf(info).setRssi(rssi);
        shadowOf(wifi()).setConnectionInfo(info);
    }

    private static void setTraffic(int rx, int tx) {
        ShadowTrafficStats.setTotalRxBytes(rx);
        ShadowTrafficStats.setTotalTxBytes(tx);
    }

    @Test
    public void networkStateFillsInfoAndBoostReportsSpeeds() throws Exception {
        connection(-60);
        DhcpInfo dhcp = new DhcpInfo();
        // The DHCP addresses are packed ints. The expected rows show them read lowest byte first,
        // so 0x0101A8C0 becomes 192.168.1.1.
        dhcp.dns1 = 0x0101A8C0;
        dhcp.dns2 = 0x08080808;
        dhcp.gateway = 0xFE01A8C0;
        shadowOf(wifi()).setDhcpInfo(dhcp);
        // The screen measures speeds only while this Wi-Fi network reports itself as connected.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        setTraffic(10000, 5000);
        View screen = open("Wi-Fi");

        activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        // The rows are filled off the main thread after the broadcast, so the test waits until all
        // six appear.
        await(() -> rows(screen, R.id.lvWifiInfo).size() == 6);
        assertEquals(Arrays.asList("IP Address: 192.168.1.5", "MAC Address: 02:00:00:00:00:01", "DNS 1: 192.168.1.1",
                "DNS 2: 8.8.8.8", "Gateway: 192.168.1.254", "Speed: 54 Mbps"), rows(screen, R.id.lvWifiInfo));

        setTraffic(12048, 5512);
        // The counters grow by 2048 bytes received and 512 bytes sent over one second: 2 KB/s and
        // 512 B/s.
        later(1000);
        // The download text is expected in txtWifiUpload and the upload text in txtWifiDownload.
        assertEquals("Download: 2 KB/s", text(screen, R.id.txtWifiUpload));
        assertEquals("Upload: 512 B/s", text(screen, R.id.txtWifiDownload));
        assertEquals(Arrays.asList("Wifi Boosted", "Speed: 54 Mbps", "Download: 2 KB/s", "Upload: 512 B/s"), lines(boost(screen)));
    }

    @Test
    public void buttonTurnsWifiOffAndOnShowingTheSignalLevel() throws Exception {
        // An RSSI of −50 is expected to pick the wifi_level_three drawable once Wi-Fi is switched
        // back on.
        connection(-50);
        View screen = open("Wi-Fi");
        Button button = (Button) screen.findViewById(R.id.btnWifi);
        button.performClick();
        assertFalse(wifi().isWifiEnabled());
        assertEquals(R.drawable.wifi_level_disable, shadowOf(button.getBackground()).getCreatedFromResId());
        button.performClick();
        assertTrue(wifi().isWifiEnabled());
        assertEquals(R.drawable.wifi_level_three, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    @Test
    public void speedsAreZeroWhileWifiIsDisconnected() {
        // No connection info or network state is seeded, so the traffic growth below must still
        // give 0 B/s.
        setTraffic(10000, 5000);
        View screen = open("Wi-Fi");
        setTraffic(12048, 5512);
        later(1000);
        assertEquals("Download: 0 B/s", text(screen, R.id.txtWifiUpload));
        assertEquals("Upload: 0 B/s", text(screen, R.id.txtWifiDownload));
    }
}
