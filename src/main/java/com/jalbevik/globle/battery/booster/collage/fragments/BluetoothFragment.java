/*
 * Shows Bluetooth details and toggles the radio. onCreateView() looks up the default adapter, sets
 * the button images to match its enabled state, registers a BluetoothScanReceiver for scan-mode
 * changes and loads a banner. onResume() and that receiver both take the same three steps to
 * rebuild the list of MAC address, name and visibility: applyScanMode(), then populateInfo(), then
 * refreshList(). Clicking either button turns the adapter on or off and swaps both images at once.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.jalbevik.globle.battery.booster.collage.R;
import com.jalbevik.globle.battery.booster.collage.adapters.InfoAdapter;
import com.jalbevik.globle.battery.booster.collage.apps.InfoItem;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

public final class BluetoothFragment extends android.support.v4.app.Fragment implements View.OnClickListener {

    private Button bluetoothButton;
    private Button toggleButton;
    private AdView adView = null;
    private AdRequest adRequest;
    private ListView infoList;
    private BluetoothAdapter bluetoothAdapter;
    private ArrayList infoItems;
    private InfoAdapter infoAdapter;
    private BroadcastReceiver scanReceiver = new BluetoothScanReceiver(this);
    /**
     * Read by the callers of populateInfo(); applyScanMode() replaces it only for the three known
     * scan modes.
     */
    String scanModeText = "nnnn";

    /**
     * Must follow populateInfo(), which fills infoItems; a new adapter replaces the old one each
     * time.
     */
    final void refreshList() {
        infoAdapter = new InfoAdapter(getActivity(), infoItems);
        infoList.setAdapter(infoAdapter);
    }

    /**
     * Any other mode, such as the ERROR default passed by the receiver, leaves scanModeText at its
     * previous value, which is the initial text until a known mode arrives.
     */
    void applyScanMode(int scanMode) {
        switch (scanMode) {
            case BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE:
                scanModeText = "Visible";
                break;
            case BluetoothAdapter.SCAN_MODE_NONE:
                scanModeText = "Not visible";
                break;
            case BluetoothAdapter.SCAN_MODE_CONNECTABLE:
                scanModeText = "Connectable";
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh three-item list, so repeated calls replace the list rather than add to it; it
     * reads the adapter's address and name each time.
     */
    void populateInfo(String visibility) {
        infoItems = new ArrayList();
        InfoItem macItem = new InfoItem("MAC Address", bluetoothAdapter.getAddress());
        InfoItem nameItem = new InfoItem("Device Name", bluetoothAdapter.getName());

        InfoItem visibilityItem = new InfoItem("Device Visibility", visibility);

        infoItems.add(macItem);
        infoItems.add(nameItem);
        infoItems.add(visibilityItem);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.bluetooth_fragment_layout,
                container, false);

        toggleButton = (Button) view.findViewById(R.id.btnOnb);
        toggleButton.setOnClickListener(this);

        bluetoothButton = (Button) view.findViewById(R.id.btnBluetooth);
        bluetoothButton.setOnClickListener(this);

        infoList = (ListView) view.findViewById(R.id.lvBluetoothInfo);

        // This is null on devices without Bluetooth; onClick() and onResume() check for that.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // With no adapter, the buttons keep their layout backgrounds, clicks do nothing and
        // onResume() skips the list.
        if (bluetoothAdapter == null) {
            Toast.makeText(getActivity(), "Bluetooth adapter is not avaiable on your device", Toast.LENGTH_LONG).show();
        } else {
            if (bluetoothAdapter.isEnabled()) {
                toggleButton.setBackgroundResource(R.drawable.on_button);
                bluetoothButton.setBackgroundResource(R.drawable.bluetooth_ico);


            } else {
                toggleButton.setBackgroundResource(R.drawable.off_button);
                bluetoothButton.setBackgroundResource(R.drawable.bluetooth_disable);

            }
        }

        // Registered whether or not an adapter exists, which keeps the unregister in onDestroy()
        // matched.
        getActivity().registerReceiver(scanReceiver, new IntentFilter(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED));
        adView = (AdView) view.findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        return view;
    }

    @Override
    public final void onClick(View v) {


        // The images are swapped right after enable() or disable() is requested, without waiting
        // for the radio to finish changing state.
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.disable();
                toggleButton.setBackgroundResource(R.drawable.off_button);
                bluetoothButton.setBackgroundResource(R.drawable.bluetooth_disable);
            } else {
                bluetoothAdapter.enable();
                toggleButton.setBackgroundResource(R.drawable.on_button);
                bluetoothButton.setBackgroundResource(R.drawable.bluetooth_ico);
            }
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilding on every resume picks up changes to visibility or name made while the
        // fragment was not showing.
        if (bluetoothAdapter != null) {
            applyScanMode(bluetoothAdapter.getScanMode());
            populateInfo(scanModeText);
            refreshList();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onPause() keeps the list updating while the fragment
        // is paused.
        getActivity().unregisterReceiver(scanReceiver);
    }
}
