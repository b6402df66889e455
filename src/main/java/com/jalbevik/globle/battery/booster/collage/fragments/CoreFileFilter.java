/*
 * Filters a directory listing by name with a whole-name regular expression, so cpu0 and cpu12 pass
 * while cpufreq, cpuidle and a bare "cpu" do not.
 */
package com.jalbevik.globle.battery.booster.collage.fragments;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the entries cpu0, cpu1, ... of /sys/devices/system/cpu, one for each core.
 */
final class CoreFileFilter implements FileFilter {
	final CpuFragment fragment;

	CoreFileFilter(CpuFragment cpuFragment) {
		fragment = cpuFragment;
	}

	@Override
	public final boolean accept(File file) {
		return Pattern.matches("cpu[0-9]+", file.getName());
	}
}
