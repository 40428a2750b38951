/*
 * Tests the daily horoscope reminder, the push-notification setting, incoming Firebase messages
 * and launches from notifications. Drawer items on a registered Home lead to the reminder and push
 * screens. Their toggles are checked both in StatusPreference and in what the local server records
 * for DEVICE_ID. Messages are built as RemoteMessage bundles and passed straight to
 * MyFirebaseMessagingService. The notification it posts is read back through the Robolectric
 * NotificationManager shadow, and the intent its tap would start is inspected. Splash launches
 * carrying a "notifytype" id are checked for the screen they open and the header title they store.
 */
package tarot.fortuneteller.reading.java.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tarot.fortuneteller.reading.Harness.DEVICE_ID;
import static tarot.fortuneteller.reading.Harness.await;
import static tarot.fortuneteller.reading.Harness.awaitNext;
import static tarot.fortuneteller.reading.Harness.launch;
import static tarot.fortuneteller.reading.Harness.next;
import static tarot.fortuneteller.reading.Harness.online;
import static tarot.fortuneteller.reading.Harness.server;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.ToggleButton;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import tarot.fortuneteller.reading.MyFirebaseMessagingService;
import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.utils.StatusPreference;

/** The horoscope reminder, the push setting, push messages and notification launches. */
@RunWith(RobolectricTestRunner.class)
public class RemindersAndPushTest {
    /**
     * Both the code under test and the assertions read preferences through this application
     * context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void backOnline() {
        // Some tests switch connectivity off, so it is switched back on for the next test.
        online(true);
    }

    /** Home after start-up registration, with its drawer. */
    private ListView drawerOfRegisteredHome() {
        MainActivity home = launch(new Intent());
        // Server-side assertions on DEVICE_ID only make sense after the access token is stored, so
        // the wait blocks until then.
        await(() -> StatusPreference.getAccessToken(context) != null);
        // Callers pick drawer items by position: 0 opens the push setting and 1 opens the
        // reminder.
        return home.findViewById(R.id.drawerList);
    }

    @Test
    public void reminderIsSetUpFromTheDrawerAndToggled() {
        ListView drawer = drawerOfRegisteredHome();
        // With no reminder stored yet, drawer item 1 opens the no-reminder screen.
        drawer.performItemClick(null, 1, 1);
        HoroscopeNoReminder none = next();
        none.findViewById(R.id.add_reminder).performClick();
        HoroscopeReminderPickSign pick = next();
        pick.findViewById(R.id.scorpio_imagebtn).performClick();
        // Picking a sign saves the reminder on the server before moving on, hence awaitNext rather
        // than next.
        HoroscopeNotification reminder = awaitNext();
        assertEquals("SCORPIO", StatusPreference.getZodiacName(context));
        // Scorpio is expected as sign id 8 in the reminder sent to the server, and the reminder is
        // marked active.
        assertEquals(8, server().device(DEVICE_ID).reminder.get("ZodiacSignId"));
        assertEquals(true, server().device(DEVICE_ID).reminder.get("IsActive"));
        // The sign icon is identified by the drawable resource it was created from, not by its
        // pixels.
        assertEquals(R.drawable.scorpiosmallicon, shadowOf(((android.widget.ImageView) reminder.findViewById(R.id.edit_sign)).getDrawable()).getCreatedFromResId());
        ToggleButton toggle = reminder.findViewById(R.id.horoscope_status);
        assertTrue(toggle.isChecked());

        toggle.performClick();
        // The toggle's request is sent in the background, so the server state is polled until it
        // flips to false.
        await(() -> Boolean.FALSE.equals(server().device(DEVICE_ID).reminder.get("IsActive")));
        assertFalse(StatusPreference.getAlarmToggle(context));
        toggle.performClick();
        await(() -> Boolean.TRUE.equals(server().device(DEVICE_ID).reminder.get("IsActive")));

        // Now that a reminder exists, the same drawer item opens the reminder screen directly.
        drawer.performItemClick(null, 1, 1);
        HoroscopeNotification again = next();
        again.findViewById(R.id.edit_notificationtime).performClick();
        HoroscopeReminderPickSign change = next();
        change.findViewById(R.id.question_signid_imageview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) change.getSupportFragmentManager().findFragmentByTag("Date Picker");
        ((DatePicker) picker.getDialog().findViewById(R.id.date_picker_widget)).updateDate(2000, 5, 25);
        picker.getDialog().findViewById(R.id.ok_button).performClick();
        assertEquals(HoroscopeNotification.class, awaitNext().getClass());
        assertEquals("CANCER", StatusPreference.getZodiacName(context));
        assertEquals(4, server().device(DEVICE_ID).reminder.get("ZodiacSignId"));
    }

