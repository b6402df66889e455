/*
 * Runs a clean as soon as it is created: onCreate samples free memory, kills the background
 * processes through MemoryFragment, samples again and shows both results in a KillDialog with this
 * activity as its callback. onConfirm then closes the activity.
 */
package com.jalbevik.globle.battery.booster.collage;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jalbevik.globle.battery.booster.collage.dialogs.DialogCallback;
import com.jalbevik.globle.battery.booster.collage.dialogs.KillDialog;
import com.jalbevik.globle.battery.booster.collage.fragments.MemoryFragment;
import com.jalbevik.globle.battery.booster.collage.fragments.RamFragment;

/**
 * One-tap clean: kills the other apps' background processes as it starts, reports them in
 * KillDialog, and finishes when the dialog's OK is pressed.
 */
public final class KillActivity extends FragmentActivity implements DialogCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		long freeBefore = readFreeMemory();
		int killed = MemoryFragment.killBackgroundProcesses(this);
		long freed = readFreeMemory() - freeBefore;

		KillDialog dialog = new KillDialog();
		dialog.setProcessKilled(String.valueOf(killed));
		// A negative difference, such as 900 MB free after the kill against 1,000 MB before, is
		// shown as 0 rather than as a loss.
		dialog.setMemoryCleaned(RamFragment.formatBytes(freed > 0 ? freed : 0));
		dialog.setCallback(this);
		dialog.show(getFragmentManager(), "dialog");
	}

	/**
	 * availMem is read fresh on each call, so the two samples in onCreate bracket the kill.
	 */
	private long readFreeMemory() {
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
		return memoryInfo.availMem;
	}

	@Override
	public void onConfirm() {
		finish();
	}
}
