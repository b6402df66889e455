/*
 * Reads one line from a sysfs file under cpu0's cpufreq directory and returns it as text, trimmed
 * of surrounding whitespace.
 */
package com.jalbevik.globle.battery.booster.collage.cpu;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads cpu0's frequency limits in kHz. Each answer is "0" when the file can't be read.
 */
public final class CpuFreqReader {
	private static final String CPUFREQ = "/sys/devices/system/cpu/cpu0/cpufreq/";

	public static String getMaxFrequency() {
		return readFrequency(CPUFREQ + "cpuinfo_max_freq");
	}

	public static String getMinFrequency() {
		return readFrequency(CPUFREQ + "cpuinfo_min_freq");
	}

	private static String readFrequency(String path) {
		try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
			String line = reader.readLine();
			// An empty file makes readLine return null, which is reported as "0" just like a read
			// failure.
			return line == null ? "0" : line.trim();
		} catch (IOException e) {
			return "0";
		}
	}
}
