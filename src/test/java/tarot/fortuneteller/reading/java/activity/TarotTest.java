/*
 * Walks the tarot readings from the Home tarot tile, through the TarotReading list, the name or
 * question screens and the card-draw screens, to the reading results and their share text. Drawn
 * card numbers are read back from StatusPreference and checked against the card image resource,
 * the name CardsName gives, and the text the result screens show. Many tests seed StatusPreference
 * first, so later screens can be built directly without the earlier steps. They also cover the
 * quit dialog, the third-card redraw, uncaught-exception handler chaining, offline panels with
 * refresh, and token refresh for notification launches. The four parallel arrays are indexed
 * together, one position per three-card reading kind.
 */
package tarot.fortuneteller.reading.java.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tarot.fortuneteller.reading.Harness.await;
import static tarot.fortuneteller.reading.Harness.awaitNext;
import static tarot.fortuneteller.reading.Harness.fromHomeTile;
import static tarot.fortuneteller.reading.Harness.next;
import static tarot.fortuneteller.reading.Harness.online;
import static tarot.fortuneteller.reading.Harness.server;
import static tarot.fortuneteller.reading.Harness.started;
import static tarot.fortuneteller.reading.Harness.texts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import tarot.fortuneteller.reading.CardsName;
import tarot.fortuneteller.reading.Harness;
import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.utils.StatusPreference;

/** The tarot readings, from the Home tarot tile through TarotReading. */
@RunWith(RobolectricTestRunner.class)
public class TarotTest {
    /**
     * Row ids on the TarotReading list, in the same order as TITLES, RESULTS and THEMES.
     * Reordering one array without the others breaks the tests.
     */
    private static final int[] THREE_CARD_ROWS = {R.id.three_cardreadingll, R.id.lovetarot_readingll,
            R.id.wellnesstarrot_readingll, R.id.stateofmind_readingll};
    private static final String[] TITLES = {"THREE CARD READING", "LOVE TAROT READING", "WELLNESS TAROT READING",
            "STATE OF MIND READING"};
    /**
     * Simple names of the result screens opened after the third card, one per reading kind.
     */
    private static final String[] RESULTS = {"ThreeCardFullView", "LoveTarotReading", "WellnessTarotReading",
            "StateOfMindCardReading"};
    /**
     * The phrase each kind's prediction text is expected to contain after "stands for the <place>
     * in".
     */
    private static final String[] THEMES = {"the course of your life", "your heart and your relationships",
            "your body and your energy", "your thoughts and your inner peace"};
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void serverBack() {
        online(true);
        server();
    }

