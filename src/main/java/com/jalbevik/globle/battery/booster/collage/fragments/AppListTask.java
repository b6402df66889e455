/*
 * Collects non-system installed apps on a background thread and shows them in the owning
 * AppsFragment's list. onPreExecute() opens a progress dialog, doInBackground() builds the AppInfo
 * list, and onPostExecute() closes the dialog and swaps in a new AppAdapter.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;

import com.daimajia.swipe.util.Attributes;
import com.jalbevik.globle.battery.booster.collage.adapters.AppAdapter;
import com.jalbevik.globle.battery.booster.collage.packages.AppInfo;
import com.jalbevik.globle.battery.booster.collage.packages.PackageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Sub task to get app info
 */
final class AppListTask extends AsyncTask {
    /**
     * Created in onPreExecute() and dismissed in onPostExecute(); the task framework runs both on
     * the main thread, in that order.
     */
    private ProgressDialog progressDialog;
    private final AppsFragment appFragment;

    AppListTask(final AppsFragment appsFragment){
        appFragment = appsFragment;
    }

    @Override protected final Object doInBackground(final Object... params) {
        final PackageHelper packageHelper = appFragment.packageHelper;
        final ArrayList<AppInfo> appInfos = new ArrayList<>();
        // Flags 0 asks for no extra package details, because only the basic fields read below are
        // used.
        final List<PackageInfo> installedPackages = packageHelper.packageManager.getInstalledPackages(0);
        for (int i = 0; i < installedPackages.size(); i++) {
            final PackageInfo info = installedPackages.get(i);
            // Skip system apps
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                final AppInfo appInfo = new AppInfo();
                appInfo.label = info.applicationInfo.loadLabel(packageHelper.packageManager).toString();
                appInfo.packageName = info.packageName;
                appInfo.versionName = info.versionName;
                appInfo.versionCode = info.versionCode;
                appInfo.icon = info.applicationInfo.loadIcon(packageHelper.packageManager);
                // Size of the APK file on disk; File.length() gives 0 if the path cannot be read.
                appInfo.apkSize = new File(info.applicationInfo.publicSourceDir).length();
                appInfos.add(appInfo);
            }
        }
        return appInfos;
    }

    @Override protected final void onPostExecute(final Object result) {
        // The cast matches the ArrayList returned by doInBackground().
        final ArrayList<AppInfo> appInfos = (ArrayList<AppInfo>) result;
        progressDialog.dismiss();
        appFragment.appsAdapter = new AppAdapter(appFragment.getActivity(), appInfos);
        appFragment.appsList.setAdapter(appFragment.appsAdapter);
        // Single mode lets only one swiped row be open at a time.
        appFragment.appsAdapter.setMode(Attributes.Mode.Single);
    }

    @Override protected final void onPreExecute() {
        progressDialog = ProgressDialog.show(appFragment.getActivity(), "", "Please wait...");
    }

}
