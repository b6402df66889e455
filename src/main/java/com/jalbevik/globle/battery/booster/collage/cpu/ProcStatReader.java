package com.jalbevik.globle.battery.booster.collage.cpu;

import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Pattern;

public final class ProcStatReader {
	
	public int userTime;
	public int niceTime;
	public int systemTime;
	public int idleTime;
	public int iowaitTime;
	public int irqTime;
	public int softirqTime;
	public long interrupts;
	public long contextSwitches;
	public long bootTime;
	public int processes;
	public int procsRunning;
	public int procsBlocked;
	private StringBuilder lineBuffer;
	
	public ProcStatReader() {
		lineBuffer = new StringBuilder();
		lineBuffer.setLength(0);
	}

	/**
	 * All lines are joined with '#' before parsing. On an IOException no field is touched, so
	 * values from the previous read, or 0 on the first, remain.
	 */
	public final void readStat() {
		lineBuffer.setLength(0);
		try {
			RandomAccessFile raf = new RandomAccessFile("/proc/stat", "r");
			for (String s = raf.readLine(); s != null; s = raf.readLine()) {
				lineBuffer.append(s + "#");
			}
			raf.close();
			parseStatLines(lineBuffer.toString());
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/** Lines of /proc/stat joined by '#'; the cpu line reads like: cpu 20344 12321 31939747 947164715 681951 199328 0 0 0 **/
	private void parseStatLines(String s) {
		String lines[] = s.split("#");
		for(int k = 0; k < lines.length; k++) {
			Log.d("SSS", lines[k] + " => " +  k);
			// Cases fall through; each one checks its own line prefix. Only line 0 is the total cpu
			// line; the per-cpu lines that follow it vary in number, so every later line runs all
			// the checks from case 3 on.
			switch(k == 0 ? 0 : 3) {
			case 0:
				if(lines[k].startsWith("cpu")) {
					// Splitting on runs of whitespace keeps repeated spaces from producing empty
					// fields.
					String data[] = Pattern.compile("\\s+").split(lines[k]);
					// With "cpu 20344 12321 31939747 947164715 ...", data[1] is 20344 and data[4],
					// the idle time, is 947164715.
					userTime = parseInt(data[1]);
					niceTime = parseInt(data[2]);
					systemTime = parseInt(data[3]);
					idleTime = parseInt(data[4]);
					iowaitTime = parseInt(data[5]);
					irqTime = parseInt(data[6]);
					softirqTime = parseInt(data[7]);
				}
			case 1:
				break;
			case 2:
				break;
			case 3:
				if(lines[k].startsWith("intr")) {
					String data[] = Pattern.compile("\\s+").split(lines[k]);
					interrupts = parseLong(data[1]);
				}
			case 4:
				if(lines[k].startsWith("ctxt")) {
					String data[] = Pattern.compile("\\s+").split(lines[k]);
					contextSwitches = parseLong(data[1]);
				}
			case 5:
				if(lines[k].startsWith("btime")) {
					String data[] = Pattern.compile("\\s+").split(lines[k]);
					bootTime = parseLong(data[1]);
				}
			case 6:
				if(lines[k].startsWith("processes")) {
					String data[] = Pattern.compile("\\s+").split(lines[k]);
					processes = parseInt(data[1]);
				}
			case 7:
				if(lines[k].startsWith("procs_running")) {
					String data[] = Pattern.compile("\\s+").split(lines[k]);
					procsRunning = parseInt(data[1]);
				}
			case 8:
				if(lines[k].startsWith("procs_blocked")) {
					String data[] = Pattern.compile("\\s+").split(lines[k]);
					procsBlocked = parseInt(data[1]);
					Log.d("INT", procsBlocked+"");
				}
			case 9:
						
			}
		}
	}
	
	/**
	 * Returns 0 for text that is not a decimal int, including values above Integer.MAX_VALUE; the
	 * trace is printed and parsing continues.
	 */
	private static int parseInt(String text) {
		int result = 0;
		try {
			result = Integer.parseInt(text.trim());
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Long version for btime, which counts seconds since the epoch, and for the interrupt and
	 * context switch totals, which can pass the int range.
	 */
	private static long parseLong(String text) {
		long result = 0;
		try {
			result = Long.parseLong(text.trim());
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		}
		return result;
	}
	
}
