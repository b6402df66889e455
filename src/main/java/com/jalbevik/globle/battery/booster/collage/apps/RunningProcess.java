/*
 * Wraps one running-process entry together with the PackageManager needed to load its display
 * label. The constructor leaves appInfo, memoryUsage and flag unset for other code to fill.
 */
package com.jalbevik.globle.battery.booster.collage.apps;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class RunningProcess
{

    public RunningProcess(Context context, ActivityManager.RunningAppProcessInfo runningAppProcessInfo)
    {
        processInfo = runningAppProcessInfo;
        packageManager = context.getApplicationContext().getPackageManager();
    }

    public final String getLabel()
    {
        // The label is loaded on first use and then cached. If loading throws, for example because
        // appInfo is still null, the error is dropped and null is returned, and the next call
        // tries again.
        if(label == null)
        {
            try
            {
                label = appInfo.loadLabel(packageManager).toString();
            }
            catch(Exception exception) { }
        }
        return label;
    }

    public ApplicationInfo appInfo;
    private InstalledAppList installedAppList;
    public long memoryUsage;
    public PackageManager packageManager;
    public ActivityManager.RunningAppProcessInfo processInfo;
    public boolean flag;
    private String label;
}
