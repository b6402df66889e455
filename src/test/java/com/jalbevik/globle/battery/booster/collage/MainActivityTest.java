/*
 * Starts MainActivity, checks that the battery screen is shown first, and then clicks each menu
 * item in turn. For each item it verifies that the matching fragment class replaces the container,
 * is tagged with the menu title, and is resumed.
 */
package com.jalbevik.globle.battery.booster.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** Starts the app and opens every screen from the action bar's menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensEveryScreenFromTheMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] titles = activity.getResources().getStringArray(R.array.screens);
        // With no menu click yet, the container already holds the battery screen.
        assertEquals("BatteryFragment", activity.getFragmentManager().findFragmentById(R.id.container).getClass().getSimpleName());

        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(titles.length, menu.size());
        // These class-name stems line up one for one, by position, with the titles in
        // R.array.screens. Adding a screen means extending both in the same order.
        String[] screens = {"Battery", "Ram", "Memory", "Cpu", "Storage", "Wifi", "Network", "Bluetooth", "Gps", "Apps"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], menu.getItem(i).getTitle().toString());
            assertTrue(shadowOf(activity).clickMenuItem(menu.getItem(i).getItemId()));
            // The fragment transaction is posted to the main looper, so the container only holds
            // the new screen after idle().
            shadowOf(Looper.getMainLooper()).idle();
            Fragment screen = activity.getFragmentManager().findFragmentById(R.id.container);
            assertEquals(screens[i] + "Fragment", screen.getClass().getSimpleName());
            // The title doubles as the fragment tag, which is what ScreenTest.open relies on to
            // find a screen by title.
            assertEquals(titles[i], screen.getTag());
            assertTrue(screen.isResumed());
        }
    }
}
