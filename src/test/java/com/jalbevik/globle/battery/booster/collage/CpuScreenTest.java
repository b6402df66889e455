/*
 * Opens the CPU screen and lets both real time and two seconds of looper time pass so that a
 * refresh runs. It then checks that the four usage shares add up to 100 and that the core count
 * matches the host's cpuN entries.
 */
package com.jalbevik.globle.battery.booster.collage;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

import java.io.File;

public class CpuScreenTest extends ScreenTest {

    @Test
    public void refreshSharesTicksAndCountsCores() throws InterruptedException {
        View screen = open("CPU");
        Thread.sleep(300);
        later(2000);
        double sum = 0;
        for (int id : new int[] {R.id.txtSystem, R.id.txtUser, R.id.txtIdle, R.id.txtNice}) {
            // Removing every character except digits and dots turns each label into a bare number.
            // The 0.5 tolerance absorbs the rounding of four separately shown values.
            sum += Double.parseDouble(text(screen, id).replaceAll("[^0-9.]", ""));
        }
        assertEquals(100, sum, 0.5);
        File[] cores = new File("/sys/devices/system/cpu/").listFiles((dir, name) -> name.matches("cpu\\d+"));
        assertEquals("Total Core: " + cores.length, text(screen, R.id.txtCore));
    }
}
