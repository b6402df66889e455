/*
 * Mutable record of one app's uid, package, label, version, icon and sizes, with no behavior.
 */
package com.jalbevik.globle.battery.booster.collage.packages;

import android.graphics.drawable.Drawable;

public final class AppInfo {
	public int uid;
	public String packageName, label, versionName;
	public Drawable icon;
	public long cacheSize, apkSize;
	public int versionCode;
}
