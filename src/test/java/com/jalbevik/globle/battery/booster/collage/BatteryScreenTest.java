/*
 * Drives the Battery screen with ACTION_BATTERY_CHANGED broadcasts and checks the texts it shows.
 * sendBattery fixes level 80, Li-ion, 305 and 4200 mV and varies only the plugged, health and
 * status extras. It then idles so the broadcast is delivered before the asserts. The tests cover
 * the info rows, the boost dialog's lines, the mapping of each code to its text and the
 * interstitial log.
 */
package com.jalbevik.globle.battery.booster.collage;

import static android.os.BatteryManager.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

public class BatteryScreenTest extends ScreenTest {

    private View sendBattery(View screen, int plugged, int health, int status) {
        // The temperature extra is in tenths of a degree, so 305 is expected to show as 30.5 °C.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80)
                .putExtra("plugged", plugged).putExtra("technology", "Li-ion").putExtra("temperature", 305)
                .putExtra("voltage", 4200).putExtra("health", health).putExtra("status", status));
        idle();
        return screen;
    }

    @Test
    public void broadcastFillsLevelAndInfo() {
        View screen = sendBattery(open("Battery"), BATTERY_PLUGGED_AC, BATTERY_HEALTH_GOOD, BATTERY_STATUS_CHARGING);
        assertEquals("Level: 80%", text(screen, R.id.txtbatteryLevel));
        assertEquals(Arrays.asList("Power Source: AC", "Technology: Li-ion", "Temperature: 30.5 °C",
                "Voltage: 4200 mV", "Health: Good", "Status: Charging"), rows(screen, R.id.lvBatteryInfo));
    }

    @Test
    public void boostReportsLevelAndHealth() {
        View screen = sendBattery(open("Battery"), BATTERY_PLUGGED_USB, BATTERY_HEALTH_OVERHEAT, BATTERY_STATUS_FULL);
        List<String> lines = lines(boost(screen));
        assertEquals("Battery Boosted", lines.get(0));
        // The process count comes from a random 0 to 4, so only its form is checked.
        assertTrue(lines.get(1), lines.get(1).matches("Process Boosted: [0-4]"));
        assertEquals(Arrays.asList("Power Level: 80%", "Battery Health: Overheat"), lines.subList(2, 4));
    }

    @Test
    public void powerSourceHealthAndStatusTexts() {
        View screen = open("Battery");
        // 99 stands for a code outside the known constants. Plugged values 0 and 99 both read as
        // Battery, and the unknown health and status codes read as Unknown.
        int[][] inputs = {{BATTERY_PLUGGED_USB, BATTERY_HEALTH_DEAD, BATTERY_STATUS_DISCHARGING},
                {BATTERY_PLUGGED_WIRELESS, BATTERY_HEALTH_OVER_VOLTAGE, BATTERY_STATUS_NOT_CHARGING},
                {0, BATTERY_HEALTH_UNSPECIFIED_FAILURE, BATTERY_STATUS_FULL},
                {99, BATTERY_HEALTH_COLD, BATTERY_STATUS_UNKNOWN},
                {BATTERY_PLUGGED_AC, BATTERY_HEALTH_UNKNOWN, 99},
                {BATTERY_PLUGGED_AC, 99, BATTERY_STATUS_CHARGING}};
        String[][] shown = {{"USB", "Dead", "Discharging"}, {"Wireless", "Over Voltage", "Not Charging"},
                {"Battery", "Unspecified Failure", "Full"}, {"Battery", "Cold", "Unknown"},
                {"AC", "Unknown", "Unknown"}, {"AC", "Unknown", "Charging"}};
        for (int i = 0; i < inputs.length; i++) {
            // The same screen takes each broadcast in turn. Rows 0, 4 and 5 hold power source,
            // health and status, in the order the first test checks.
            List<String> rows = rows(sendBattery(screen, inputs[i][0], inputs[i][1], inputs[i][2]), R.id.lvBatteryInfo);
            assertEquals(Arrays.asList("Power Source: " + shown[i][0], "Health: " + shown[i][1], "Status: " + shown[i][2]),
                    Arrays.asList(rows.get(0), rows.get(4), rows.get(5)));
        }
    }

    @Test
    public void interstitialShowsOnceLoaded() {
        open("Battery");
        assertEquals("Interstitial shown: Battery", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }
}
