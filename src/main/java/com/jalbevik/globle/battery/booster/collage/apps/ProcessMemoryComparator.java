package com.jalbevik.globle.battery.booster.collage.apps;

import java.util.Comparator;

public final class ProcessMemoryComparator
    implements Comparator
{

    public ProcessMemoryComparator()
    {
    }

    /**
     * Orders by memoryUsage, largest first. A null first argument sorts first. Ties return 1, so
     * this never returns 0.
     */
    public final int compare(Object obj, Object obj1)
    {
        RunningProcess runningprocess = (RunningProcess)obj;
        RunningProcess runningprocess1 = (RunningProcess)obj1;
        if(runningprocess == null)
            return -1;
        if(runningprocess1 != null && runningprocess.memoryUsage > runningprocess1.memoryUsage)
            return -1;
        return 1;
    }
}