    @Test
    public void pushSettingTogglesAreStoredAndSent() {
        ListView drawer = drawerOfRegisteredHome();
        drawer.performItemClick(null, 0, 0);
        PushNotification push = next();
        ToggleButton toggle = push.findViewById(R.id.pushnotification_status);
        // The push status stored at start-up is expected to make this toggle start checked.
        assertTrue("start-up stored push status 1", toggle.isChecked());
        toggle.performClick();
        // The status is stored as a string, "0" for off and "1" for on, before the server call
        // completes.
        assertEquals("0", StatusPreference.getPushStatus(context));
        await(() -> server().device(DEVICE_ID).pushSetting != null);
        assertEquals(false, server().device(DEVICE_ID).pushSetting.get("IsActive"));

        // The earlier record is cleared, so the wait below sees the request from the second screen
        // and not the first.
        server().device(DEVICE_ID).pushSetting = null;
        PushNotificationWithoutZodiacActivity withoutSign = Robolectric.buildActivity(PushNotificationWithoutZodiacActivity.class).setup().get();
        ToggleButton other = withoutSign.findViewById(R.id.pushnotification_status);
        // This screen reads the "0" stored just above, so it starts unchecked.
        assertFalse(other.isChecked());
        other.performClick();
        assertEquals("1", StatusPreference.getPushStatus(context));
        await(() -> server().device(DEVICE_ID).pushSetting != null);
        assertEquals(true, server().device(DEVICE_ID).pushSetting.get("IsActive"));
        withoutSign.findViewById(R.id.add_reminder).performClick();
        HoroscopeReminderPickSign pick = next();
        // Reaching the pick screen from this screen sets PushNotificationKey to true.
        assertTrue(pick.getIntent().getBooleanExtra("PushNotificationKey", false));
    }

    private static RemoteMessage message(Map<String, String> data, boolean withNotificationBlock) {
        Bundle bundle = new Bundle();
        // Every data entry is copied as a string extra, which is how RemoteMessage reads its data
        // payload.
        data.forEach(bundle::putString);
        if (withNotificationBlock) {
            // The gcm.n keys give the message a notification block. Its title differs from the
            // data Title, so the assertions show which one the service uses.
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", "ignored title");
        }
        return new RemoteMessage(bundle);
    }

    /** Delivers a message to the service as Firebase does and returns the notification posted. */
    private Notification deliver(RemoteMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first means getNotification(0) returns only what this delivery posted, or null
        // when it posted nothing.
        manager.cancelAll();
        // The service is created and its handler called directly, without any Firebase connection.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
        return shadowOf(manager).getNotification(0);
    }

