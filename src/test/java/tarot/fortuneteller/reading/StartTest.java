package tarot.fortuneteller.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tarot.fortuneteller.reading.java.activity.MainActivity;

/** The app's start, as the launcher does it: Splash, then Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensHome() {
        Activity home = Harness.launch(new Intent());
        String shown = Harness.texts(home.getWindow().getDecorView());
        System.out.println("Reached " + home.getClass().getSimpleName() + ": " + shown);
        assertEquals(MainActivity.class, home.getClass());
        assertTrue(shown, shown.contains("Horoscope | Tarot Reading | Monthly Tarot | Yearly Tarot"));
    }
}
