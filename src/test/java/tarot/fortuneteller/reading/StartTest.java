/*
 * Drives the app's launch path under Robolectric. One test lets Splash run its delay through
 * Harness and checks that Home's tiles appear. The other leaves Splash before the delay ends and
 * checks that no screen is requested. Both need the TarotServer running first.
 */
package tarot.fortuneteller.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import tarot.fortuneteller.reading.java.activity.MainActivity;
import tarot.fortuneteller.reading.java.activity.Splash;

/** The app's start, as the launcher does it: Splash, then Home, unless the user leaves first. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensHome() {
        // Harness.launch idles the main looper for three seconds so Splash's delayed start fires,
        // then builds whichever activity was asked for.
        Activity home = Harness.launch(new Intent());
        String shown = Harness.texts(home.getWindow().getDecorView());
        System.out.println("Reached " + home.getClass().getSimpleName() + ": " + shown);
        assertEquals(MainActivity.class, home.getClass());
        // texts joins each visible TextView with " | " in layout order, so the four tile labels
        // must sit next to each other.
        assertTrue(shown, shown.contains("Horoscope | Tarot Reading | Monthly Tarot | Yearly Tarot"));
    }

    @Test
    public void leavingTheSplashBeforeItsDelayOpensNothing() {
        Harness.server();
        // Back and the full pause, stop and destroy run before the looper is idled. Any start
        // Splash queued must therefore be dropped once it is left, and started() returns null.
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(Harness.started());
    }
}
