/*
 * Shows total, available and used space for internal storage and, when a usable directory exists,
 * external storage, with a circular gauge of each free percentage. onCreateView() binds the views,
 * styles both gauges and starts loading a banner ad and an interstitial ad; onResume() measures
 * storage through StorageUtils and fills in the texts and gauges. The boost button runs
 * StorageBoostTask, which shares progressDialog, the cleared amounts and availableSizeText with
 * this fragment through package-private fields.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalbevik.globle.battery.booster.collage.R;
import com.jalbevik.globle.battery.booster.collage.device.StorageUtils;
import com.jalbevik.globle.battery.booster.collage.progress.CircleDisplay;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

/**
 * Storage status: internal and external space, each with a gauge of its free share.
 */
public final class StorageFragment extends Fragment implements View.OnClickListener {

    /**
     * The package-private fields below are read and written by StorageBoostTask and
     * StorageAdListener.
     */
    ProgressDialog progressDialog;
    InterstitialAd interstitialAd;
    /**
     * When true, StorageAdListener shows the interstitial the moment it loads.
     */
    boolean showInterstitial = true;
    /**
     * Random amounts in KB, set by StorageBoostTask for its dialog.
     */
    int dataClearedKb;
    int cacheClearedKb;
    private Button boostButton;
    private TextView totalInternalText;
    private TextView availInternalText;
    private TextView freeInternalText;
    private TextView totalExternalText;
    private TextView availExternalText;
    private TextView freeExternalText;
    /**
     * onResume() makes this visible when it finds a qualifying external directory; nothing here
     * hides it again.
     */
    private LinearLayout externalLayout;
    private CircleDisplay internalDisplay = null;
    private CircleDisplay externalDisplay = null;
    /**
     * Formatted free internal space, set in onResume() and shown by StorageBoostTask. Null until
     * onResume() has run.
     */
    String availableSizeText;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup group, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.storage_fragment_layout, group, false);
        totalInternalText = (TextView) view.findViewById(R.id.txtTotalInternalMemory);
        availInternalText = (TextView) view.findViewById(R.id.txtAvailInternalMemory);
        freeInternalText = (TextView) view.findViewById(R.id.txtFreeInternalMemory);
        totalExternalText = (TextView) view.findViewById(R.id.txtTotalExternalMemory);
        availExternalText = (TextView) view.findViewById(R.id.txtAvailExternalMemory);
        freeExternalText = (TextView) view.findViewById(R.id.txtFreeExternalMemory);
        boostButton = (Button) view.findViewById(R.id.btnBoost);

        boostButton.setOnClickListener(this);

        externalLayout = (LinearLayout) view.findViewById(R.id.layoutExternalStorage);

        // Both gauges get the same settings: a 2-second animation, a 40% ring width, one decimal
        // digit, a % unit and 0.5 steps. Touch is disabled, so the gauges only display values.
        internalDisplay = (CircleDisplay) view.findViewById(R.id.pw_spinner_internal);
        internalDisplay.setAnimDuration(2000);
        internalDisplay.setValueWidthPercent(40f);
        internalDisplay.setTextSize(26f);
        internalDisplay.setColor(Color.parseColor("#D84315"));
        internalDisplay.setDrawText(true);
        internalDisplay.setDrawInnerCircle(true);
        internalDisplay.setFormatDigits(1);
        internalDisplay.setTouchEnabled(false);
        internalDisplay.setUnit("%");
        internalDisplay.setStepSize(0.5f);
        // Placeholder value. onResume() replaces it with the measured free percentage.
        internalDisplay.showValue(50f, true);

        externalDisplay = (CircleDisplay) view.findViewById(R.id.pw_spinner_external);
        externalDisplay.setAnimDuration(2000);
        externalDisplay.setValueWidthPercent(40f);
        externalDisplay.setTextSize(26f);
        externalDisplay.setColor(Color.parseColor("#D84315"));
        externalDisplay.setDrawText(true);
        externalDisplay.setDrawInnerCircle(true);
        externalDisplay.setFormatDigits(1);
        externalDisplay.setTouchEnabled(false);
        externalDisplay.setUnit("%");
        externalDisplay.setStepSize(0.5f);
        // External placeholder; it stays at 50 if onResume() finds no qualifying directory.
        externalDisplay.showValue(50f, true);

        final AdView adView = (AdView) view.findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(getActivity());
        // The ad unit id is taken from this fragment's tag, so the fragment must be added with a
        // tag that holds it.
        interstitialAd.setAdUnitId(getTag());
        Toast.makeText(getContext(), "wait ad loading", 100).show();
        // The listener reaches interstitialAd and showInterstitial through this fragment, so both
        // are set before loading starts.
        interstitialAd.setAdListener(new StorageAdListener(this));
        final AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest1);

        return view;
    }

    @Override
    public final void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btnBoost:
                final StorageBoostTask storageBoostTask = new StorageBoostTask(this);
                // Each tap starts a new task, because an AsyncTask instance cannot be executed
                // twice.
                storageBoostTask.execute();
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Storage is measured on every resume, so the values refresh whenever the user returns to
        // this screen.
        final StorageUtils storageUtils = new StorageUtils(getActivity());
        final String totalInternalSize = Formatter.formatFileSize(getActivity(), storageUtils.getInternalTotalSpace());
        // Kept in a field because StorageBoostTask puts it in its dialog.
        availableSizeText = Formatter.formatFileSize(getActivity(), storageUtils.getInternalFreeSpace());

        totalInternalText.setText("Total: " + totalInternalSize);
        availInternalText.setText("Available: " + availableSizeText);
        freeInternalText.setText("Used: " + storageUtils.getInternalUsedSpaceText());

        // Free share as a truncated whole percent: 12.7 GB free of 32 GB gives 0.396875 × 100 =
        // 39.6875, shown as 39.
        int internalPercent = (int) (((float) storageUtils.getInternalFreeSpace() / (float) storageUtils.getInternalTotalSpace()) * 100);
        internalDisplay.showValue(internalPercent, true);

        final String[] dirs = storageUtils.getExternalStorageDirs();

        // Every qualifying directory overwrites the same external texts and gauge, so when several
        // qualify, the last one in the array is shown.
        for (int i = 0; i < dirs.length; i++) {
            // Null and empty entries are skipped; TextUtils.isEmpty treats both as empty.
            if (!TextUtils.isEmpty(dirs[i])) {
                final File file = new File(dirs[i]);
                if (file.exists()) {
                    // Only paths that exist and report a non-zero length count as usable storage.
                    if (file.length() > 0) {
                        externalLayout.setVisibility(View.VISIBLE);
                        final String totalExternalSize = Formatter.formatFileSize(getActivity(), storageUtils.getTotalSpace(file));
                        final String availableExternalSize = Formatter.formatFileSize(getActivity(), storageUtils.getFreeSpace(file));

                        totalExternalText.setText("Total: " + totalExternalSize);
                        availExternalText.setText("Available: " + availableExternalSize);
                        freeExternalText.setText("Used: " + storageUtils.getUsedSpaceText(file));
                        // Same truncated percentage as for internal storage, using this
                        // directory's free and total space.
                        int externalPercent = (int) (((float) storageUtils.getFreeSpace(file) / (float) storageUtils.getTotalSpace(file)) * 100);
                        externalDisplay.showValue(externalPercent, true);
                    }
                }
            }
        }
    }
}
