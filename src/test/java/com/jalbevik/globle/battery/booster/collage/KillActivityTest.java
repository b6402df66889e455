/*
 * Runs KillActivity against a custom ActivityManager shadow in which every background kill raises
 * free memory by 100 MB. It seeds 300 MB free and two other packages, then starts the activity. It
 * checks the result dialog's counts and that confirming the dialog finishes the activity.
 */
package com.jalbevik.globle.battery.booster.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * Registering the shadow here replaces the stock ActivityManager shadow for every test in this
 * class.
 */
@Config(shadows = KillActivityTest.FreeingActivityManager.class)
public class KillActivityTest extends ScreenTest {
    /**
     * Both operands are int, and 1024 × 1024 fits easily, so no overflow happens before widening
     * to long.
     */
    static final long MB = 1024 * 1024;

    /** Each killed package frees 100 MB. */
    @Implements(ActivityManager.class)
    public static class FreeingActivityManager extends ShadowActivityManager {
        /**
         * The running total starts at the same 300 MB that the test seeds, so the first kill
         * reports 400 MB.
         */
        private long free = 300 * MB;

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            // The super call is kept so that the stock shadow still records the killed package,
            // which the last-package check reads later.
            super.killBackgroundProcesses(packageName);
            free += 100 * MB;
            setMemory(free, 2048 * MB);
        }
    }

    @Test
    public void killsOtherAppsAndFinishesOnOk() {
        // 300 MB free before the kills, plus two kills of 100 MB each, gives 500 MB after them,
        // which yields the expected "200 MB" cleaned.
        setMemory(300 * MB, 2048 * MB);
        setProcesses("com.example.one", "com.example.two");

        KillActivity activity = Robolectric.buildActivity(KillActivity.class).setup().get();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Process Killed: 2", text(dialog.getWindow().getDecorView(), R.id.txtDialogProcessKilled));
        assertEquals("Memory Cleaned: 200 MB", text(dialog.getWindow().getDecorView(), R.id.txtMemoryCleaned));
        // The last package killed is com.example.two. The app's own process is seeded as well but
        // is not expected to be the last one killed.
        assertEquals("com.example.two", activityManager().getBackgroundPackage());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Clicking OK must finish the activity, so it leaves no blank screen behind the dialog.
        assertTrue(activity.isFinishing());
    }
}
