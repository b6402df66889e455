/*
 * Hosts a single container whose fragment is swapped whenever a menu item is chosen.
 * onCreateOptionsMenu adds one item per entry of the screens string array, using the entry's index
 * as both item id and order. onOptionsItemSelected passes that id straight to showScreen, which
 * uses it to index both the array and SCREENS, so the two must have the same length and order.
 */
package com.jalbevik.globle.battery.booster.collage;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.jalbevik.globle.battery.booster.collage.fragments.AppsFragment;
import com.jalbevik.globle.battery.booster.collage.fragments.BatteryFragment;
import com.jalbevik.globle.battery.booster.collage.fragments.BluetoothFragment;
import com.jalbevik.globle.battery.booster.collage.fragments.CpuFragment;
import com.jalbevik.globle.battery.booster.collage.fragments.GpsFragment;
import com.jalbevik.globle.battery.booster.collage.fragments.MemoryFragment;
import com.jalbevik.globle.battery.booster.collage.fragments.NetworkFragment;
import com.jalbevik.globle.battery.booster.collage.fragments.RamFragment;
import com.jalbevik.globle.battery.booster.collage.fragments.StorageFragment;
import com.jalbevik.globle.battery.booster.collage.fragments.WifiFragment;

/**
 * The start: one screen at a time, chosen from the action bar's menu, Battery first.
 */
public final class MainActivity extends FragmentActivity {
	/** In the order of the screens string array. */
	private static final Class<?>[] SCREENS = {BatteryFragment.class, RamFragment.class, MemoryFragment.class,
			CpuFragment.class, StorageFragment.class, WifiFragment.class, NetworkFragment.class,
			BluetoothFragment.class, GpsFragment.class, AppsFragment.class};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		// On recreation the fragment manager restores the fragment already shown, so adding
		// Battery again here would stack a second one over it.
		if (savedInstanceState == null) {
			showScreen(0);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		String[] titles = getResources().getStringArray(R.array.screens);
		for (int i = 0; i < titles.length; i++) {
			menu.add(Menu.NONE, i, i, titles[i]);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		showScreen(item.getItemId());
		return true;
	}

	/** Replaces the screen with a new fragment of that screen, tagged with its title. */
	private void showScreen(int index) {
		String title = getResources().getStringArray(R.array.screens)[index];
		// Fragment.instantiate builds the fragment by class name through its public no-argument
		// constructor, a fresh instance each time, so switching back to a screen starts it from
		// scratch.
		Fragment screen = Fragment.instantiate(this, SCREENS[index].getName());
		getFragmentManager().beginTransaction().replace(R.id.container, screen, title).commit();
	}
}
