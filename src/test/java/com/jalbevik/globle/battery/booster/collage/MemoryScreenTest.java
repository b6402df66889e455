/*
 * Tests the Memory screen's boost. Free memory is seeded before the screen opens and changed again
 * before Boost is pressed. The boost dialog and the refreshed rows report the difference, and the
 * figures are saved to the last_boost preferences. A second test checks that a drop in free memory
 * is reported as zero.
 */
package com.jalbevik.globle.battery.booster.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;

import java.util.Arrays;

public class MemoryScreenTest extends ScreenTest {
    static final long MB = 1024 * 1024;

    @Test
    public void boostKillsOtherAppsAndSavesTheLastBoost() {
        setMemory(300 * MB, 2048 * MB);
        setProcesses("com.example.one", "com.example.two");
        View screen = open("Memory");
        assertEquals(Arrays.asList("Free Memory: 300 MB", "Total Memory: 2.00 GB"), rows(screen, R.id.lvMemoryInfo));

        // The new figure is set before boosting, so the screen's after-boost reading is 500 MB and
        // the difference is 500 − 300 = 200 MB.
        setMemory(500 * MB, 2048 * MB);
        assertEquals(Arrays.asList("Memory Boosted", "Total Process Boosted: 2", "Memory Cleaned: 200 MB", "Cache Cleaned: 2.00 GB"),
                lines(boost(screen)));
        assertEquals("com.example.two", activityManager().getBackgroundPackage());
        assertEquals(Arrays.asList("Free Memory: 500 MB", "Total Memory: 2.00 GB"), rows(screen, R.id.lvMemoryInfo));

        // The last boost is stored in the "last_boost" file under the keys memory_cleaned,
        // cache_cleaned and boost_time.
        SharedPreferences saved = app().getSharedPreferences("last_boost", 0);
        assertEquals("200 MB", saved.getString("memory_cleaned", null));
        assertEquals("2.00 GB", saved.getString("cache_cleaned", null));
        // The time is saved as MM/dd/yyyy with a 12-hour clock and an AM/PM marker. The actual
        // value is passed as the assertion message for when the pattern fails.
        assertTrue(saved.getString("boost_time", ""), saved.getString("boost_time", "").matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d [AP]M"));
    }

    @Test
    public void freedMemoryIsZeroWhenFreeMemoryDidNotGrow() {
        setMemory(300 * MB, 2048 * MB);
        View screen = open("Memory");
        // Free memory falls from 300 MB to 250 MB. The report clamps the difference at "0 B"
        // instead of showing −50 MB.
        setMemory(250 * MB, 2048 * MB);
        assertEquals("Memory Cleaned: 0 B", lines(boost(screen)).get(2));
    }
}
