/*
 * Tests the Network screen. It seeds the phone details and traffic counters, sends a connectivity
 * broadcast to fill the info rows, and then advances the clock one second. The speeds are derived
 * from the counter growth and repeated in the boost dialog. With mobile data off, the speeds must
 * stay at zero.
 */
package com.jalbevik.globle.battery.booster.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowTrafficStats;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.List;

public class NetworkScreenTest extends ScreenTest {

    /**
     * Shared setup: phone identity, operator and data switch, with traffic counters starting at
     * 10000 bytes received and 5000 sent.
     */
    private static void setPhoneAndTraffic(boolean mobileData) {
        TelephonyManager manager = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        ShadowTelephonyManager telephony = shadowOf(manager);
        // The manager is registered for the default data subscription, so lookups by subscription
        // reach the same seeded shadow.
        telephony.setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), manager);
        telephony.setDeviceId("356938035643809");
        telephony.setNetworkOperatorName("Carrier");
        telephony.setDataEnabled(mobileData);
        ShadowTrafficStats.setTotalRxBytes(10000);
        ShadowTrafficStats.setTotalTxBytes(5000);
    }

    @Test
    public void connectivityFillsInfoSpeedsAndBoost() throws Exception {
        setPhoneAndTraffic(true);
        View screen = open("Network");
        // The rows are filled in response to the connectivity broadcast, so it is sent and drained
        // before they are read.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        List<String> rows = rows(screen, R.id.lvNetworkInfo);
        // The IP is one of this machine's own addresses, as it writes it.
        InetAddress ip = InetAddress.getByName(rows.get(0).substring("IP Address: ".length()));
        assertFalse(ip.isLoopbackAddress());
        assertNotNull(NetworkInterface.getByInetAddress(ip));
        assertEquals(Arrays.asList("IMEI: 356938035643809", "ISP: Carrier"), rows.subList(1, 3));

        // Over one second the counters grow by 12048 − 10000 = 2048 bytes received and 5512 − 5000
        // = 512 bytes sent, which the screen shows as 2 KB/s and 512 B/s.
        ShadowTrafficStats.setTotalRxBytes(12048);
        ShadowTrafficStats.setTotalTxBytes(5512);
        later(1000);
        assertEquals("Download: 2 KB/s", text(screen, R.id.txtNetworkDownload));
        assertEquals("Upload: 512 B/s", text(screen, R.id.txtNetworkUpload));
        List<String> lines = lines(boost(screen));
        assertEquals("Network Cleaned", lines.get(0));
        // The process count depends on the host, so any value from 0 to 4 is accepted.
        assertTrue(lines.get(1), lines.get(1).matches("Process Cleaned: [0-4]"));
        assertEquals(Arrays.asList("Download: 2 KB/s", "Upload: 512 B/s"), lines.subList(2, 4));
    }

    @Test
    public void speedsAreZeroWhileMobileDataIsDisabled() {
        setPhoneAndTraffic(false);
        View screen = open("Network");
        // The received counter still grows here, so the zeros come from the data switch and not
        // from a lack of traffic.
        ShadowTrafficStats.setTotalRxBytes(12048);
        later(1000);
        assertEquals("Download: 0 B/s", text(screen, R.id.txtNetworkDownload));
        assertEquals("Upload: 0 B/s", text(screen, R.id.txtNetworkUpload));
    }
}
