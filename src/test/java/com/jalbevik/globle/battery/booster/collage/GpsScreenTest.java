/*
 * Covers the GPS screen. The first test seeds a last known fix in the shadow LocationManager and
 * checks its formatted rows. It then walks through both answers of the dialog that the GPS button
 * raises. The second test checks that the screen registers exactly one location listener while
 * resumed and removes it while paused.
 */
package com.jalbevik.globle.battery.booster.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class GpsScreenTest extends ScreenTest {

    @Test
    public void showsLastFixAndOpensLocationSettings() {
        LocationManager locationManager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled before the screen opens, so the screen finds a provider to
        // read from and register on.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.5);
        fix.setLongitude(13.25);
        // The expected row "34.568 m" shows the altitude rounded to three decimals.
        fix.setAltitude(34.56789);
        // The speed is stored in metres per second, and the row shows km/h: 10 × 3.6 = 36.0.
        fix.setSpeed(10f);
        fix.setAccuracy(5f);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        View screen = open("GPS");
        assertEquals(Arrays.asList("Latitude: 52.5", "Longitude: 13.25", "Altitude: 34.568 m", "Speed: 36.0 Km/h",
                "Precision: 5.0 m"), rows(screen, R.id.lvGPSInfo));

        screen.findViewById(R.id.btnGPS).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling must close the dialog without starting any activity, which the null
        // next-started activity confirms.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        screen.findViewById(R.id.btnGPS).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive answer sends the user to the system location settings, identified here by
        // the intent action alone.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void locationUpdatesStopOnPauseAndStartOnResume() {
        LocationManager locationManager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        open("GPS");
        assertEquals(1, shadowOf(locationManager).getRequestLocationUpdateListeners().size());
        // The listener count goes 1, 0, 1 across pause and resume, so updates are tied to the
        // fragment's visible lifetime, not to its creation.
        controller.pause();
        assertEquals(0, shadowOf(locationManager).getRequestLocationUpdateListeners().size());
        controller.resume();
        assertEquals(1, shadowOf(locationManager).getRequestLocationUpdateListeners().size());
    }
}
