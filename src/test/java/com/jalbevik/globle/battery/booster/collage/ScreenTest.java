/*
 * A shared base for the screen tests that mirrors a user's path. open() builds MainActivity,
 * clicks the menu item with the given title and returns the fragment's view, keeping the
 * controller and activity for later lifecycle calls. The static helpers seed the ActivityManager
 * shadow, drive the main looper and read text back from screens, list rows and boost dialogs.
 * Every screen test needs to call open() before using controller or activity.
 */
package com.jalbevik.globle.battery.booster.collage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Opens screens as a user does, from MainActivity's menu, and reads what they show. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    /**
     * Both fields are set by open(), so they are null until a test opens a screen.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app and opens the screen with this menu title; returns the screen's view. */
    protected View open(String title) {
        // setup() takes the activity through create, start and resume, so the menu and the default
        // fragment exist before the click.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // Every item whose title matches is clicked. A title that matches nothing clicks nothing,
        // and the lookup below then returns null.
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(menu.getItem(i).getTitle().toString())) {
                shadowOf(activity).clickMenuItem(menu.getItem(i).getItemId());
            }
        }
        // The fragment transaction triggered by the click only completes once the main looper is
        // drained.
        idle();
        // The fragment is found by the menu title used as its tag. If no screen has that tag, this
        // throws a NullPointerException.
        return activity.getFragmentManager().findFragmentByTag(title).getView();
    }

    protected static ShadowActivityManager activityManager() {
        return shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE));
    }

    /**
     * Later calls replace the whole MemoryInfo, so tests can change free memory between steps.
     */
    protected static void setMemory(long free, long total) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = free;
        info.totalMem = total;
        activityManager().setMemoryInfo(info);
    }

    /** This app's own process and one process for each other package. */
    protected static void setProcesses(String... otherPackages) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        // The app's own process comes first, and every other package is given the same pid 2 with
        // itself as its only package.
        processes.add(new ActivityManager.RunningAppProcessInfo(app().getPackageName(), 1, new String[] {app().getPackageName()}));
        for (String other : otherPackages) {
            processes.add(new ActivityManager.RunningAppProcessInfo(other, 2, new String[] {other}));
        }
        activityManager().setProcesses(processes);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This moves the looper's clock forward and runs whatever falls due, so timed refreshes fire
     * without real waiting.
     */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds, while background tasks run. */
    protected static void await(BooleanSupplier condition) {
        // The wait is measured in wall-clock time, up to ten seconds, because background work runs
        // on real threads that the looper does not control.
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            // The test fails with "timed out" instead of hanging once the deadline passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Results posted back from background threads land on the main looper, so each poll
            // drains it before the condition is checked again.
            idle();
        }
    }

    /** Presses Boost and waits for the result dialog that follows the progress dialog. */
    protected static AlertDialog boost(View screen) {
        screen.findViewById(R.id.btnBoost).performClick();
        await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // ProgressDialog is a subclass of AlertDialog, so it has to be excluded explicitly or
            // the wait would end on the progress dialog.
            return dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing();
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The boost dialog's heading and its three lines. */
    protected static List<String> lines(AlertDialog dialog) {
        List<String> lines = new ArrayList<>();
        // The ids are read in this fixed order: heading, process count, memory line, cache line.
        // Tests index the returned list by that order.
        for (int id : new int[] {R.id.txtHead, R.id.txtDialogProcessKilled, R.id.txtMemoryCleaned, R.id.txtCacheCleaned}) {
            lines.add(((TextView) dialog.findViewById(id)).getText().toString());
        }
        return lines;
    }

    /** The list's rows as shown, each as "label: value". */
    protected static List<String> rows(View screen, int listId) {
        ListView list = (ListView) screen.findViewById(listId);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // A list without an adapter gives an empty list instead of an exception.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Passing a null convert view makes the adapter build a fresh row, so each row is read
            // independently of what the list has actually laid out.
            View row = adapter.getView(i, null, list);
            rows.add(text(row, R.id.txtLabel) + ": " + text(row, R.id.txtValue));
        }
        return rows;
    }
}
