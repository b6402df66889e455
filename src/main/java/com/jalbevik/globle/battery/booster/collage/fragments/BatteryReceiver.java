/*
 * Turns each battery-change broadcast into the battery screen's display. onReceive() stores the
 * level and health on the fragment and redraws the pie graph as a filled slice and an empty slice.
 * It updates the level text and builds a fresh list of six InfoItems (power source, technology,
 * temperature, voltage, health, status), which replaces the list adapter. It writes straight into
 * the fragment's views, so it relies on onCreateView() having set them before it registers the
 * receiver, which that method's order ensures.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.echo.holographlibrary.PieSlice;
import com.jalbevik.globle.battery.booster.collage.adapters.InfoAdapter;
import com.jalbevik.globle.battery.booster.collage.apps.InfoItem;

import java.util.ArrayList;

final class BatteryReceiver extends BroadcastReceiver {

    final BatteryFragment fragment;

    BatteryReceiver(BatteryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing level extra counts as 100. The value is treated as a percent of 100
        // throughout; for example, level 42 gives slices of 42 and 58.00001.
        fragment.batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);

        //Set Graph
        fragment.graph.removeSlices();

        PieSlice slice1 = new PieSlice();
        PieSlice slice2 = new PieSlice();

        slice1.setTitle("Battery Level 1");
        slice1.setColor(Color.parseColor("#FFCCBC"));
        slice1.setValue((float) fragment.batteryLevel);
        fragment.graph.addSlice(slice1);

        slice2.setTitle("Battery Level 2");
        slice2.setColor(Color.parseColor("#D84315"));
        // The tiny addition keeps the empty slice above zero; at level 100 it is 0.00001 instead
        // of 0.
        slice2.setValue((100 - fragment.batteryLevel) + 0.00001f);

        fragment.graph.addSlice(slice2);

        // Each slice's goal is set to its current value, and the graph animates toward those goals
        // over 1000 ms with ease-in-out timing.
        for (PieSlice s : fragment.graph.getSlices()) {
            s.setGoalValue(s.getValue());
            fragment.graph.setDuration(1000);
            fragment.graph.setInterpolator(new AccelerateDecelerateInterpolator());
            fragment.graph.animateToGoalValues();
        }

        fragment.levelText.setText("Level: " + fragment.batteryLevel + "%");
        // Stored on the fragment so BatteryBoostTask can show the same health later. 0 is not a
        // health constant, so it falls to "Unknown".
        fragment.health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        // Extras missing from the intent default to 0: a plugged value of 0 falls to "Battery", a
        // status of 0 to "Unknown", and a temperature or voltage of 0 shows as 0.0 °C or 0 mV.
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        String technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
        int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);

        String powerSource;
        String tempValue;
        String voltText;
        String healthText;
        String statusText;

        // A new list is made on each broadcast, so items from earlier broadcasts never linger; the
        // adapter built at the end receives this list.
        fragment.infoItems = new ArrayList();

        // Any plugged value other than the three named sources, including 0 when unplugged, is
        // shown as "Battery".
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                powerSource = "AC";
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                powerSource = "USB";
                break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                powerSource = "Wireless";
                break;
            default:
                powerSource = "Battery";
                break;
        }

        InfoItem powerInfo = new InfoItem("Power Source", powerSource);
        fragment.infoItems.add(powerInfo);

        InfoItem techInfo = new InfoItem("Technology", technology);
        fragment.infoItems.add(techInfo);

        // The temperature extra is in tenths of a degree Celsius, so 315 becomes 31.5 °C.
        float celsius = temperature / 10f;
        tempValue = String.valueOf(celsius) + " °C";
        InfoItem tempInfo = new InfoItem("Temperature", tempValue);
        fragment.infoItems.add(tempInfo);

        // Voltage is reported in millivolts and shown unchanged; for example, 4012 becomes "4012
        // mV".
        voltText = String.valueOf(voltage) + " mV";
        InfoItem voltageInfo = new InfoItem("Voltage", voltText);
        fragment.infoItems.add(voltageInfo);

        // Keep these labels in step with the copy in BatteryBoostTask.
        switch (fragment.health) {
            case BatteryManager.BATTERY_HEALTH_COLD:
                healthText = "Cold";
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                healthText = "Dead";
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                healthText = "Good";
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                healthText = "Overheat";
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                healthText = "Over Voltage";
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                healthText = "Unspecified Failure";
                break;
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                healthText = "Unknown";
                break;
            default:
                healthText = "Unknown";
                break;
        }

        InfoItem healthInfo = new InfoItem("Health", healthText);
        fragment.infoItems.add(healthInfo);

        // Status values outside the listed constants show as "Unknown", the same text as
        // BATTERY_STATUS_UNKNOWN.
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                statusText = "Charging";
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                statusText = "Discharging";
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                statusText = "Full";
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                statusText = "Not Charging";
                break;
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                statusText = "Unknown";
                break;
            default:
                statusText = "Unknown";
                break;
        }
        InfoItem statusInfo = new InfoItem("Status", statusText);
        fragment.infoItems.add(statusInfo);

        // A new adapter replaces the old one on every broadcast instead of being told about
        // changes, so the list always shows this broadcast's six items.
        fragment.infoAdapter = new InfoAdapter(fragment.getActivity(), fragment.infoItems);
        fragment.infoList.setAdapter(fragment.infoAdapter);
    }
}
