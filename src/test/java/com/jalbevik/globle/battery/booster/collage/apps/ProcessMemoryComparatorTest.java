/*
 * Checks ProcessMemoryComparator's ordering: larger memory usage sorts first, null sorts before
 * any process, and equal usage or two nulls compare as 0.
 */
package com.jalbevik.globle.battery.booster.collage.apps;

import static org.junit.Assert.assertEquals;

import android.app.ActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProcessMemoryComparatorTest {

    /**
     * The memoryUsage field is set directly on a process built from empty process info, so only
     * that value drives the comparison.
     */
    private static RunningProcess process(long memoryUsage) {
        RunningProcess process = new RunningProcess(RuntimeEnvironment.getApplication(),
                new ActivityManager.RunningAppProcessInfo());
        process.memoryUsage = memoryUsage;
        return process;
    }

    @Test
    public void largestFirstNullFirstAndTiesEqual() {
        ProcessMemoryComparator comparator = new ProcessMemoryComparator();
        // The exact results −1, 1 and 0 are asserted, not just their signs.
        assertEquals(-1, comparator.compare(process(20), process(10)));
        assertEquals(1, comparator.compare(process(10), process(20)));
        assertEquals(0, comparator.compare(process(10), process(10)));
        assertEquals(-1, comparator.compare(null, process(10)));
        assertEquals(1, comparator.compare(process(10), null));
        assertEquals(0, comparator.compare(null, null));
    }
}
