package com.tellania.azydh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would, then follows the splash into the main menu. This test alone
 * is the README's command that starts the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void launcherShowsSplashThenOpensMainMenu() throws InterruptedException {
        // Resolved from the manifest's launcher entry, so this fails if another activity becomes
        // the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.tellania.azydh");
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // The splash's Timer runs on real time, so wait for it to start the menu and finish.
        Intent started = null;
        // Polls at most 100 times, every 100 ms, which gives about 10 seconds; it stops once the
        // menu is started and the splash is finishing.
        for (int i = 0; i < 100 && (started == null || !splash.isFinishing()); i++) {
            Thread.sleep(100);
            // peek leaves the intent queued rather than consuming it.
            started = shadowOf(splash).peekNextStartedActivity();
        }
        assertNotNull("the splash did not open the menu", started);
        assertEquals(Menu_Principal.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The menu is built from the exact intent the splash sent.
        Activity menu = Robolectric.buildActivity(Menu_Principal.class, started).setup().get();
        assertNotNull(menu.findViewById(R.id.btn_calculadora));
    }
}
