/*
 * Tests the RAM screen using the host's own memory total. It covers the free percentage and the
 * info rows, the boost dialog, a boost that outlives an activity recreation, and a refresh that
 * ignores readings below one percent free. The expected sizes are built with
 * RamFragment.formatBytes, so the tests follow that function's units.
 */
package com.jalbevik.globle.battery.booster.collage;

import static com.jalbevik.globle.battery.booster.collage.fragments.RamFragment.formatBytes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class RamScreenTest extends ScreenTest {

    /** The screen takes its total from the machine's /proc/meminfo. */
    private static long memTotal() throws IOException {
        // The first line of /proc/meminfo carries MemTotal in kB. Stripping the non-digits leaves
        // the number, and × 1024 turns it into bytes.
        return Long.parseLong(Files.readAllLines(Paths.get("/proc/meminfo")).get(0).replaceAll("\\D", "")) * 1024;
    }

    @Test
    public void memoryInfoFillsFreeTotalAndUsed() throws IOException {
        long total = memTotal();
        // A quarter of the total is free, so the level reads 25% and the used row shows total −
        // total/4.
        setMemory(total / 4, total);
        View screen = open("RAM");
        assertEquals("Free: 25%", text(screen, R.id.txtRamLevel));
        assertEquals(Arrays.asList("Free Memory: " + formatBytes(total / 4), "Total Memory: " + formatBytes(total),
                "Used Memory: " + formatBytes(total - total / 4)), rows(screen, R.id.lvRAMInfo));
    }

    @Test
    public void boostReportsFreeAndUsedMemory() throws IOException {
        long total = memTotal();
        setMemory(total / 2, total);
        List<String> lines = lines(boost(open("RAM")));
        assertEquals("RAM Boosted", lines.get(0));
        // The process count depends on the host, so any value from 0 to 4 is accepted.
        assertTrue(lines.get(1), lines.get(1).matches("Process Boosted: [0-4]"));
        assertEquals(Arrays.asList("Free Memory: " + formatBytes(total / 2), "Used Memory: " + formatBytes(total - total / 2)),
                lines.subList(2, 4));
    }

    @Test
    public void boostSurvivesTurningTheScreen() {
        View screen = open("RAM");
        screen.findViewById(R.id.btnBoost).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        // The screen is recreated while the boost is still running. The old progress dialog must
        // still be dismissed afterwards, which await checks on that dialog instance.
        controller.recreate();
        await(() -> !wait.isShowing());
    }

    @Test
    public void refreshKeepsOldFiguresUnderOnePercentFree() throws IOException {
        long total = memTotal();
        setMemory(total / 4, total);
        View screen = open("RAM");
        List<String> rows = rows(screen, R.id.lvRAMInfo);
        // total/1000 is 0.1% free, which is under the one-percent threshold, so the refresh five
        // seconds later must leave the 25% level and the earlier rows unchanged.
        setMemory(total / 1000, total);
        later(5000);
        assertEquals("Free: 25%", text(screen, R.id.txtRamLevel));
        assertEquals(rows, rows(screen, R.id.lvRAMInfo));
    }
}
