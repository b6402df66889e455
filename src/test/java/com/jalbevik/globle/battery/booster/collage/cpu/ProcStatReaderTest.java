/*
 * Feeds ProcStatReader's private parser a four-core /proc/stat text and checks the fields it
 * extracts, so that the lines after the cpu block are still found when more cores push them down.
 */
package com.jalbevik.globle.battery.booster.collage.cpu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class ProcStatReaderTest {

    /** Four cores push the lines after the cpu lines further down than two do. */
    @Test
    public void readsEveryLineWhateverTheCoreCount() {
        ProcStatReader reader = new ProcStatReader();
        // The private parseStatLines is reached by reflection and given lines joined with '#'.
        ReflectionHelpers.callInstanceMethod(reader, "parseStatLines", ClassParameter.from(String.class,
                "cpu  100 2 30 400 5 6 7 0 0 0#cpu0 25 0 7 100 1 1 1 0 0 0#cpu1 25 0 7 100 1 1 2 0 0 0#"
                        + "cpu2 25 1 8 100 1 2 2 0 0 0#cpu3 25 1 8 100 2 2 2 0 0 0#intr 170861 0 0#ctxt 291397#"
                        + "btime 1765900000#processes 4242#procs_running 3#procs_blocked 1#"));
        // The user and idle values come from the aggregate "cpu" line (100 and 400), not from any
        // single cpuN line.
        assertEquals(100, reader.userTime);
        assertEquals(400, reader.idleTime);
        assertEquals(170861, reader.interrupts);
        assertEquals(291397, reader.contextSwitches);
        // The boot time is compared as a long.
        assertEquals(1765900000L, reader.bootTime);
        assertEquals(4242, reader.processes);
        assertEquals(3, reader.procsRunning);
        assertEquals(1, reader.procsBlocked);
    }
}