    private static void idle(int millis) {
        // Advancing the main looper's clock runs posted and delayed work, such as the card-flip
        // animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Types into a question or name field and taps Next. */
    private static void answer(Activity screen, String text, int next) {
        ((EditText) screen.findViewById(R.id.material_edittext_click)).setText(text);
        screen.findViewById(next).performClick();
    }

    /** Taps the face-down card and lets the flip run; returns the card number drawn. */
    private static int flip(Activity cardScreen, String number) {
        // The face-down view is tapped, and the card shown is the one whose number the screen
        // already stored.
        cardScreen.findViewById(R.id.image_pastcard_one).performClick();
        // One second is given for the flip to finish, after which the face view must be visible.
        idle(1000);
        ImageView face = cardScreen.findViewById(R.id.image_pastcard_two);
        assertEquals(View.VISIBLE, face.getVisibility());
        assertEquals(cardScreen.getResources().getIdentifier("card" + number, "drawable", cardScreen.getPackageName()),
                shadowOf(face.getDrawable()).getCreatedFromResId());
        // The caption must match CardsName for the same "cardN" key that named the drawable.
        assertEquals(CardsName.Cardsname("card" + number), ((TextView) cardScreen.findViewById(R.id.selectedCard_view)).getText().toString());
        return Integer.parseInt(number);
    }

    private static void swipeLeft(View view) {
        // All three events share one down time so they form a single gesture.
        long t = SystemClock.uptimeMillis();
        // The finger moves from x 400 to 100 at a constant y of 200 within 40 ms, a 300-pixel
        // leftward swipe that the card screens take as moving on to the next card.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    @Test
    public void tarotReadingListsTheReadingsAndEachRowOpensItsScreen() {
        TarotReading tarot = fromHomeTile(R.id.tarotreading_rl);
        assertTrue(texts(tarot.getWindow().getDecorView()).contains("Single Card Reading | Three Card Reading | "
                + "Love Tarot Reading | Wellness Tarot Reading | State of Mind Reading"));
        tarot.findViewById(R.id.single_cardreading_ll).performClick();
        assertEquals("SingleCardReading", started());
        // Opening the single-card reading also finishes the list screen.
        assertTrue(tarot.isFinishing());
        for (int i = 0; i < THREE_CARD_ROWS.length; i++) {
            // Each row gets a fresh list screen because a row click may finish the previous one.
            tarot = Robolectric.buildActivity(TarotReading.class).setup().get();
            tarot.findViewById(THREE_CARD_ROWS[i]).performClick();
            assertEquals("ThreeCardReading", started());
            // All four three-card rows open the same screen and differ only in the header title
            // they store.
            assertEquals(TITLES[i], StatusPreference.getHeaderTitle(context));
        }
        tarot.onBackPressed();
        assertTrue(tarot.isFinishing());
        // Back only finishes the list and starts no other screen.
        assertNull(started());
    }

    @Test
    public void singleCardReadingFromNameToSharedReading() {
        TarotReading tarot = fromHomeTile(R.id.tarotreading_rl);
        tarot.findViewById(R.id.single_cardreading_ll).performClick();
        SingleCardReading single = next();
        single.findViewById(R.id.texthowask_s).performClick();
        Dialog howTo = ShadowDialog.getLatestDialog();
        assertTrue(texts(howTo.findViewById(R.id.how_ask_question_text).getRootView()).contains("Tarot only works for those who are willing to listen"));
        howTo.findViewById(R.id.close_btn).performClick();
        assertFalse(howTo.isShowing());

        // Both an empty name and a blank one of spaces are rejected with a toast, and no screen is
        // started.
        for (String empty : new String[]{"", "   "}) {
            // Resetting the toasts ensures the latest one belongs to this attempt.
            ShadowToast.reset();
            answer(single, empty, R.id.nexttext_s);
            assertEquals("Please Enter Your Name First..!", ShadowToast.getTextOfLatestToast());
            assertNull(started());
        }
        answer(single, "Ada", R.id.nexttext_s);
        SingleCardSelect select = next();
        select.findViewById(R.id.image_singlecard_select).performClick();
        SingleCardReadingSelectView drawn = next();
        // The drawn card number is stored as a string and must lie between 1 and 44 inclusive.
        String number = StatusPreference.getSingleCardNumber(context);
        assertTrue(Integer.parseInt(number) >= 1 && Integer.parseInt(number) <= 44);
        ImageView face = drawn.findViewById(R.id.image_singlecard_selectview);
        assertEquals(drawn.getResources().getIdentifier("card" + number, "drawable", drawn.getPackageName()),
                shadowOf(face.getDrawable()).getCreatedFromResId());
        String name = CardsName.Cardsname("card" + number);
        assertEquals(name, ((TextView) drawn.findViewById(R.id.card_textview)).getText().toString());

        drawn.findViewById(R.id.tarot_revelation_btn).performClick();
        SingleCardReadingFullView reading = next();
        // The card name is filled only when the reading arrives, so the wait blocks until then.
        await(() -> ((TextView) reading.findViewById(R.id.card_textview)).length() > 0);
        assertEquals("Ada", ((TextView) reading.findViewById(R.id.card_viewer_name)).getText().toString());
        assertEquals(name, ((TextView) reading.findViewById(R.id.card_textview)).getText().toString());
        String first = ((TextView) reading.findViewById(R.id.single_card_prediction_first)).getText().toString();
        String second = ((TextView) reading.findViewById(R.id.single_card_prediction_second)).getText().toString();
        // The fixed sentence after the name is 51 characters long, so the prefix checked is the
        // name's length plus 51.
        assertEquals(name + " answers the question you carry today. It speaks of", first.substring(0, name.length() + 51));
        assertTrue(second, second.endsWith("."));

        reading.findViewById(R.id.tarot_revelation_btn).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the reading title, a space and a newline, then the first
        // half, and it also carries the second half.
        assertTrue(shared, shared.startsWith("One Card Reading \n" + first) && shared.contains(second));
    }

    @Test
    public void threeCardReadingsDrawFlipSwipeAndShowEachCardInItsPlace() {
        for (int i = 0; i < TITLES.length; i++) {
            // Only the first kind goes through Home. Later ones build the list directly to avoid
            // stacking Home screens.
            TarotReading tarot = i == 0 ? fromHomeTile(R.id.tarotreading_rl) : Robolectric.buildActivity(TarotReading.class).setup().get();
            tarot.findViewById(THREE_CARD_ROWS[i]).performClick();
            ThreeCardReading question = next();
            assertEquals(TITLES[i], ((TextView) question.findViewById(R.id.arrow_header_text)).getText().toString());
            assertTrue(((TextView) question.findViewById(R.id.text_info)).length() > 0);
            answer(question, "Will it work out?", R.id.nexttext);

            ThreeCardReadingCardSelectPast past = next();
            assertEquals(TITLES[i], ((TextView) past.findViewById(R.id.noarrow_header_text)).getText().toString());
            // Each card's number is read from preferences after its screen opened, because the
            // screen draws and stores it on creation.
            int one = flip(past, StatusPreference.getCardoneValue(context));
            swipeLeft(past.findViewById(R.id.swipe));
            ThreeCardReadingCardSelectPresent present = next();
            int two = flip(present, StatusPreference.getCardtwoValue(context));
            swipeLeft(present.findViewById(R.id.swipe));
            ThreeCardReadingCardSelectFuture future = next();
            int three = flip(future, StatusPreference.getCardthreeValue(context));
            future.findViewById(R.id.tarot_revelation_btns).performClick();

            Activity result = next();
            assertEquals(RESULTS[i], result.getClass().getSimpleName());
            await(() -> result.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
            // The result screen shows the question wrapped in doubled single quotes.
            assertEquals("''Will it work out?''", ((TextView) result.findViewById(R.id.yourname)).getText().toString());
            int[] cards = {one, two, three};
            int[] names = {R.id.cardname_past, R.id.cardname_present, R.id.cardname_future};
            int[] predictions = {R.id.text_cardone, R.id.text_cardtwo, R.id.text_cardthree};
            String[] places = {"past", "present", "future"};
            // For each place the expected text is built alike. With the love kind, the present
            // card reads "<name> stands for the present in your heart and your relationships".
            for (int p = 0; p < 3; p++) {
                String name = CardsName.Cardsname("card" + cards[p]);
                assertEquals(name, ((TextView) result.findViewById(names[p])).getText().toString());
                assertTrue(((TextView) result.findViewById(predictions[p])).getText().toString()
                        .startsWith(name + " stands for the " + places[p] + " in " + THEMES[i]));
            }
            result.findViewById(R.id.btn_sharemypredictions_set).performClick();
            Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            // The share text labels the first prediction as the past card on its own line.
            assertTrue(shared, shared.contains("\nPast Card: " + ((TextView) result.findViewById(R.id.text_cardone)).getText()));
        }
    }

    @Test
    public void backOnACardScreenAsksBeforeLeaving() {
        // A title and cards one and two are seeded so each card screen can be built directly,
        // without the steps before it.
        StatusPreference.setHeaderTitle(context, "THREE CARD READING");
        StatusPreference.setCardoneValue(context, "1");
        StatusPreference.setCardtwoValue(context, "2");
        Class<?>[] screens = {SingleCardReadingSelectView.class, ThreeCardReadingCardSelectPast.class,
                ThreeCardReadingCardSelectPresent.class, ThreeCardReadingCardSelectFuture.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity cards = Robolectric.buildActivity((Class<Activity>) screen).setup().get();
            // The first Back only opens the quit dialog, and "continue" closes it while the screen
            // stays.
            cards.onBackPressed();
            Dialog quit = ShadowDialog.getLatestDialog();
            quit.findViewById(R.id.continue_btn).performClick();
            assertFalse(quit.isShowing());
            assertFalse(cards.isFinishing());
            cards.onBackPressed();
            // A second Back followed by "leave" returns to the TarotReading list and finishes the
            // card screen.
            ShadowDialog.getLatestDialog().findViewById(R.id.leave_btn).performClick();
            assertEquals("TarotReading", started());
            assertTrue(cards.isFinishing());
        }
    }

    @Test
    public void aFutureCardMatchingAnEarlierPickIsDrawnAgainUntilItDiffers() {
        StatusPreference.setCardoneValue(context, "1");
        StatusPreference.setCardtwoValue(context, "2");
        int repeats = 0;
        for (int draw = 0; draw < 500; draw++) {
            // create() alone is enough for the future screen to draw and store its card.
            Robolectric.buildActivity(ThreeCardReadingCardSelectFuture.class).create();
            // Card two was seeded as "2", so a third card of "2" counts as a repeat.
            if (StatusPreference.getCardthreeValue(context).equals("2")) {
                repeats++;
            }
        }
        // Redrawn until it differs, the third card never repeats card two; without the redraw
        // about 1 in 44 draws would.
        assertEquals("repeats of the present card", 0, repeats);
    }

    @Test
    public void aCrashAfterAReadingScreenStillReachesTheHandlerBeforeIt() {
        // Every value these screens read is seeded, and going offline keeps the result screens
        // from loading a reading.
        StatusPreference.setHeaderTitle(context, "THREE CARD READING");
        StatusPreference.setCardoneValue(context, "1");
        StatusPreference.setCardtwoValue(context, "2");
        StatusPreference.setCardthreeValue(context, "3");
        StatusPreference.setSingleCardNumber(context, "4");
        StatusPreference.setCardQuestionValue(context, "Why?");
        online(false);
        List<Throwable> reported = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // A recording handler stands in for the default one, so each screen's handler must pass
        // crashes on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> reported.add(crash));
        try {
            Class<?>[] screens = {ThreeCardReadingCardSelectPast.class, ThreeCardReadingCardSelectPresent.class,
                    ThreeCardReadingCardSelectFuture.class, SingleCardReadingFullView.class, ThreeCardFullView.class,
                    LoveTarotReading.class, WellnessTarotReading.class, StateOfMindCardReading.class};
            for (Class<?> screen : screens) {
                @SuppressWarnings("unchecked")
                Activity opened = Robolectric.buildActivity((Class<Activity>) screen).setup().get();
                RuntimeException crash = new RuntimeException(screen.getSimpleName());
                // The crash is given an empty stack trace before being reported.
                crash.setStackTrace(new StackTraceElement[0]);
                // The current default handler is called, which may be one a screen installed
                // during setup. The crash must still arrive at the recorder exactly once.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
                assertEquals(opened.getClass().getSimpleName(), List.of(crash), reported);
                reported.clear();
            }
        } finally {
            // The handler is restored in finally, so later tests keep the original even if an
            // assertion fails.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void resultScreensOfflineShowThePanelAndRefreshFetchesOnceOnline() {
        // Seeded numbers decide the expected names: card 8 shows "The Chariot" on the single-card
        // screen, and card 7, the third card, shows "The Lovers".
        StatusPreference.setCardoneValue(context, "5");
        StatusPreference.setCardtwoValue(context, "6");
        StatusPreference.setCardthreeValue(context, "7");
        StatusPreference.setSingleCardNumber(context, "8");
        StatusPreference.setCardQuestionValue(context, "Why?");
        fromHomeTile(R.id.tarotreading_rl);
        Class<?>[] screens = {SingleCardReadingFullView.class, ThreeCardFullView.class, LoveTarotReading.class,
                WellnessTarotReading.class, StateOfMindCardReading.class};
        // The single-card screen fills its card name, while each three-card screen is checked
        // through its future card's name.
        int[] filled = {R.id.card_textview, R.id.cardname_future, R.id.cardname_future, R.id.cardname_future, R.id.cardname_future};
        String[] names = {"The Chariot", "The Lovers", "The Lovers", "The Lovers", "The Lovers"};
        for (int i = 0; i < screens.length; i++) {
            // Index 0 is the single-card screen. For i from 1 to 4, TITLES[i - 1] pairs each
            // three-card screen with its kind; for example, i = 2 sets "LOVE TAROT READING".
            StatusPreference.setHeaderTitle(context, TITLES[Math.max(0, i - 1)]);
            online(false);
            @SuppressWarnings("unchecked")
            Activity result = Robolectric.buildActivity((Class<Activity>) screens[i]).setup().get();
            assertEquals(View.VISIBLE, result.findViewById(R.id.no_internet_linear).getVisibility());
            if (i == 0) {
                result.findViewById(R.id.tarot_revelation_btn).performClick();
                // Sharing before the reading has arrived starts nothing.
                assertNull("nothing to share before the reading arrives", started());
            }
            online(true);
            result.findViewById(R.id.refresh_content_imageview).performClick();
            TextView name = result.findViewById(filled[i]);
            await(() -> name.length() > 0);
            assertEquals(names[i], name.getText().toString());
            assertEquals(View.GONE, result.findViewById(R.id.no_internet_linear).getVisibility());
        }
        // Once the server is stopped, a fresh screen that fails to load must show the panel and
        // the slow-connection toast.
        Harness.stopServer();
        Activity failed = Robolectric.buildActivity(ThreeCardFullView.class).setup().get();
        await(() -> failed.findViewById(R.id.no_internet_linear).getVisibility() == View.VISIBLE);
        assertEquals("Internet connection is slow please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fromANotificationTheReadingScreensRefreshTheTokenFirst() {
        fromHomeTile(R.id.tarotreading_rl);
        String[] rows = {"SingleCardReading", "ThreeCardReading"};
        int[] rowIds = {R.id.single_cardreading_ll, R.id.lovetarot_readingll};
        for (int i = 0; i < rows.length; i++) {
            // The token is cleared, so the wait below passes only when this notification launch
            // stores a new one.
            StatusPreference.setRefreshedToken(context, null);
            TarotReading tarot = Robolectric.buildActivity(TarotReading.class, new Intent().putExtra("notification", true)).setup().get();
            await(() -> StatusPreference.getRefreshedToken(context) != null);
            String onOpen = StatusPreference.getRefreshedToken(context);
            tarot.findViewById(rowIds[i]).performClick();
            Activity opened = awaitNext();
            assertEquals(rows[i], opened.getClass().getSimpleName());
            // A row click from a notification-launched list refreshes the token again, so it must
            // differ from the one stored on open.
            assertNotEquals(onOpen, StatusPreference.getRefreshedToken(context));
        }

        // The name and question screens launched from a notification must also move on after
        // entering text.
        SingleCardReading single = Robolectric.buildActivity(SingleCardReading.class, new Intent().putExtra("notification", true)).setup().get();
        answer(single, "Ada", R.id.nexttext_s);
        assertEquals(SingleCardSelect.class, awaitNext().getClass());
        ThreeCardReading three = Robolectric.buildActivity(ThreeCardReading.class, new Intent().putExtra("notification", true)).setup().get();
        answer(three, "Why?", R.id.nexttext);
        assertEquals(ThreeCardReadingCardSelectPast.class, awaitNext().getClass());
        // The last token stored locally must be the one the server recorded for the device.
        assertEquals(server().device(Harness.DEVICE_ID).refreshedToken, StatusPreference.getRefreshedToken(context));
    }
}
