/*
 * Tests the Storage screen with StatFs figures registered in Robolectric. Internal storage is
 * checked for its total, available and used text, its gauge value and the boost dialog. External
 * storage is mounted on a real directory taken from the environment, which makes the external
 * section visible with its own figures.
 */
package com.jalbevik.globle.battery.booster.collage;

import static android.text.format.Formatter.formatFileSize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class StorageScreenTest extends ScreenTest {

    @Test
    public void statFsFillsFiguresGaugeAndBoost() {
        // 1000 blocks of 4096 bytes, 250 of them available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        View screen = open("Storage");
        // With 4096-byte blocks, 1000 blocks is 4096000 bytes, 250 available blocks is 1024000
        // bytes, and used is the difference, 3072000 bytes.
        assertEquals("Total: " + formatFileSize(app(), 4096000), text(screen, R.id.txtTotalInternalMemory));
        assertEquals("Available: " + formatFileSize(app(), 1024000), text(screen, R.id.txtAvailInternalMemory));
        assertEquals("Used: " + formatFileSize(app(), 3072000), text(screen, R.id.txtFreeInternalMemory));
        // The gauge's private "value" field is read by reflection, and 250 of 1000 blocks gives
        // 25. The name of that field ties this check to the widget.
        assertEquals(25f, (float) ReflectionHelpers.getField(screen.findViewById(R.id.pw_spinner_internal), "value"), 0f);

        List<String> lines = lines(boost(screen));
        assertEquals("Storage Cleaned", lines.get(0));
        assertEquals("Available Storage: " + formatFileSize(app(), 1024000), lines.get(1));
        // The cleared data and cache sizes depend on the run, so only their shape, a whole number
        // followed by KB, is checked.
        assertTrue(lines.get(2), lines.get(2).matches("Clear Data: \\d+KB"));
        assertTrue(lines.get(3), lines.get(3).matches("Clear Cache: \\d+KB"));
    }

    /** The build sets EXTERNAL_STORAGE to target/sdcard for the tests. */
    @Test
    public void primaryExternalStorageFillsItsSection() throws IOException {
        File sdcard = new File(System.getenv("EXTERNAL_STORAGE"));
        // The directory and a file in it are created for real, because the screen reads the path
        // from the file system.
        sdcard.mkdirs();
        new File(sdcard, "photo.jpg").createNewFile();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 2000 blocks of 4096 bytes is 8192000 bytes. With 500 available, used is 1500 × 4096 =
        // 6144000 bytes.
        ShadowStatFs.registerStats(sdcard, 2000, 500, 500);
        View screen = open("Storage");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutExternalStorage).getVisibility());
        assertEquals("Total: " + formatFileSize(app(), 8192000), text(screen, R.id.txtTotalExternalMemory));
        assertEquals("Used: " + formatFileSize(app(), 6144000), text(screen, R.id.txtFreeExternalMemory));
    }
}
