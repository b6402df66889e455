/*
 * Keeps memory figures on screen and drives cleans. onCreateView inflates the list, button and ads
 * and creates the Handler. onResume posts repeatTask, and onPause or onDestroy removes it.
 * refreshMemory writes the availableMem, totalMem and initialMem fields and rebuilds the list.
 * killBackgroundProcesses is static so that KillActivity can run the same kill without this
 * fragment.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jalbevik.globle.battery.booster.collage.R;
import com.jalbevik.globle.battery.booster.collage.adapters.InfoAdapter;
import com.jalbevik.globle.battery.booster.collage.apps.InfoItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Memory clean: shows free and total memory, refreshed every 5 s between onResume() and onPause()
 * or onDestroy(); the button runs MemoryCleanTask, which kills the other apps' background
 * processes.
 */
public final class MemoryFragment extends Fragment implements View.OnClickListener {
	ProgressDialog progressDialog;
	Handler handler;
	Runnable repeatTask = new RepeatRefreshTask(this);
	InterstitialAd interstitialAd;
	boolean shouldShowAd = true;
	/** Free memory at the last plain refresh: the baseline that a clean is measured against. */
	long initialMem;
	long availableMem;
	long totalMem;
	int freedMem;
	/**
	 * Set by a clean to the number of processes that killBackgroundProcesses reported.
	 */
	int processCount;
	private ListView memoryList;

	/**
	 * Kills the background processes of every running app process but this app's own, and
	 * returns how many processes that was.
	 */
	public static int killBackgroundProcesses(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		int killed = 0;
		// getRunningAppProcesses can return null, which counts as nothing killed.
		if (processes == null) {
			return killed;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			// pkgList holds every package running in the process, so a process that shares any
			// package with this app is left alone as a whole.
			if (Arrays.asList(process.pkgList).contains(context.getPackageName())) {
				continue;
			}
			for (String packageName : process.pkgList) {
				am.killBackgroundProcesses(packageName);
			}
			// The count is per process, not per package: a process hosting two packages costs two
			// kill calls but adds one. For example, three processes, one of them this app's, give
			// 2.
			killed++;
		}
		return killed;
	}

	/**
	 * Reads free and total memory and shows them. A clean first kills the other apps' background
	 * processes and keeps the baseline; a plain refresh moves the baseline to the free memory read.
	 */
	final void refreshMemory(boolean clean) {
		// Because a clean leaves initialMem alone, availableMem minus initialMem then measures the
		// kill. For example, 1,200 MB now against a 1,000 MB baseline gives 200 MB.
		if (clean) {
			processCount = killBackgroundProcesses(getActivity());
		}
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
		availableMem = memoryInfo.availMem;
		totalMem = memoryInfo.totalMem;
		if (!clean) {
			initialMem = availableMem;
		}
		ArrayList<InfoItem> items = new ArrayList<InfoItem>();
		items.add(new InfoItem("Free Memory", RamFragment.formatBytes(availableMem)));
		items.add(new InfoItem("Total Memory", RamFragment.formatBytes(totalMem)));
		// A new adapter replaces the old one on each call. memoryList is only set in onCreateView,
		// so this must not run before the view exists.
		memoryList.setAdapter(new InfoAdapter(getActivity(), items));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.memory_fragment_layout, container, false);
		memoryList = (ListView) view.findViewById(R.id.lvMemoryInfo);
		((Button) view.findViewById(R.id.btnBoost)).setOnClickListener(this);
		((AdView) view.findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
		// The Handler is created here, before onResume posts to it; the fragment lifecycle runs
		// onCreateView first.
		handler = new Handler();

		interstitialAd = new InterstitialAd(getActivity());
		interstitialAd.setAdUnitId(getTag());
		interstitialAd.setAdListener(new MemoryAdListener(this));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		return view;
	}

	@Override
	public final void onClick(View v) {
		new MemoryCleanTask(this).execute();
	}

	@Override
	public final void onResume() {
		super.onResume();
		handler.post(repeatTask);
	}

	@Override
	public final void onPause() {
		super.onPause();
		handler.removeCallbacks(repeatTask);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(repeatTask);
	}
}
