/*
 * Drives the Bluetooth screen against Robolectric's shadow adapter. It seeds the adapter's
 * address, name, scan mode and enabled state before the screen opens, then reads the three info
 * rows. After that it changes the scan mode through a broadcast and presses the on/off button
 * twice, checking both the adapter state and the button's background.
 */
package com.jalbevik.globle.battery.booster.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.util.Arrays;

public class BluetoothScreenTest extends ScreenTest {

    @Test
    public void showsAdapterFollowsScanModeAndToggles() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setAddress("00:11:22:33:44:55");
        adapter.setName("Phone");
        // A connectable and discoverable scan mode is what the first check expects to appear as
        // "Visible".
        shadowOf(adapter).setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
        shadowOf(adapter).setEnabled(true);
        View screen = open("Bluetooth");
        assertEquals(Arrays.asList("MAC Address: 00:11:22:33:44:55", "Device Name: Phone", "Device Visibility: Visible"),
                rows(screen, R.id.lvBluetoothInfo));

        // The scan-mode broadcast is delivered through the main looper, so the idle() that follows
        // must run before the visibility row is read. Only row 2 is checked because the address
        // and name stay the same.
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_SCAN_MODE, BluetoothAdapter.SCAN_MODE_NONE));
        idle();
        assertEquals("Device Visibility: Not visible", rows(screen, R.id.lvBluetoothInfo).get(2));

        View toggle = screen.findViewById(R.id.btnOnb);
        toggle.performClick();
        assertFalse(adapter.isEnabled());
        // The background is compared by the drawable resource it was created from, so this checks
        // the image the click handler chose, not just the adapter flag.
        assertEquals(R.drawable.off_button, shadowOf(toggle.getBackground()).getCreatedFromResId());
        toggle.performClick();
        assertTrue(adapter.isEnabled());
        assertEquals(R.drawable.on_button, shadowOf(toggle.getBackground()).getCreatedFromResId());
    }
}
