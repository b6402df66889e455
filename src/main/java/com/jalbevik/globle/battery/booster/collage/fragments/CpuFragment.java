/*
 * Shows CPU usage and frequency. onCreateView() finds the text views and the pie graph, counts
 * cores with CoreFileFilter, creates the Handler and number format, and loads a banner. It also
 * starts loading an interstitial, which CpuAdListener shows once loaded if showAd is true.
 * CpuRefreshTask reads these fields to redraw the screen; onResume() runs it at once, and it then
 * reposts itself every two seconds until onPause() removes it.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.echo.holographlibrary.PieGraph;
import com.jalbevik.globle.battery.booster.collage.R;
import com.jalbevik.globle.battery.booster.collage.cpu.CpuUsage;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.text.DecimalFormat;

public final class CpuFragment extends android.support.v4.app.Fragment {

    /**
     * There is one instance per fragment; removeCallbacks() matches by this reference, so posting
     * and removal must use this same field.
     */
    Runnable refreshTask = new CpuRefreshTask(this);

    InterstitialAd interstitialAd;
    boolean showAd = true;
    int coreCount;
    CpuUsage cpuStats;
    Handler handler;
    DecimalFormat decimalFormat;
    PieGraph graph;
    TextView systemText;
    TextView userText;
    TextView idleText;
    TextView coreText;
    TextView maxFreqText, minFreqText;
    TextView niceText;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

        View view = layoutInflater.inflate(R.layout.cpu_fragment_layout,
                container, false);

        graph = (PieGraph) view.findViewById(R.id.graph);
        systemText = (TextView) view.findViewById(R.id.txtSystem);
        userText = (TextView) view.findViewById(R.id.txtUser);
        idleText = (TextView) view.findViewById(R.id.txtIdle);
        niceText = (TextView) view.findViewById(R.id.txtNice);
        coreText = (TextView) view.findViewById(R.id.txtCore);
        maxFreqText = (TextView) view.findViewById(R.id.txtMax);
        minFreqText = (TextView) view.findViewById(R.id.txtMin);

        cpuStats = new CpuUsage();
        File dir = new File("/sys/devices/system/cpu/");
        File[] files = dir.listFiles(new CoreFileFilter(this));
        // The count is the number of entries CoreFileFilter accepts, read once when the view is
        // created.
        coreCount = files.length;
        // Created on the UI thread during onCreateView(), so tasks posted to it run on that thread
        // and may touch the views.
        handler = new Handler();
        // Formats to one decimal place; for example, 12.34 is shown as "12.3".
        decimalFormat = new DecimalFormat("0.0");

        AdView adView = (AdView) view.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getTag());
        Toast.makeText(getContext(), "wait ad loading", 100)
                .show();

        interstitialAd.setAdListener(new CpuAdListener(this));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs the task directly on the UI thread, so the screen fills at once instead of after
        // the first two-second delay.
        refreshTask.run();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the self-rescheduling loop. onResume() starts it again.
        handler.removeCallbacks(refreshTask);
    }

}
