/*
 * Fetches the installed applications once, at construction, through the application context's
 * PackageManager, with no flags.
 */
package com.jalbevik.globle.battery.booster.collage.apps;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public final class InstalledAppList
{

    private List installedApps;

    public InstalledAppList(Context context)
    {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        installedApps = packageManager.getInstalledApplications(0);
    }
}
