/*
 * Inflates a list and a banner ad once per view. Each onResume() builds a fresh PackageHelper from
 * the activity and starts an AppListTask with this fragment. The fields left package-private can
 * be reached by classes of this package that hold the fragment.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalbevik.globle.battery.booster.collage.R;
import com.jalbevik.globle.battery.booster.collage.adapters.AppAdapter;
import com.jalbevik.globle.battery.booster.collage.packages.PackageHelper;

public final class AppsFragment extends Fragment {
	
	/**
	 * Null until the first onResume(), then replaced on each later one.
	 */
	PackageHelper packageHelper = null;
	AppAdapter appsAdapter;
	ListView appsList;
	private AdView adView = null;
	private AdRequest adRequest;
	
	public AppsFragment() {
		super();
		
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.apps_fragment_layout, container, false);
		appsList = (ListView) view.findViewById(R.id.lvAppsInfo);
		adView =(AdView) view.findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();		
		
		// The banner request is tied to view creation, so a re-created view loads a new ad.
		adView.loadAd(adRequest);
		return view;
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		// Every onResume() call creates a new helper and starts another load.
		packageHelper = new PackageHelper(getActivity());
		new AppListTask(this).execute();
	}

}
