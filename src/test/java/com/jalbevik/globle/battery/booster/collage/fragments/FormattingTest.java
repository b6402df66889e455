/*
 * Checks at every unit edge that RamFragment.formatBytes and both formatSpeed methods switch units
 * in the same places.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormattingTest {

    @Test
    public void sizesAndSpeedsChangeUnitAtEachEdge() {
        // Each pair is the last value of one unit and the first of the next: 1023/1024,
        // 1048575/1048576, 1073741823/1073741824.
        long[] bytes = {1023, 1024, 1048575, 1048576, 1073741823, 1073741824};
        // Values just under an edge stay in the smaller unit, so 1048575 bytes reads 1024 KB. Only
        // gigabytes are shown with two decimals.
        String[] sizes = {"1023 B", "1 KB", "1024 KB", "1 MB", "1024 MB", "1.00 GB"};
        String[] speeds = {"1023 B/s", "1 KB/s", "1024 KB/s", "1 MB/s", "1024 MB/s", "1.00 GB/s"};
        for (int i = 0; i < bytes.length; i++) {
            assertEquals(sizes[i], RamFragment.formatBytes(bytes[i]));
            assertEquals(speeds[i], NetworkFragment.formatSpeed(bytes[i]));
            assertEquals(speeds[i], WifiFragment.formatSpeed(bytes[i]));
        }
    }
}
