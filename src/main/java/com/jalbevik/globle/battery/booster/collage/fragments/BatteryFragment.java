/*
 * Displays battery state and offers a boost action. onCreateView() inflates the layout, loads a
 * banner and registers a BatteryReceiver for battery-change broadcasts; that receiver fills the
 * pie graph, level text and info list. It also starts loading an interstitial, which
 * BatteryAdListener shows once loaded if showAd is true. Clicking the boost button hands the work
 * to BatteryBoostTask. The receiver is registered against the activity in onCreateView() and
 * released in onDestroy().
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.echo.holographlibrary.PieGraph;
import com.jalbevik.globle.battery.booster.collage.R;
import com.jalbevik.globle.battery.booster.collage.adapters.InfoAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Fields are package-private because BatteryReceiver, BatteryBoostTask and BatteryAdListener read
 * and write them directly.
 */
public final class BatteryFragment extends android.support.v4.app.Fragment implements View.OnClickListener {

    InterstitialAd interstitialAd;
    /**
     * Rebuilt as a new list on every battery broadcast and handed to a fresh InfoAdapter.
     */
    ArrayList infoItems;
    PieGraph graph;
    int randomValue;
    TextView levelText;
    boolean showAd = true;
    InfoAdapter infoAdapter;
    int batteryLevel;
    /**
     * Holds a reference to this fragment and writes its fields directly from onReceive().
     */
    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);
    private Button boostButton;
    ProgressDialog progressDialog;
    int health;
    ListView infoList;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.battery_fragment_layout,
                container, false);

        graph = (PieGraph) view.findViewById(R.id.graph);
        // -1 marks that there is no reading yet; the first broadcast replaces it with the reported
        // level.
        batteryLevel = -1;
        levelText = (TextView) view.findViewById(R.id.txtbatteryLevel);
        infoList = (ListView) view.findViewById(R.id.lvBatteryInfo);
        AdView adView = (AdView) view.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        boostButton = (Button) view.findViewById(R.id.btnBoost);
        boostButton.setOnClickListener(this);
        // BATTERY_CHANGED is sticky, so the receiver runs with the current state soon after
        // registering. onDestroy() must unregister this same instance.
        getActivity().registerReceiver(batteryReceiver, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getTag());
        Toast.makeText(getContext(), "wait ad loading", 100)
                .show();

        // The listener is attached before loadAd() so the load result reaches BatteryAdListener.
        interstitialAd.setAdListener(new BatteryAdListener(this));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        return view;
    }

    @Override
    public final void onClick(View v) {

        // Each click starts a new BatteryBoostTask, which shows its own progress dialog.
        new BatteryBoostTask(this).execute();

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView(). Unregistering a receiver that is not
        // registered throws, so the two calls must stay matched.
        getActivity().unregisterReceiver(batteryReceiver);
    }
}
