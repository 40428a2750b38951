/*
 * Follows the daily horoscope from Home's horoscope tile. A sign is picked directly or by birth
 * date on PickYourSign, then HoroscopeViewScreen shows six period pages with category buttons,
 * share, an offline panel, a notification entry and error reports. Results are read from the
 * intent extras signzodiac and SignZodiacID, StatusPreference's stored today prediction, the
 * server's record for DEVICE_ID and the texts the pager pages show. Expected texts follow the
 * sign, category and period pattern that the server's answers show.
 */
package tarot.fortuneteller.reading.java.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tarot.fortuneteller.reading.Harness.DEVICE_ID;
import static tarot.fortuneteller.reading.Harness.await;
import static tarot.fortuneteller.reading.Harness.awaitNext;
import static tarot.fortuneteller.reading.Harness.fromHomeTile;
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
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import tarot.fortuneteller.reading.Harness;
import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.utils.StatusPreference;

/** The daily horoscope, from the Home tile through PickYourSign to HoroscopeViewScreen. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeTest {
    /**
     * SIGN_TILES and SIGNS are parallel; the tile at index i must pass the sign id i + 1.
     */
    private static final int[] SIGN_TILES = {R.id.aries_imagebtn, R.id.taurus_imagebtn, R.id.gemini_imagebtn,
            R.id.cancer_imagebtn, R.id.leo_imagebtn, R.id.virgo_imagebtn, R.id.libra_imagebtn, R.id.scorpio_imagebtn,
            R.id.saggitarius_imagebtn, R.id.capricorn_imagebtn, R.id.aquarius_imagebtn, R.id.pisces_imagebtn};
    private static final String[] SIGNS = {"ARIES", "TAURUS", "GEMINI", "CANCER", "LEO", "VIRGO", "LIBRA", "SCORPIO",
            "SAGITTARIUS", "CAPRICORN", "AQUARIUS", "PISCES"};
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The date is formatted in English with day name, month name, two-digit day and four-digit
     * year, matching the date shown on the Today page and in shared text.
     */
    private final String today = new SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.ENGLISH).format(new Date());

    @After
    public void serverBack() {
        // server() starts a server only when none is running, which undoes the stopServer call in
        // emptyOrFailedAnswersAreReported.
        server();
    }

    /** The horoscope for Leo, opened by the first pick on the Home tile's PickYourSign. */
    private HoroscopeViewScreen leo() {
        PickYourSign pick = fromHomeTile(R.id.horoscope_rl);
        pick.findViewById(R.id.leo_imagebtn).performClick();
        HoroscopeViewScreen horoscope = awaitNext();
        // Waiting for the stored today prediction means the pages have content before a test reads
        // them.
        await(() -> StatusPreference.getPredictionToday(context) != null);
        return horoscope;
    }

    @Test
    public void signTilesOpenTheirHoroscopeAndTheFirstPickSetsTheReminder() {
        // The first pick stores LEO as the reminder sign, turns the alarm on and sends the server
        // a reminder with sign id 5 at 8:30.
        PickYourSign pick = fromHomeTile(R.id.horoscope_rl);
        pick.findViewById(R.id.leo_imagebtn).performClick();
        Intent first = awaitNext().getIntent();
        assertEquals("LEO", first.getStringExtra("signzodiac"));
        assertEquals(5, first.getIntExtra("SignZodiacID", 0));
        assertEquals("LEO", StatusPreference.getZodiacName(context));
        assertTrue(StatusPreference.getAlarmToggle(context));
        assertEquals(5, server().device(DEVICE_ID).reminder.get("ZodiacSignId"));
        assertEquals("8:30", server().device(DEVICE_ID).reminder.get("Time"));

        // Later picks are given 2300 ms of looper time, with no network wait, before their started
        // intent is read. Each tile must pass its sign name and the id i + 1.
        for (int i = 0; i < SIGN_TILES.length; i++) {
            pick.findViewById(SIGN_TILES[i]).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
            Intent later = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SIGNS[i], later.getStringExtra("signzodiac"));
            assertEquals(i + 1, later.getIntExtra("SignZodiacID", 0));
        }
        assertEquals("a later pick keeps the reminder sign", "LEO", StatusPreference.getZodiacName(context));
    }

    @Test
    public void birthDateGivesTheSignAndCancelDoesNothing() {
        PickYourSign pick = fromHomeTile(R.id.horoscope_rl);
        pick.findViewById(R.id.question_signid_imageview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) pick.getSupportFragmentManager().findFragmentByTag("Date Picker");
        // Cancelling the date picker starts nothing and leaves the question icon clickable for
        // another try.
        picker.getDialog().findViewById(R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(pick.findViewById(R.id.question_signid_imageview).isClickable());

        pick.findViewById(R.id.question_signid_imageview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker = (DialogFragment) pick.getSupportFragmentManager().findFragmentByTag("Date Picker");
        ((DatePicker) picker.getDialog().findViewById(R.id.date_picker_widget)).updateDate(1990, 7, 30);
        picker.getDialog().findViewById(R.id.ok_button).performClick();
        Intent intent = awaitNext().getIntent();
        assertEquals("VIRGO", intent.getStringExtra("signzodiac"));
        assertEquals(6, intent.getIntExtra("SignZodiacID", 0));
    }

    @Test
    public void horoscopeShowsEveryPeriodOfTodayOpeningOnToday() {
        HoroscopeViewScreen horoscope = leo();
        // Six period tabs are shown in this order. The pager opens on index 1, Today, and the
        // header shows the sign with its date range.
        assertEquals("Yesterday | Today | Tomorrow | This Week | This Month | This Year | ",
                texts(horoscope.findViewById(R.id.tab_layout)));
        assertEquals(1, ((ViewPager) horoscope.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(texts(horoscope.findViewById(R.id.headerlayout)).startsWith("LEO | July 23 - August 22"));

        // The year is the last four characters of today. Only the Today and year pages have their
        // date checked inside the text; the other pages are checked by prefix.
        String year = today.substring(today.length() - 4);
        String[] expected = {"Leo, overview for yesterday, ", "Leo, overview for today, " + today,
                "Leo, overview for tomorrow, ", "Leo, overview for the week of ", "Leo, overview for ",
                "Leo, overview for the year " + year};
        for (int position = 0; position < expected.length; position++) {
            String shown = page(horoscope, position);
            assertTrue(position + ": " + shown, shown.contains(expected[position]));
            assertTrue(shown, shown.contains("Share my prediction"));
        }
        assertTrue(page(horoscope, 1).startsWith(today + " | "));
        // The week page must begin with a "Month dd, yyyy - Month dd, yyyy" range.
        assertTrue(page(horoscope, 3).matches("[A-Z][a-z]+ \\d\\d, \\d{4} - [A-Z][a-z]+ \\d\\d, \\d{4} \\| .*"));
        assertTrue(page(horoscope, 5).startsWith(year + " | "));
    }

    @Test
    public void categoryButtonsFetchTheirCategoryAndMarkThePressedOne() {
        HoroscopeViewScreen horoscope = leo();
        // The five buttons are paired with the category word expected in the text, so btns_health
        // must give "health".
        int[] buttons = {R.id.btns_love, R.id.btns_career, R.id.btns_finance, R.id.btns_health, R.id.btns_overview};
        String[] categories = {"love", "career", "finance", "health", "overview"};
        for (int i = 0; i < buttons.length; i++) {
            horoscope.findViewById(buttons[i]).performClick();
            String wanted = "Leo, " + categories[i] + " for today";
            // The await waits until the stored prediction is the one for the pressed category.
            await(() -> StatusPreference.getPredictionToday(context).startsWith(wanted));
            assertTrue(page(horoscope, 1).contains(wanted));
            // Only the pressed button may use buttonbackcolor; every other button must be back on
            // buttonbacklignht.
            for (int button : buttons) {
                int background = shadowOf(horoscope.findViewById(button).getBackground()).getCreatedFromResId();
                assertEquals(button == buttons[i] ? R.drawable.buttonbackcolor : R.drawable.buttonbacklignht, background);
            }
        }
    }

    @Test
    public void shareSendsTheSignCategoryDateAndText() {
        HoroscopeViewScreen horoscope = leo();
        ViewPager pager = horoscope.findViewById(R.id.pager);
        // Turning to page 1 first makes its fragment view exist before the share button is looked
        // up.
        page(horoscope, 1);
        ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.sharemyprediction_btn).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text opens with the sign in capitals, "Overview horoscope for" and today's
        // date, then a newline and the prediction itself.
        assertTrue(text, text.startsWith("LEO Overview horoscope for " + today + "\nLeo, overview for today, " + today));
    }

    @Test
    public void offlineShowsThePanelAndRefreshFetchesOnceOnline() {
        Intent opened = leo().getIntent();
        // Clearing the stored prediction lets the await below tell a new fetch from the earlier
        // one.
        StatusPreference.setPredictionToday(context, null);
        online(false);
        HoroscopeViewScreen horoscope = Robolectric.buildActivity(HoroscopeViewScreen.class, opened).setup().get();
        // Offline, the screen shows the no-internet panel in place of the header.
        assertEquals(View.VISIBLE, horoscope.findViewById(R.id.no_internet_linear).getVisibility());
        assertEquals(View.GONE, horoscope.findViewById(R.id.headerlayout).getVisibility());

        online(true);
        // Refresh, once online again, fetches the prediction, hides the panel and fills the Today
        // page.
        horoscope.findViewById(R.id.refresh_content_imageview).performClick();
        await(() -> StatusPreference.getPredictionToday(context) != null);
        assertEquals(View.GONE, horoscope.findViewById(R.id.no_internet_linear).getVisibility());
        assertTrue(page(horoscope, 1).contains("Leo, overview for today"));
    }

    @Test
    public void fromANotificationItRefreshesFirstAndBackReturnsToThePicker() {
        leo();
        // The horoscope-tile path leaves the refreshed token unstored. The notification entry
        // below must therefore refresh and store the server's refreshed token before fetching.
        assertNull(StatusPreference.getRefreshedToken(context));
        StatusPreference.setPredictionToday(context, null);
        Intent alarm = new Intent(context, HoroscopeViewScreen.class).putExtra("signzodiac", "PISCES")
                .putExtra("SignZodiacID", 12).putExtra("notification", true);
        HoroscopeViewScreen horoscope = Robolectric.buildActivity(HoroscopeViewScreen.class, alarm).setup().get();
        await(() -> StatusPreference.getPredictionToday(context) != null);
        assertEquals(server().device(DEVICE_ID).refreshedToken, StatusPreference.getRefreshedToken(context));
        assertTrue(StatusPreference.getPredictionToday(context).startsWith("Pisces, overview for today"));
        // After love is chosen, Refresh must keep the love category rather than fall back to the
        // overview.
        horoscope.findViewById(R.id.btns_love).performClick();
        await(() -> StatusPreference.getPredictionToday(context).startsWith("Pisces, love"));
        StatusPreference.setPredictionToday(context, null);
        horoscope.findViewById(R.id.refresh_content_imageview).performClick();
        await(() -> StatusPreference.getPredictionToday(context) != null);
        assertTrue(page(horoscope, 1).contains("Pisces, love for today"));

        // Back from a screen opened by a notification leads to PickYourSign and passes the
        // notification flag on to it.
        horoscope.onBackPressed();
        Activity back = Harness.next();
        assertEquals(PickYourSign.class, back.getClass());
        assertTrue(back.getIntent().getBooleanExtra("notification", false));
    }

    @Test
    public void emptyOrFailedAnswersAreReported() {
        Intent opened = leo().getIntent();
        ShadowToast.reset();
        // Sign id 13 gets an empty answer, which shows the no-horoscope toast while the header
        // stays visible.
        HoroscopeViewScreen unknown = Robolectric.buildActivity(HoroscopeViewScreen.class,
                new Intent(opened).putExtra("signzodiac", "OPHIUCHUS").putExtra("SignZodiacID", 13)).setup().get();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No horoscope for this sign and category.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.headerlayout).getVisibility());

        // With the server stopped the request fails. The no-internet panel then shows and the
        // category buttons stay clickable.
        Harness.stopServer();
        HoroscopeViewScreen failed = Robolectric.buildActivity(HoroscopeViewScreen.class, opened).setup().get();
        await(() -> failed.findViewById(R.id.no_internet_linear).getVisibility() == View.VISIBLE);
        assertTrue(failed.findViewById(R.id.btns_love).isClickable());
    }
}
