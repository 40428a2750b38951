package tarot.fortuneteller.reading;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.URI;
import java.time.Duration;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import tarot.fortuneteller.reading.java.activity.Splash;
import tarot.fortuneteller.reading.utils.StatusPreference;
import tarot.stub.server.TarotServer;

/** Test helpers: the server stand-in at the app's setting, and waiting for its answers. */
public final class Harness {
    private static TarotServer server;

    public static TarotServer server() {
        if (server == null) {
            startServer(1, 1);
        }
        return server;
    }

    /** (Re)starts the stand-in with the given latest and minimum version codes. */
    public static void startServer(int latest, int minimum) {
        stopServer();
        try {
            int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
            server = new TarotServer(port, latest, minimum, Paths.get("stubs/server/data"));
            server.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public static final String DEVICE_ID = "test-device";

    /**
     * Launches Splash with the given extras as the launcher (or a notification tap) does, on a
     * device with an id and the server stand-in running, lets its delay pass and returns the
     * screen it opens.
     */
    public static <T extends Activity> T launch(Intent extras) {
        server();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).putExtras(extras);
        Robolectric.buildActivity(Splash.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next();
    }

    /**
     * The screen a Home tile opens on a first run: Home registers the install at start-up, the tile
     * refreshes the token and opens its screen.
     */
    public static <T extends Activity> T fromHomeTile(int tile) {
        Activity home = launch(new Intent());
        await(() -> StatusPreference.getAccessToken(home) != null);
        home.findViewById(tile).performClick();
        return awaitNext();
    }

    /** Connects or disconnects the device's network. */
    public static void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        if (connected) {
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        }
    }

    /** The screen the app asked for last, without starting it (null when none). */
    public static String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    /** Waits until the app asks for another screen, and starts it. */
    public static <T extends Activity> T awaitNext() {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    /** Starts the activity the app last asked for, as the system would, and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            fail("no activity was started");
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Turns the screen's pager to a page and returns the texts that page shows. */
    public static String page(Activity screen, int position) {
        ViewPager pager = screen.findViewById(R.id.pager);
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        return texts(((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView());
    }

    /** The texts a view shows, in layout order, for the visible text views under it. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : text + " | ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
