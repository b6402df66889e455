/*
 * Checks the Apps screen against packages registered with Robolectric's shadow package manager.
 * install builds a PackageInfo with a fixed version 2.1 (21) and points its publicSourceDir at a
 * file, so the listed APK size is that file's length. The test installs one ordinary app and one
 * system app, and expects only the ordinary one among the rows.
 */
package com.jalbevik.globle.battery.booster.collage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class AppsScreenTest extends ScreenTest {

    private static void install(String packageName, String label, int flags, File apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "2.1";
        info.versionCode = 21;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    @Test
    public void listsInstalledAppsButNotSystemApps() throws IOException {
        File apk = File.createTempFile("base", ".apk");
        // Both apps share this 3000-byte file, which gives them a known APK size.
        Files.write(apk.toPath(), new byte[3000]);
        install("com.example.notes", "Notes", 0, apk);
        install("com.example.system", "System Tool", ApplicationInfo.FLAG_SYSTEM, apk);
        View screen = open("Apps");
        ListView list = (ListView) screen.findViewById(R.id.lvAppsInfo);
        // The test waits for the list to get its adapter before reading any rows.
        await(() -> list.getAdapter() != null);

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as convertView makes each row inflate fresh.
            View row = list.getAdapter().getView(i, null, list);
            shown.add(text(row, R.id.txtAppName) + ", " + text(row, R.id.txtAppVersion) + ", " + text(row, R.id.txtAppSize));
        }
        // The expected size goes through Formatter.formatFileSize, as AppAdapter does, so the unit
        // text matches.
        assertTrue(shown.toString(), shown.contains("Notes, Version: 2.1 (21), APK Size: " + Formatter.formatFileSize(app(), 3000)));
        assertFalse(shown.toString(), shown.toString().contains("System Tool"));
        apk.delete();
    }
}