    private static Intent tap(Notification notification) {
        // The shadow exposes the Intent the PendingIntent would start when the notification is
        // tapped.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void eachClickActionPostsANotificationThatOpensItsScreen() {
        // Each row holds the click action, the expected target screen, and the header title it
        // should store (null when none). The four three-card kinds share one screen and differ
        // only by that title.
        String[][] actions = {
                {"StateofMindTarot", "ThreeCardReading", "STATE OF MIND READING"},
                {"WellnessTarot", "ThreeCardReading", "WELLNESS TAROT READING"},
                {"LoveTarot", "ThreeCardReading", "LOVE TAROT READING"},
                {"ThreeCardReading", "ThreeCardReading", "THREE CARD READING"},
                {"OneCardReading", "SingleCardReading", null},
                {"AlarmReminder", "HoroscopeViewScreen", null},
                {"HoroscopeMainScreen", "PickYourSign", null},
                {"YearlyTarot", "YearlyPickYourSign", null},
                {"MonthlyTarot", "MonthlyPickYourSign", null}};
        for (String[] action : actions) {
            // Resetting the title means a null expectation checks what this message stored, not
            // what a previous row left behind.
            StatusPreference.setHeaderTitle(context, null);
            Notification posted = deliver(message(Map.of("ClickAction", action[0], "Title", "Title " + action[0],
                    "Body", "Body " + action[0], "Payload", "{\"ZodiacSign\":\"LEO\",\"ZodiacSignId\":\"5\"}"), true));
            assertNotNull(action[0], posted);
            assertEquals(MyFirebaseMessagingService.ANDROID_CHANNEL_ID, posted.getChannelId());
            assertTrue("target SDK 31 and up needs an immutable or mutable PendingIntent", posted.contentIntent.isImmutable());
            // Title and body come from the data entries, not from the notification block's title.
            assertEquals("Title " + action[0], posted.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Body " + action[0], posted.extras.getString(Notification.EXTRA_TEXT));
            Intent opens = tap(posted);
            // The greedy pattern strips everything up to the last dot. For example,
            // ".java.activity.ThreeCardReading" becomes "ThreeCardReading".
            assertEquals(action[0], action[1], opens.getComponent().getShortClassName().replaceFirst(".*\\.", ""));
            assertTrue(opens.getBooleanExtra("notification", false));
            assertEquals(action[2], StatusPreference.getHeaderTitle(context));
            // For the alarm reminder, the payload's sign is also forwarded: "LEO" as the sign name
            // and 5 as its id.
            if (action[0].equals("AlarmReminder")) {
                assertEquals("LEO", opens.getStringExtra("signzodiac"));
                assertEquals(5, opens.getIntExtra("SignZodiacID", 0));
            }
        }
    }

    @Test
    public void aDataOnlyMessageTakesItsTextFromTheNotificationJson() {
        launch(new Intent());
        await(() -> StatusPreference.getAccessToken(context) != null);
        // Without a notification block, a message of type PushNotificationActivity takes its title
        // and body from the JSON in its "Notification" entry.
        Notification posted = deliver(message(Map.of("NotificationType", "PushNotificationActivity", "ClickAction", "AlarmReminder",
                "Notification", "{\"title\":\"Your horoscope\",\"body\":\"Leo, today is yours\"}",
                "Payload", "{\"ZodiacSign\":\"VIRGO\",\"ZodiacSignId\":\"6\"}"), false));
        assertEquals("Your horoscope", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Leo, today is yours", posted.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = tap(posted);
        Activity horoscope = Robolectric.buildActivity(HoroscopeViewScreen.class, opens).setup().get();
        // The prediction is fetched for the payload's sign, Virgo id 6, even though the body text
        // names Leo.
        await(() -> StatusPreference.getPredictionToday(context) != null);
        assertTrue(StatusPreference.getPredictionToday(context).startsWith("Virgo, overview for today"));
        assertNotNull(horoscope);

        // This message is data-only but of another type, so nothing is posted and
        // getNotification(0) stays null.
        assertNull("a data-only message of another type posts nothing", deliver(message(Map.of(
                "NotificationType", "Other", "ClickAction", "LoveTarot", "Notification", "{\"title\":\"t\",\"body\":\"b\"}"), false)));
        // A message with neither a Notification JSON nor Title and Body also posts nothing.
        assertNull("a malformed one is dropped", deliver(message(Map.of("ClickAction", "LoveTarot"), false)));
    }

    @Test
    public void offlineTheNotificationOpensHome() {
        online(false);
        Notification posted = deliver(message(Map.of("ClickAction", "MonthlyTarot", "Title", "t", "Body", "b"), true));
        // Offline, the tap opens Home whatever the click action names.
        assertEquals("MainActivity", tap(posted).getComponent().getShortClassName().replaceFirst(".*\\.", ""));
    }

    @Test
    public void splashOpensTheScreenANotificationIdNames() {
        // Each row holds the notifytype id, the screen the splash should open, and the header
        // title it should store. Ids 7 to 10 all open ThreeCardReading and are told apart only by
        // the title.
        String[][] ids = {{"1", "MonthlyPickYourSign", null}, {"3", "YearlyPickYourSign", null}, {"4", "TarotReading", null},
                {"5", "PickYourSign", null}, {"6", "SingleCardReading", null}, {"7", "ThreeCardReading", "THREE CARD READING"},
                {"8", "ThreeCardReading", "LOVE TAROT READING"}, {"9", "ThreeCardReading", "WELLNESS TAROT READING"},
                {"10", "ThreeCardReading", "STATE OF MIND READING"}, {"2", "MainActivity", null}};
        for (String[] id : ids) {
            StatusPreference.setHeaderTitle(context, null);
            Activity opened = launch(new Intent().putExtra("notifytype", id[0]));
            assertEquals(id[0], id[1], opened.getClass().getSimpleName());
            // Every target except Home is expected to receive the "notification" extra as true.
            assertEquals(id[0], !id[1].equals("MainActivity"), opened.getIntent().getBooleanExtra("notification", false));
            assertEquals(id[2], StatusPreference.getHeaderTitle(context));
        }
    }
}
