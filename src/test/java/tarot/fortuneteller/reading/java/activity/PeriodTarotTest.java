/*
 * Drives the monthly and yearly tarot flows under Robolectric. A Home tile opens a sign-pick
 * screen, and a sign button or a birth date entered in the date-picker dialog opens the
 * full-screen reading. That reading's pager is then checked for the last and the current period.
 * Harness helpers open screens, wait on background work, compare view texts as " | "-separated
 * strings, and switch connectivity and the local server. Some tests go offline or stop the server,
 * and they rely on the @After method to restore both before the next test.
 */
package tarot.fortuneteller.reading.java.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tarot.fortuneteller.reading.Harness.await;
import static tarot.fortuneteller.reading.Harness.awaitNext;
import static tarot.fortuneteller.reading.Harness.fromHomeTile;
import static tarot.fortuneteller.reading.Harness.next;
import static tarot.fortuneteller.reading.Harness.online;
import static tarot.fortuneteller.reading.Harness.page;
import static tarot.fortuneteller.reading.Harness.server;
import static tarot.fortuneteller.reading.Harness.texts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import tarot.fortuneteller.reading.Harness;
import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.utils.StatusPreference;

/** The monthly and the yearly tarot for a sign, from their Home tiles. */
@RunWith(RobolectricTestRunner.class)
public class PeriodTarotTest {
    /**
     * Full English month name plus four-digit year, the form the month pages use as their titles.
     * Locale.ENGLISH keeps the expected text independent of the machine's locale.
     */
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH);
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Captured once per test instance, so every expected period name is derived from the same day.
     */
    private final LocalDate today = LocalDate.now();

    @After
    public void serverBack() {
        // Connectivity is restored after every test, and server() is called here too, because two
        // tests end with Harness.stopServer().
        online(true);
        server();
    }

    /** Checks the pager of a full screen: the previous period first, the current one shown. */
    private void showsBothPeriods(Activity screen, String sign, String unit, String previous, String current) {
        // The adapter is set only after the reading has loaded, so the pager's pages cannot be
        // read before this wait.
        await(() -> ((ViewPager) screen.findViewById(R.id.pager)).getAdapter() != null);
        // Tab texts are concatenated with a trailing separator. For the monthly screen this gives
        // "Last Month | This Month | ".
        assertEquals("Last " + unit + " | This " + unit + " | ", texts(screen.findViewById(R.id.tab_layout)));
        // The pager opens on index 1, the current period, while index 0 holds the previous one.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
        String last = page(screen, 0);
        String now = page(screen, 1);
        assertTrue(last, last.startsWith(previous + " | " + sign + ", overview for "));
        assertTrue(now, now.startsWith(current + " | " + sign + ", overview for "));
        // The current page joins the period title, the "overview for" line and the two text
        // halves. That makes at least four pieces when split on " | ".
        assertTrue("the text comes in two halves: " + now, now.split(" \\| ").length >= 4);

        ViewPager pager = screen.findViewById(R.id.pager);
        ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.sharemyprediction_btn).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started activity is a chooser, and the real share intent with the text is wrapped
        // inside it as EXTRA_INTENT.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains(" Tarot Prediction for " + current + "\n" + sign + ", overview for "));
    }

    @Test
    public void monthlyTarotShowsLastAndThisMonthForTheSignPicked() {
        MonthlyPickYourSign pick = fromHomeTile(R.id.monthly_rl);
        assertEquals("MONTHLY TAROT READING", texts(pick.findViewById(R.id.header_text)).replace(" | ", ""));
        pick.findViewById(R.id.aries_imagebtn).performClick();
        MonthlyTarotReadingFullScreen monthly = next();
        // Aries is expected to travel as sign id 1. The default of 0 makes a missing extra fail
        // the assertion.
        assertEquals(1, monthly.getIntent().getIntExtra("ZodiacSignId", 0));
        showsBothPeriods(monthly, "Aries", "Month", today.minusMonths(1).format(MONTH), today.format(MONTH));
    }

    @Test
    public void yearlyTarotShowsLastAndThisYearForTheSignPicked() {
        YearlyPickYourSign pick = fromHomeTile(R.id.yearly_rl);
        pick.findViewById(R.id.pisces_imagebtn).performClick();
        YearlyTarotReadingFullScreen yearly = next();
        // Pisces, the last sign, is expected as id 12.
        assertEquals(12, yearly.getIntent().getIntExtra("ZodiacSignId", 0));
        // The yearly titles are bare years. For example, if today's year is Y, the pages must read
        // Y-1 and Y.
        showsBothPeriods(yearly, "Pisces", "Year", String.valueOf(today.getYear() - 1), String.valueOf(today.getYear()));
    }

    @Test
    public void aBirthDateOpensTheTarotOfItsSign() {
        int[] tiles = {R.id.monthly_rl, R.id.yearly_rl};
        // The same birth-date path is exercised from both pick screens.
        for (int tile : tiles) {
            FragmentActivity pick = fromHomeTile(tile);
            pick.findViewById(R.id.question_signid_imageview).performClick();
            // Idling the main looper lets the fragment transaction commit, so the "Date Picker"
            // tag can be found.
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment picker = (DialogFragment) pick.getSupportFragmentManager().findFragmentByTag("Date Picker");
            ((DatePicker) picker.getDialog().findViewById(R.id.date_picker_widget)).updateDate(1985, 3, 1);
            picker.getDialog().findViewById(R.id.ok_button).performClick();
            Activity tarot = awaitNext();
            assertEquals("ARIES", tarot.getIntent().getStringExtra("signzodiac"));
            assertEquals(1, tarot.getIntent().getIntExtra("ZodiacSignId", 0));
        }
    }

    @Test
    public void offlineShowsThePanelAndRefreshFetchesOnceOnline() {
        // The tile is opened only for its side effects, and the screen it returns is discarded.
        fromHomeTile(R.id.monthly_rl);
        Class<?>[] screens = {MonthlyTarotReadingFullScreen.class, YearlyTarotReadingFullScreen.class};
        for (Class<?> screen : screens) {
            online(false);
            @SuppressWarnings("unchecked")
            Activity tarot = Robolectric.buildActivity((Class<Activity>) screen,
                    new Intent().putExtra("signzodiac", "LEO").putExtra("ZodiacSignId", 5)).setup().get();
            // Offline, the no-internet panel is shown at once instead of the pager.
            assertEquals(View.VISIBLE, tarot.findViewById(R.id.no_internet_linear).getVisibility());
            online(true);
            tarot.findViewById(R.id.refresh_content_imageview).performClick();
            await(() -> ((ViewPager) tarot.findViewById(R.id.pager)).getAdapter() != null);
            // After refresh succeeds online, the panel is hidden again and page 1 carries the Leo
            // text.
            assertEquals(View.GONE, tarot.findViewById(R.id.no_internet_linear).getVisibility());
            assertTrue(page(tarot, 1).contains("Leo, overview for "));
        }
        // With the server stopped while still online, a fresh screen must still end up showing the
        // no-internet panel, so a failed fetch is treated like being offline.
        Harness.stopServer();
        Activity failed = Robolectric.buildActivity(MonthlyTarotReadingFullScreen.class,
                new Intent().putExtra("signzodiac", "LEO").putExtra("ZodiacSignId", 5)).setup().get();
        await(() -> failed.findViewById(R.id.no_internet_linear).getVisibility() == View.VISIBLE);
    }

    @Test
    public void fromANotificationTheSignScreensRefreshFirstAndBackGoesHome() {
        fromHomeTile(R.id.monthly_rl);
        Class<?>[] screens = {MonthlyPickYourSign.class, YearlyPickYourSign.class};
        Class<?>[] tarots = {MonthlyTarotReadingFullScreen.class, YearlyTarotReadingFullScreen.class};
        for (int i = 0; i < screens.length; i++) {
            // The refreshed token is cleared first, so the wait below can only pass once this
            // launch stores a new one.
            StatusPreference.setRefreshedToken(context, null);
            @SuppressWarnings("unchecked")
            Activity pick = Robolectric.buildActivity((Class<Activity>) screens[i], new Intent().putExtra("notification", true)).setup().get();
            await(() -> StatusPreference.getRefreshedToken(context) != null);
            pick.findViewById(R.id.leo_imagebtn).performClick();
            Activity tarot = awaitNext();
            assertEquals(tarots[i], tarot.getClass());
            assertEquals(5, tarot.getIntent().getIntExtra("ZodiacSignId", 0));
            // Back from a notification-launched pick screen must start Home, since no Home
            // activity lies beneath it.
            pick.onBackPressed();
            assertEquals(MainActivity.class, next().getClass());
        }
    }
}
