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
    public final int compare(Object obj, Object obj1)
    {
        RunningProcess runningprocess = (RunningProcess)obj;
        RunningProcess runningprocess1 = (RunningProcess)obj1;
        if(runningprocess == null)
            return runningprocess1 == null ? 0 : -1;
        if(runningprocess1 != null && runningprocess.memoryUsage > runningprocess1.memoryUsage)
            return -1;
        if(runningprocess1 != null && runningprocess.memoryUsage == runningprocess1.memoryUsage)
            return 0;
        return 1;
    }
}
