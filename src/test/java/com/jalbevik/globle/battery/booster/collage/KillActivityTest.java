package com.jalbevik.globle.battery.booster.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KillActivityTest.FreeingActivityManager.class)
public class KillActivityTest {
    static final long MB = 1024 * 1024;

    /** Each killed package frees 100 MB. */
    @Implements(ActivityManager.class)
    public static class FreeingActivityManager extends ShadowActivityManager {
        private long free = 300 * MB;

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            super.killBackgroundProcesses(packageName);
            free += 100 * MB;
            setFree(this, free);
        }
    }

    static void setFree(ShadowActivityManager shadow, long free) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = free;
        info.totalMem = 2048 * MB;
        shadow.setMemoryInfo(info);
    }

    static ActivityManager.RunningAppProcessInfo process(String packageName) {
        return new ActivityManager.RunningAppProcessInfo(packageName, 1, new String[] {packageName});
    }

    @Test
    public void killsOtherAppsAndFinishesOnOk() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowActivityManager activityManager = shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        setFree(activityManager, 300 * MB);
        activityManager.setProcesses(Arrays.asList(process(context.getPackageName()), process("com.example.one"), process("com.example.two")));

        KillActivity activity = Robolectric.buildActivity(KillActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Process Killed: 2", ((TextView) dialog.findViewById(R.id.txtDialogProcessKilled)).getText().toString());
        assertEquals("Memory Cleaned: 200 MB", ((TextView) dialog.findViewById(R.id.txtMemoryCleaned)).getText().toString());
        assertEquals("com.example.two", activityManager.getBackgroundPackage());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
