/*
 * Tracks the device position from GPS. The constructor registers a LocationTrackerListener, which
 * passes each new fix to updateLocation, and updateLocation copies it into the public fields that
 * callers read. stopUpdates unregisters that same listener instance.
 */
package com.jalbevik.globle.battery.booster.collage.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

public final class LocationTracker
{

    public LocationTracker(Context context)
    {
        locationListener = new LocationTrackerListener(this);
        this.context = context;
        locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        locationManager.removeUpdates(locationListener);
        Location location;
        // With GPS disabled nothing is requested, so the public fields keep their default of 0.
        if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            location = null;
        else
        {
            // Asks for fixes at most once per 1000 ms and only after a move of at least 10 metres.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 10F, locationListener);
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        // Seeds the fields from the last known fix, so they hold values before the first update
        // arrives.
        if(location != null)
            updateLocation(location);
    }

    /**
     * Unregisters the listener, so GPS stops and the tracker is no longer held.
     */
    public final void stopUpdates()
    {
        locationManager.removeUpdates(locationListener);
    }

    /**
     * Copies the fix as degrees, metres, kilometres per hour and metres of accuracy.
     */
    final void updateLocation(Location location)
    {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        altitude = location.getAltitude();
        // getSpeed is in metres per second, and multiplying by 3.6 converts it. For example, 10
        // m/s becomes 36 km/h.
        speed = location.getSpeed() * 3.6f;
        accuracy = location.getAccuracy();
    }

    public float accuracy;
    public double altitude;
    public double latitude;
    LocationListener locationListener;
    private LocationManager locationManager;
    public double longitude;
    private Context context;
    public float speed;
}
