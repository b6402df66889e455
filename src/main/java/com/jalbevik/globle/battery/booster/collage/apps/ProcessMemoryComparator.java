/*
 * Comparator for sorting RunningProcess objects by memoryUsage so the heaviest process comes
 * first.
 */
package com.jalbevik.globle.battery.booster.collage.apps;

import java.util.Comparator;

public final class ProcessMemoryComparator
    implements Comparator
{

    public ProcessMemoryComparator()
    {
    }

    /**
     * Orders by memoryUsage, largest first. A null sorts first. Ties, and two nulls, return 0.
     */
    public final int compare(Object first, Object second)
    {
        RunningProcess firstProcess = (RunningProcess)first;
        RunningProcess secondProcess = (RunningProcess)second;
        if(firstProcess == null)
            return secondProcess == null ? 0 : -1;
        if(secondProcess != null && firstProcess.memoryUsage > secondProcess.memoryUsage)
            return -1;
        if(secondProcess != null && firstProcess.memoryUsage == secondProcess.memoryUsage)
            return 0;
        // Reached when second is null, so a non-null first goes after it, or when first uses less.
        // For example, 200 against 300 returns 1, so 300 sorts ahead.
        return 1;
    }
}
