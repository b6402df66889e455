/*
 * Forwards GPS fixes to the LocationTracker that created it; the provider and status callbacks do
 * nothing.
 */
package com.jalbevik.globle.battery.booster.collage.device;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class LocationTrackerListener
    implements LocationListener
{

    LocationTrackerListener(LocationTracker locationTracker)
    {
        tracker = locationTracker;
    }

    public final void onLocationChanged(Location location)
    {
        // Each fix overwrites all five of the tracker's public position fields.
        tracker.updateLocation(location);
    }

    public final void onProviderDisabled(String s)
    {
    }

    public final void onProviderEnabled(String s)
    {
    }

    public final void onStatusChanged(String s, int i, Bundle bundle)
    {
    }

    final LocationTracker tracker;
}
