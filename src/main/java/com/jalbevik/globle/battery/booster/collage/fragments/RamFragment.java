/*
 * Reads total RAM once from /proc/meminfo and polls available RAM from ActivityManager. It shows
 * free, total and used sizes in a list and a two-slice pie. RamRefreshRunnable drives the polling
 * through the handler. RamBoostTask and RamAdListener read the package-private fields directly.
 * Order matters: onActivityCreated() reads the total and creates the handler before onResume()
 * posts the first refresh.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.echo.holographlibrary.PieGraph;
import com.echo.holographlibrary.PieSlice;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import com.jalbevik.globle.battery.booster.collage.R;
import com.jalbevik.globle.battery.booster.collage.adapters.InfoAdapter;
import com.jalbevik.globle.battery.booster.collage.apps.InfoItem;

/**
 * Shows RAM use as a list and a pie chart, refreshed every 5 s between onResume() and onPause() or
 * onDestroy(); the button runs RamBoostTask.
 */
public final class RamFragment extends Fragment implements View.OnClickListener {
	private PieGraph pieGraph;
	private long totalMemory;
	String freeMemory, usedMemory;
	boolean showAd = true;
	Handler handler = null;
	/**
	 * Built at construction with this fragment. The same instance is posted and removed, so
	 * removeCallbacks() matches the queued run.
	 */
	Runnable refreshTask = new RamRefreshRunnable(this);
	private ListView ramList;
	ProgressDialog progressDialog;
	private ArrayList memoryEntries;
	private InfoAdapter ramAdapter;
	private TextView levelText;
	private Button boostButton;
	InterstitialAd interstitialAd;
	int randomValue;
	
	public RamFragment() {
		super();
	}
	
	/**
	 * Uses 1024-sized steps and picks the largest unit that keeps the value at 1 or more. For
	 * example, 1536 gives "2 KB" (1.5 rounded) and 5368709120 gives "5.00 GB". String.format uses
	 * the default locale, so the decimal mark may be a comma.
	 */
	public static String formatBytes(long bytes) {
		if (1024 > bytes) {
			return bytes + " B";
		}

		if (1048576L > bytes) {
			return String.format("%.0f", bytes / 1024.0f) + " KB";
		} else if (1073741824L > bytes) {
			return String.format("%.0f", bytes / 1048576.0f) + " MB";
		} else {
			return String.format("%.2f", bytes / 1073741824.0f) + " GB";
		}
	}

	/**
	 * Called on the main thread by onActivityCreated() and RamRefreshRunnable. Each call replaces
	 * the list adapter and the pie, and stores freeMemory and usedMemory for RamBoostTask.
	 */
	final void refreshMemory() {
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		ActivityManager am = (ActivityManager)getActivity().getSystemService(Context.ACTIVITY_SERVICE);
		am.getMemoryInfo(memInfo);
		memoryEntries = new ArrayList();
		float freeMemoryFloat = memInfo.availMem;
		float totalMemoryFloat = totalMemory;
		// Percent free, truncated. For example, 512 MB available of 2048 MB total gives 0.25 * 100
		// = 25.
		int memoryLevel = (int)((freeMemoryFloat / totalMemoryFloat) * 100);

		// Anything under 1% free truncates to 0. The method then returns, and the list, pie and
		// stored strings keep the values from the last refresh.
		if (memoryLevel == 0) {
			return;
		}

		freeMemory = formatBytes(memInfo.availMem);
		memoryEntries.add(new InfoItem("Free Memory", freeMemory));

		memoryEntries.add(new InfoItem("Total Memory", formatBytes(totalMemory)));

		// Used memory is total minus available, subtracted as longs before formatting.
		usedMemory = formatBytes(totalMemory - memInfo.availMem);

		memoryEntries.add(new InfoItem("Used Memory", usedMemory));

		ramAdapter = new InfoAdapter(getActivity(), memoryEntries);
		ramList.setAdapter(ramAdapter);
		updateGraph(memoryLevel, totalMemoryFloat, freeMemoryFloat);
	}

