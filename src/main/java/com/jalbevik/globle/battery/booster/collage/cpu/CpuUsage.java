/*
 * Copies the cumulative CPU time counters and the interrupt and context-switch totals from a
 * ProcStatReader into its own public fields. The constructor reads the reader once and copies
 * right away. refresh() only copies the reader's current fields and never re-reads the file, so
 * stats.readStat() must run first to get new numbers.
 */
package com.jalbevik.globle.battery.booster.collage.cpu;

import java.text.DecimalFormat;

public final class CpuUsage {
	public float nicePercent;
	public float irqPercent;
	public float softirqPercent;
	public float systemPercent;
	public float userPercent;
	private DecimalFormat formatter;
	public float idlePercent;
	public int cpuCount;
	public float iowaitPercent;

	public int processCount;

	public int runningProcs;
	public int blockedCount;
	public int userDelta;
	public int softirqCount;
	public long interruptDelta;
	public long contextSwitches;
	public int idleDelta;
	public int niceDelta;
	public int systemDelta;
	public int iowaitDelta;
	public int irqDelta;
	public int softirqDelta;
	public long contextSwitchDelta;
	public int totalCount;

	public ProcStatReader stats;

	public int userTime;
	public int niceTime;
	public int systemTime;
	public int idleTime;
	public int iowaitTime;
	public int irqTime;
	public int softirqTime;
	public long interrupts;
	
	public CpuUsage() {
		stats = new ProcStatReader();
		formatter = new DecimalFormat("0.0");
		// readStat() has to come before refresh(); if the read fails, the reader's fields stay at
		// 0 and 0 is what gets copied.
		stats.readStat();
		refresh();
	}
	
	public final void refresh() {
		userTime = stats.userTime;
		niceTime = stats.niceTime;
		systemTime = stats.systemTime;
		idleTime = stats.idleTime;
		iowaitTime = stats.iowaitTime;
		irqTime = stats.irqTime;
		softirqTime = stats.softirqTime;
		interrupts = stats.interrupts;
		contextSwitches = stats.contextSwitches;
	}
	
	
}
