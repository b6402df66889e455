/*
 * Takes one CPU sample, redraws the CPU screen, then schedules itself again. run() reads fresh
 * totals into cpuStats.stats, subtracts the totals held on cpuStats to get deltas, and scales them
 * to percentages. It draws the system, user, idle and nice shares as pie slices and text, and also
 * shows the core count and the maximum and minimum frequencies. Every step writes to the
 * fragment's views, so it must run on the UI thread after onCreateView().
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import android.graphics.Color;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.echo.holographlibrary.PieSlice;
import com.jalbevik.globle.battery.booster.collage.cpu.CpuFreqReader;
import com.jalbevik.globle.battery.booster.collage.cpu.CpuUsage;

final class CpuRefreshTask implements Runnable {

    final CpuFragment fragment;

    CpuRefreshTask(CpuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        double systemPer = 0.0D;
        double userPer = 0.0D;
        double idlePer = 0.0D;
        double nicePer = 0.0D;

        CpuUsage cpuUsage = fragment.cpuStats;
        cpuUsage.stats.readStat();

        // Each delta subtracts the matching field on cpuUsage from the fresh reading in
        // cpuUsage.stats; the percentages below are built only from these deltas.
        cpuUsage.userDelta = cpuUsage.stats.userTime - cpuUsage.userTime;
        cpuUsage.niceDelta = cpuUsage.stats.niceTime - cpuUsage.niceTime;
        cpuUsage.systemDelta = cpuUsage.stats.systemTime - cpuUsage.systemTime;
        cpuUsage.idleDelta = cpuUsage.stats.idleTime - cpuUsage.idleTime;
        cpuUsage.iowaitDelta = cpuUsage.stats.iowaitTime - cpuUsage.iowaitTime;
        cpuUsage.irqDelta = cpuUsage.stats.irqTime - cpuUsage.irqTime;
        cpuUsage.softirqDelta = cpuUsage.stats.softirqTime - cpuUsage.softirqTime;
        cpuUsage.interruptDelta = cpuUsage.stats.interrupts - cpuUsage.interrupts;
        cpuUsage.contextSwitchDelta = cpuUsage.stats.contextSwitches - cpuUsage.contextSwitches;

        // Only user, nice, system and idle make up the total, so those four percentages sum to
        // 100, while iowait, irq and softirq are scaled against the same base.
        double total = cpuUsage.userDelta + cpuUsage.niceDelta + cpuUsage.systemDelta + cpuUsage.idleDelta;
        // A zero total, as from two identical readings, is replaced by 1 to avoid dividing by
        // zero; each percent then equals its delta times 100, which is 0 for zero deltas.
        if (total == 0) {
            total = 1.0;
        }

        // This is the scale factor per tick: with deltas of user 30, nice 0, system 20 and idle
        // 150, the total is 200, the factor is 0.5 and user becomes 15%.
        float percent = (float) (1 / total * 100);

        cpuUsage.userPercent = cpuUsage.userDelta * percent;
        cpuUsage.nicePercent = cpuUsage.niceDelta * percent;
        cpuUsage.systemPercent = cpuUsage.systemDelta * percent;
        cpuUsage.idlePercent = cpuUsage.idleDelta * percent;
        cpuUsage.iowaitPercent = cpuUsage.iowaitDelta * percent;
        cpuUsage.irqPercent = cpuUsage.irqDelta * percent;
        cpuUsage.softirqPercent = percent * cpuUsage.softirqDelta;
        cpuUsage.refresh();

        //Graph set
        fragment.graph.removeSlices();

        PieSlice system = new PieSlice();
        PieSlice user = new PieSlice();
        PieSlice idle = new PieSlice();
        PieSlice nice = new PieSlice();

        system.setTitle("System");
        system.setColor(Color.parseColor("#f40ba4"));
        system.setValue(fragment.cpuStats.systemPercent);
        fragment.graph.addSlice(system);

        user.setTitle("User");
        user.setColor(Color.parseColor("#f1f40b"));
        user.setValue(fragment.cpuStats.userPercent);
        fragment.graph.addSlice(user);

        idle.setTitle("Idle");
        idle.setColor(Color.parseColor("#99CC00"));
        idle.setValue(fragment.cpuStats.idlePercent);
        fragment.graph.addSlice(idle);

        nice.setTitle("Nice");
        nice.setColor(Color.parseColor("#11a6dd"));
        nice.setValue(fragment.cpuStats.nicePercent);
        fragment.graph.addSlice(nice);

        for (PieSlice slice : fragment.graph.getSlices()) {
            slice.setGoalValue(slice.getValue());
            fragment.graph.setDuration(1000);
            fragment.graph.setInterpolator(new AccelerateDecelerateInterpolator());

            fragment.graph.animateToGoalValues();
        }


        // The pie receives the raw percentages, but the labels show only positive values and print
        // 0.0 for anything zero or negative.
        if (fragment.cpuStats.systemPercent > 0) {
            systemPer = fragment.cpuStats.systemPercent;
        }
        if (fragment.cpuStats.userPercent > 0) {
            userPer = fragment.cpuStats.userPercent;
        }
        if (fragment.cpuStats.idlePercent > 0) {
            idlePer = fragment.cpuStats.idlePercent;
        }
        if (fragment.cpuStats.nicePercent > 0) {
            nicePer = fragment.cpuStats.nicePercent;
        }
        fragment.systemText.setText("System: " + fragment.decimalFormat.format(systemPer) + "%");
        fragment.userText.setText("User: " + fragment.decimalFormat.format(userPer) + "%");
        fragment.idleText.setText("Idle: " + fragment.decimalFormat.format(idlePer) + "%");
        fragment.niceText.setText("Nice: " + fragment.decimalFormat.format(nicePer) + "%");
        fragment.coreText.setText("Total Core: " + fragment.coreCount);

        // The reader's strings are parsed as whole numbers and divided by 1000 with integer
        // division, so 1804800 shows as 1804 MHz.
        int maxFreq = Integer.parseInt(CpuFreqReader.getMaxFrequency());
        int minFreq = Integer.parseInt(CpuFreqReader.getMinFrequency());
        fragment.maxFreqText.setText("Max Frequency: " + (maxFreq / 1000) + " MHz");
        fragment.minFreqText.setText("Min Frequency: " + (minFreq / 1000) + " MHz");
        // Removing first keeps a single pending refresh even when onResume() has also called run().
        fragment.handler.removeCallbacks(fragment.refreshTask);
        fragment.handler.postDelayed(fragment.refreshTask, 2000L);
    }
}