	/**
	 * Clears the pie and rebuilds two slices, used first in the light color and then free in the
	 * dark one. Their values add up to totalMemoryFloat.
	 */
	private void updateGraph(int memoryLevel, float totalMemoryFloat, float freeMemoryFloat) {

		levelText.setText("Free: " + String.valueOf(memoryLevel) + "%");
		pieGraph.removeSlices();
		PieSlice pieSlice1 = new PieSlice();
		PieSlice pieSlice2 = new PieSlice();
		pieSlice1.setTitle("RAM Level 1");
		pieSlice1.setColor(Color.parseColor("#FFCCBC"));
		pieSlice1.setValue(totalMemoryFloat - freeMemoryFloat);
		pieGraph.addSlice(pieSlice1);
		pieSlice2.setTitle("RAM Level 2");
		pieSlice2.setColor(Color.parseColor("#D84315"));
		pieSlice2.setValue(freeMemoryFloat);
		pieGraph.addSlice(pieSlice2);

		for (PieSlice slice : pieGraph.getSlices()) {
			slice.setGoalValue(slice.getValue());
			pieGraph.setDuration(1000);
			pieGraph.setInterpolator(new AccelerateDecelerateInterpolator());
			pieGraph.animateToGoalValues();
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ram_fragment_layout, container, false);
		pieGraph = (PieGraph) view.findViewById(R.id.graph);
		ramList = (ListView) view.findViewById(R.id.lvRAMInfo);

		levelText = (TextView) view.findViewById(R.id.txtRamLevel);

		AdView adView = (AdView) view.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		boostButton = (Button) view.findViewById(R.id.btnBoost);
		boostButton.setOnClickListener(this);

		// A new interstitial is created with each view, and its listener may show it as soon as it
		// loads.
		interstitialAd = new InterstitialAd(getActivity());
		interstitialAd.setAdUnitId(getTag());
		Toast.makeText(getContext(), "wait ad loading", 100).show();
		interstitialAd.setAdListener(new RamAdListener(this));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		return view;		
	}

	// Reads the first two lines of /proc/meminfo (total and free, in kB).
	private static long readTotalMemory() {
		BufferedReader reader;
		long totalMemory = 0;
		try {
			reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
			// The "tag" prefix shifts the tokens. "tag MemTotal: 2048000 kB MemFree: 512000 kB"
			// splits so that index 2 is the total and index 5 the free amount, both in kB.
			String tag = "tag";
			for (int i = 0; i < 2; i++) {
				tag += " " + reader.readLine();
			}

			String[] result = tag.split("\\s+");
			for (String string : result) {
				Log.i(tag, string + "\t");
			}
			totalMemory = Integer.valueOf(result[2]);
			int inactive = Integer.valueOf(result[5]) / 1024;
			Log.d("MEM", "FREE " + inactive  + " MB");
			Log.d("MEM", "INIT " + 1024L * totalMemory + " MB");
			reader.close();
		} catch (IOException e) {
		}
		// Converts kB to bytes, e.g. 2048000 * 1024 = 2097152000. If the read fails before index 2
		// is parsed, 0 is returned.
		return totalMemory * 1024L;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);					
		// totalMemory must be read before the first refreshMemory(). The handler exists only after
		// this method, and onResume(), onPause() and onDestroy() all use it.
		totalMemory = readTotalMemory();
		refreshMemory();
		handler = new Handler();		
	}

	@Override
	public final void onClick(View v) {
		// Each click starts a separate task with its own progress dialog.
		new RamBoostTask(this).execute();			
	}
	
	@Override
    public final void onResume() {
		super.onResume();
		// A delay of 0 queues a refresh right away instead of waiting for the 5 s repost.
		handler.postDelayed(refreshTask, 0L);
    }
	
	@Override
    public final void onPause() {
        super.onPause();
        // Removing the callbacks in both onPause() and onDestroy() does no harm, because
        // removeCallbacks with nothing queued does nothing.
        handler.removeCallbacks(refreshTask);     
    }
	
	@Override
    public final void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(refreshTask);
    }
}
