/*
 * Shows the splash layout, starts Mobile Ads and reads an optional "notifytype" extra from the
 * launching intent, then loads a banner that stays invisible. A task posted on handler runs after
 * 3000 ms and compares notifytype with the MY_NOTIFICATION_ constants to pick the next screen. If
 * there is no notifytype, it falls back to MainActivity. For the values that lead to
 * ThreeCardReading, a header title is first written to StatusPreference. onDestroy clears every
 * pending handler callback, so the delayed route never starts an activity once the splash is
 * destroyed.
 */
package tarot.fortuneteller.reading.java.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.services.ConnectionDetector;
import tarot.fortuneteller.reading.utils.StatusPreference;

public class Splash extends BaseActivity {

    /**
     * Stays null unless the launch extras hold the key "notifytype" in any letter case; null
     * selects the plain MainActivity start at the end of the delayed task.
     */
    private String notificationid;
    /**
     * Compared case-insensitively with notificationid; four of these values all open
     * ThreeCardReading and differ only in the header title stored before the start.
     */
    private final String MY_NOTIFICATION_yearly = "3";
    private final String MY_NOTIFICATION_monthly = "1";
    private final String MY_NOTIFICATION_TarotReadings = "4";
    private final String MY_NOTIFICATION_horoscope = "5";
    private final String MY_NOTIFICATION_singlecard = "6";
    private final String MY_NOTIFICATION_threecard = "7";
    private final String MY_NOTIFICATION_lovecard = "8";
    private final String MY_NOTIFICATION_wellnessreading = "9";
    private final String MY_NOTIFICATION_stateofmind = "10";

    private ConnectionDetector cd;
    private String RId;
    /**
     * Created along with the activity on the main thread, so the delayed routing task runs on the
     * UI thread where starting activities is allowed.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // A failure here is swallowed so the splash still shows and still routes.
        try {
            MobileAds.initialize(this);
        } catch (Exception e) {
        }

        cd = new ConnectionDetector(getApplicationContext());

        //To check the bundle contains any data
        try {
            // Every extra is read with getString and passed through String.valueOf, so a key whose
            // value is not a string yields the text "null", which matches no constant and routes
            // to MainActivity with the clearing flags. If two keys differ only in case, such as
            // "notifytype" and "NotifyType", the one iterated last wins.
            if (getIntent().getExtras() != null) {
                for (String key : getIntent().getExtras().keySet()) {
                    String value = String.valueOf(getIntent().getExtras().getString(key));

                    if (key.equalsIgnoreCase("notifytype")) {
                        notificationid = value;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdView mAdView = findViewById(R.id.adView);

        try {
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "G");
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The ad request is still sent, but the banner is hidden; INVISIBLE keeps its layout
        // space, unlike GONE.
        mAdView.setVisibility(View.INVISIBLE);
        // Runs on this thread's looper after 3000 ms and ends the splash in every branch, unless
        // the splash is destroyed first (onDestroy removes it).
        handler.postDelayed(() -> {
            // Example: notifytype "7" stores the header "THREE CARD READING" and opens
            // ThreeCardReading. CLEAR_TASK with NEW_TASK makes the target the only activity of a
            // fresh task, so back never returns to the splash. Each target also gets a true
            // "notification" extra.
            if (notificationid != null) {
                if (notificationid.equalsIgnoreCase(MY_NOTIFICATION_yearly)) {
                    startActivity(new Intent(Splash.this, YearlyPickYourSign.class).putExtra("notification", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                } else if (notificationid.equalsIgnoreCase(MY_NOTIFICATION_monthly)) {
                    startActivity(new Intent(Splash.this, MonthlyPickYourSign.class).putExtra("notification", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                } else if (notificationid.equalsIgnoreCase(MY_NOTIFICATION_horoscope)) {
                    startActivity(new Intent(Splash.this, PickYourSign.class).putExtra("notification", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                } else if (notificationid.equalsIgnoreCase(MY_NOTIFICATION_TarotReadings)) {
                    startActivity(new Intent(Splash.this, TarotReading.class).putExtra("notification", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                } else if (notificationid.equalsIgnoreCase(MY_NOTIFICATION_singlecard)) {
                    startActivity(new Intent(Splash.this, SingleCardReading.class).putExtra("notification", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                } else if (notificationid.equalsIgnoreCase(MY_NOTIFICATION_wellnessreading)) {
                    // The title is saved before the start so it is in place when the next screen
                    // reads it; StateOfMindCardReading, for one, takes its header text from
                    // StatusPreference.getHeaderTitle.
                    StatusPreference.setHeaderTitle(Splash.this, "WELLNESS TAROT READING");
                    startActivity(new Intent(Splash.this, ThreeCardReading.class).putExtra("notification", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                } else if (notificationid.equalsIgnoreCase(MY_NOTIFICATION_stateofmind)) {
                    StatusPreference.setHeaderTitle(Splash.this, "STATE OF MIND READING");
                    startActivity(new Intent(Splash.this, ThreeCardReading.class).putExtra("notification", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                } else if (notificationid.equalsIgnoreCase(MY_NOTIFICATION_threecard)) {
                    StatusPreference.setHeaderTitle(Splash.this, "THREE CARD READING");
                    startActivity(new Intent(Splash.this, ThreeCardReading.class).putExtra("notification", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                } else if (notificationid.equalsIgnoreCase(MY_NOTIFICATION_lovecard)) {
                    StatusPreference.setHeaderTitle(Splash.this, "LOVE TAROT READING");
                    startActivity(new Intent(Splash.this, ThreeCardReading.class).putExtra("notification", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                } else {
                    // A notifytype that matches no constant still clears the task but sends no
                    // "notification" extra.
                    startActivity(new Intent(Splash.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                }
            } else {
                // Without notifytype, MainActivity is started with no flags; finish() then removes
                // the splash from the back stack.
                startActivity(new Intent(Splash.this, MainActivity.class));
                finish();
            }
        }, 3000);  // set time to next screen.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every callback and message on this handler, including the pending
        // 3000 ms route, so backing out during the splash starts nothing.
        handler.removeCallbacksAndMessages(null);
    }

}
