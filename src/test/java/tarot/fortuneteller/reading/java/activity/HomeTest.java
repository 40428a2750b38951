/*
 * Checks Home (MainActivity) as Splash opens it. This covers the start-up registration and token
 * refresh, the version checks behind the forced and optional update dialogs, and the four tiles
 * and five drawer entries with their token and connectivity rules. It also covers back handling,
 * deep links, push-token upload and the notification permission request. Tests set or clear the
 * StatusPreference values they depend on, and compare stored tokens with the server's record for
 * DEVICE_ID. Some tests restart the server with raised version codes, so serverBack puts back
 * versions 1 and 1 after every test.
 */
package tarot.fortuneteller.reading.java.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tarot.fortuneteller.reading.Harness.DEVICE_ID;
import static tarot.fortuneteller.reading.Harness.await;
import static tarot.fortuneteller.reading.Harness.launch;
import static tarot.fortuneteller.reading.Harness.online;
import static tarot.fortuneteller.reading.Harness.server;
import static tarot.fortuneteller.reading.Harness.started;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

import tarot.fortuneteller.reading.Harness;
import tarot.fortuneteller.reading.MyFirebaseMessagingService;
import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.utils.StatusPreference;

/** Home's jobs, with Home opened by Splash as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * TILES and SCREENS are parallel: the tile at index i must open the activity whose short class
     * name is SCREENS[i], as started() reports it.
     */
    private static final int[] TILES = {R.id.horoscope_rl, R.id.tarotreading_rl, R.id.monthly_rl, R.id.yearly_rl};
    private static final String[] SCREENS = {"PickYourSign", "TarotReading", "MonthlyPickYourSign", "YearlyPickYourSign"};
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void serverBack() {
        // Restarting with latest 1 and minimum 1 keeps the raised versions of the update tests
        // from carrying into the next test.
        Harness.startServer(1, 1);
    }

    /** Home on an install that has registered, with the startup refresh done. */
    private MainActivity registeredHome() {
        // The first launch only registers and stores an access token. The refresh happens on a
        // later launch once that token exists, so two launches are needed before both tokens are
        // stored.
        launch(new Intent());
        await(() -> StatusPreference.getAccessToken(context) != null);
        MainActivity home = launch(new Intent());
        await(() -> StatusPreference.getRefreshedToken(context) != null);
        return home;
    }

    @Test
    public void startupRegistersThenRefreshes() {
        launch(new Intent());
        await(() -> StatusPreference.getAccessToken(context) != null);
        // Registration also stores push status "1" and the server's access token, while the
        // refreshed token stays null until the next start.
        assertEquals("1", StatusPreference.getPushStatus(context));
        assertEquals(server().device(DEVICE_ID).accessToken, StatusPreference.getAccessToken(context));
        assertNull(StatusPreference.getRefreshedToken(context));

        // With an access token now stored, this second start takes the refresh path and stores the
        // server's refreshed token.
        launch(new Intent());
        await(() -> StatusPreference.getRefreshedToken(context) != null);
        assertEquals(server().device(DEVICE_ID).refreshedToken, StatusPreference.getRefreshedToken(context));
    }

    @Test
    public void aZoneNamedWithoutASignStoresTheZonesOwnOffset() {
        // The previous default zone is kept because TimeZone.setDefault changes the zone for the
        // whole JVM and would affect later tests.
        TimeZone before = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            // The zone's ID carries no sign or offset, so the stored value must come from the
            // zone's own rules: +09:00, Tokyo's fixed UTC offset.
            launch(new Intent());
            assertEquals("+09:00", StatusPreference.getUpdatedTimeoffset(context));
        } finally {
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void forcedUpdateCannotBeCancelledAndIsCheckedAgainOnReturn() {
        // With minimum 2 the refresh reply demands a mandatory update, so the dialog appears on
        // the refresh done by registeredHome.
        Harness.startServer(2, 2);
        MainActivity home = registeredHome();
        AlertDialog force = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Mandatory Update Required", shadowOf(force).getTitle().toString());
        // The forced dialog must not close on Back or an outside touch, and its negative button
        // reads CLOSE rather than LATER.
        assertFalse(shadowOf(force).isCancelable());
        assertEquals("CLOSE", force.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // The positive button opens the store's market URI for a result. Delivering
        // RESULT_CANCELED stands for the user coming back without updating.
        force.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent store = shadowOf(home).peekNextStartedActivityForResult().intent;
        assertEquals("market://details?id=tarot.fortuneteller.reading", store.getDataString());
        shadowOf(home).receiveResult(store, Activity.RESULT_CANCELED, null);
        // Waiting for a new dialog instance, not the same one, proves that Home checked the
        // version again after the result arrived.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != force);
        assertEquals("Mandatory Update Required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // CLOSE on the forced dialog finishes Home.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void optionalUpdateShowsOnEveryFourthCheckAndNoUpdateResetsTheCount() {
        // Latest 2 above minimum 1 makes the update optional.
        Harness.startServer(2, 1);
        registeredHome();
        // For counts 0 to 4 a dialog is expected only when count % 4 == 0, which is at 0 and 4.
        // Every check adds one to the stored counter; for example, count 3 shows nothing and
        // stores 4.
        for (int count = 0; count <= 4; count++) {
            StatusPreference.setCountForUpdate(context, count);
            // Clearing the refreshed token makes each launch refresh again, and the await below
            // waits for that refresh.
            StatusPreference.setRefreshedToken(context, null);
            // Resetting the shadow means getLatestAlertDialog is null unless this launch showed a
            // dialog.
            ShadowAlertDialog.reset();
            launch(new Intent());
            await(() -> StatusPreference.getRefreshedToken(context) != null);
            AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("count " + count, count % 4 == 0, optional != null);
            assertEquals(count + 1, StatusPreference.getCountForUpdate(context));
            if (optional != null) {
                assertEquals("LATER", optional.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            }
        }
        // With versions back to 1 and both tokens cleared, registeredHome registers and refreshes
        // again. That reply offers no update, which must reset the counter to 0.
        Harness.startServer(1, 1);
        StatusPreference.setAccessToken(context, null);
        StatusPreference.setRefreshedToken(context, null);
        registeredHome();
        assertEquals(0, StatusPreference.getCountForUpdate(context));
    }

    @Test
    public void tilesOpenTheirScreenAtOnceWhenBothTokensAreStored() {
        // With both tokens stored, each click opens its screen at once: started() is read right
        // after the click, with no await.
        MainActivity home = registeredHome();
        for (int i = 0; i < TILES.length; i++) {
            home.findViewById(TILES[i]).performClick();
            assertEquals(SCREENS[i], started());
        }
    }

    @Test
    public void tilesRefreshFirstOnAFirstRun() {
        // Only the access token exists here. Each click must start nothing at first, then open its
        // screen once the refresh answers.
        MainActivity home = launch(new Intent());
        await(() -> StatusPreference.getAccessToken(context) != null);
        for (int i = 0; i < TILES.length; i++) {
            home.findViewById(TILES[i]).performClick();
            assertNull(started());
            await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            assertEquals(SCREENS[i], started());
        }
        // Because the refreshed token is never stored, every tile in the loop takes the refresh
        // path that the assertNull above checks.
        assertNull("the tile path does not store the refreshed token", StatusPreference.getRefreshedToken(context));
    }

    @Test
    public void tilesRegisterFirstWithoutAnAppToken() {
        // Each round clears the access token and launches offline so start-up registration cannot
        // happen. Going online only afterwards leaves the tile to register itself. It must then
        // store the server's access token, open its screen and finish Home.
        for (int i = 0; i < TILES.length; i++) {
            StatusPreference.setAccessToken(context, null);
            online(false);
            MainActivity home = launch(new Intent());
            online(true);
            home.findViewById(TILES[i]).performClick();
            await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            assertEquals(SCREENS[i], started());
            assertEquals(server().device(DEVICE_ID).accessToken, StatusPreference.getAccessToken(context));
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void offlineTilesAndDrawerEntriesShowTheConnectionToast() {
        // Offline, every tile and drawer entries 0, 1, 3 and 4 show the connection toast and start
        // nothing. The toast is reset before each click so the text checked comes from that click.
        online(false);
        MainActivity home = launch(new Intent());
        ListView drawer = home.findViewById(R.id.drawerList);
        for (int tile : TILES) {
            ShadowToast.reset();
            home.findViewById(tile).performClick();
            assertEquals("Internet Connection is not Available!", ShadowToast.getTextOfLatestToast());
        }
        for (int entry : new int[]{0, 1, 3, 4}) {
            ShadowToast.reset();
            drawer.performItemClick(null, entry, entry);
            assertEquals("Internet Connection is not Available!", ShadowToast.getTextOfLatestToast());
        }
        assertNull(started());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExit() {
        MainActivity home = launch(new Intent());
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        // The drawer closes as an animation. Ten 100 ms looper steps, each followed by
        // computeScroll, move it through a full second of frames.
        for (int frame = 0; frame < 10; frame++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first Back only closes the open drawer; Home keeps running.
        assertFalse(home.isFinishing());

        // With the drawer closed, Back shows the exit dialog. A Back key on that dialog leaves it
        // showing, while nobtn dismisses it and keeps Home.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.nobtn).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // yesbtn on a fresh exit dialog finishes Home.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        MainActivity home = launch(new Intent());
        ListView drawer = home.findViewById(R.id.drawerList);
        // Entry 1 depends on the stored zodiac name: it opens HoroscopeNoReminder until a name is
        // stored, then HoroscopeNotification.
        assertEquals(5, drawer.getCount());

        drawer.performItemClick(null, 0, 0);
        assertEquals("PushNotification", started());
        drawer.performItemClick(null, 1, 1);
        assertEquals("HoroscopeNoReminder", started());
        StatusPreference.setZodiacName(context, "LEO");
        drawer.performItemClick(null, 1, 1);
        assertEquals("HoroscopeNotification", started());

        // Entries 2 and 3 start chooser intents, so the email and share intents are read from
        // EXTRA_INTENT. The email target is the data URI's scheme-specific part, and the share
        // text carries the app's store link.
        drawer.performItemClick(null, 2, 2);
        Intent email = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("care@tarot-app.example", email.getData().getSchemeSpecificPart());
        drawer.performItemClick(null, 3, 3);
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=tarot.fortuneteller.reading"));

        drawer.performItemClick(null, 4, 4);
        // The privacy-policy entry starts an activity inside the app, so it is built with
        // Harness.next and its texts are checked.
        Activity policy = Harness.next();
        assertTrue(Harness.texts(policy.getWindow().getDecorView()).contains("PRIVACY POLICY | Tarot Reading keeps only"));
    }

    @Test
    public void linksOpenTheScreenTheyName() {
        // Each row holds a link, the screen it must open and the header title it must store. The
        // three-card variants all open ThreeCardReading and differ only by that title. The last
        // row is a link Home maps to no screen.
        String[][] links = {
                {MainActivity.PREFERENCE_DEEP_LINK_TAROT, "TarotReading", null},
                {MainActivity.PREFERENCE_DEEP_LINK_YEARLY, "YearlyPickYourSign", null},
                {MainActivity.PREFERENCE_DEEP_LINK_SINGLE, "SingleCardReading", null},
                {MainActivity.PREFERENCE_DEEP_LINK_THREE, "ThreeCardReading", "THREE CARD READING"},
                {MainActivity.PREFERENCE_DEEP_LINK_LOVE, "ThreeCardReading", "LOVE TAROT READING"},
                {MainActivity.PREFERENCE_DEEP_LINK_WELLNESS, "ThreeCardReading", "WELLNESS TAROT READING"},
                {MainActivity.PREFERENCE_DEEP_LINK_MIND, "ThreeCardReading", "STATE OF MIND READING"},
                {"https://www.tarot-app.example/tarot/", null, null}};
        // Home is built directly rather than through Splash, so the server is started here.
        server();
        for (String[] link : links) {
            // The header title is cleared before each row so that a title left by the previous row
            // cannot make this row pass.
            StatusPreference.setHeaderTitle(context, null);
            Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link[0]))).setup();
            assertEquals(link[0], link[1], started());
            assertEquals(link[2], StatusPreference.getHeaderTitle(context));
        }
        // the dynamic-link lookup fails without Google Play services; Home stays as it is
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // After the failed lookup and two seconds of looper time, no screen has been requested.
        assertNull(started());
    }

    @Test
    public void pushIdIsUploadedByTheWorkerAndANewTokenIsKept() {
        online(true);
        // registeredHome stores both tokens first. The stored FCM token with its refresh flag
        // lowered is then what the next launch's worker uploads as the device's gcmRegistrationId.
        registeredHome();
        StatusPreference.setFcmToken(context, "fcm-token-1");
        StatusPreference.setRefreshFcm(context, false);
        launch(new Intent());
        await(() -> "fcm-token-1".equals(server().device(DEVICE_ID).gcmRegistrationId));

        // onNewToken must store the new token and raise the refresh flag.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-token-2");
        assertEquals("fcm-token-2", StatusPreference.getFcmToken(context));
        assertTrue(StatusPreference.getRefreshFcm(context));

        // with the flag raised Home asks Firebase Messaging for the token, which can't be reached here
        launch(new Intent());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The stored token must survive the unreachable lookup unchanged.
        assertEquals("fcm-token-2", StatusPreference.getFcmToken(context));
    }

    @Test
    public void homeAsksForTheNotificationPermissionOnlyWhileItLacksIt() {
        // Harness.launch grants POST_NOTIFICATIONS beforehand, so this Home must request no
        // permission.
        MainActivity granted = launch(new Intent());
        assertNull(shadowOf(granted).getLastRequestedPermission());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // Once the permission is denied, building Home directly must request POST_NOTIFICATIONS
        // with request code 101.
        assertEquals(101, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
    }
}
