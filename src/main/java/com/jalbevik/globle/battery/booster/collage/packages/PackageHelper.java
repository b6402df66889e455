/*
 * Holds the PackageManager taken from the application context rather than from the context passed
 * in.
 */
package com.jalbevik.globle.battery.booster.collage.packages;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageHelper {
	public PackageManager packageManager;
	
	public PackageHelper(Context context) {
		packageManager = context.getApplicationContext().getPackageManager();
	}
}
