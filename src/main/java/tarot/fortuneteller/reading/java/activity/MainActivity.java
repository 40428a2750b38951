/*
 * Runs the home screen of a tarot app: a banner ad, a native ad, four reading tiles and a
 * navigation drawer, plus routing of incoming deep links to the matching reading screen. At start
 * it works out the device's UTC offset and saves it, then registers the device with the server or
 * refreshes its token, depending on whether an access token is already saved. The startup call and
 * each tile tap follow one pattern: a server call is tagged with the screen to open, and the
 * registration and refresh callbacks read that tag to open that screen once the token is stored.
 * The refresh response also carries force and optional update flags, which drive a blocking dialog
 * or a periodic dialog that check again with the server when the store screen returns. Messaging
 * registration tokens are cached in preferences and handed to a background worker that runs once a
 * network is connected.
 */
package tarot.fortuneteller.reading.java.activity;

import static android.Manifest.permission.POST_NOTIFICATIONS;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.builders.Actions;
import com.google.firebase.appinvite.FirebaseAppInvite;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.java.alarmtimer.RegisterFcmIdWorker;
import tarot.fortuneteller.reading.services.ConnectionDetector;
import tarot.fortuneteller.reading.services.RetrofitClient;
import tarot.fortuneteller.reading.services.appregistrationapi.AppRegistrationApiInterface;
import tarot.fortuneteller.reading.services.appregistrationapi.appregistrationapicall.AppRegistrationApiCall;
import tarot.fortuneteller.reading.services.appregistrationapi.appregistrationapiresponseBean.AppRegistrationApiDataResponseBean;
import tarot.fortuneteller.reading.services.appregistrationapi.appregistrationapiresponseBean.AppRegistrationApiRequestBean;
import tarot.fortuneteller.reading.services.appregistrationapi.appregistrationapiresponseBean.AppRegistrationApiResponseBean;
import tarot.fortuneteller.reading.services.forceupdateapi.ForceUpdateApiInterface;
import tarot.fortuneteller.reading.services.forceupdateapi.forceupdateapicall.ForceUpdateApiCall;
import tarot.fortuneteller.reading.services.forceupdateapi.forceupdateapiresponsebean.ForceUpdateApiResponseApiBean;
import tarot.fortuneteller.reading.services.forceupdateapi.forceupdateapiresponsebean.ForceUpdateRequestBean;
import tarot.fortuneteller.reading.services.refreshtokenapi.RefreshTokenApiResponseInterface;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapicall.RefreshTokenApiCall;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean.RefreshTokenApiMainResponse;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean.RefreshTokenRequestBean;
import tarot.fortuneteller.reading.utils.CommUtil;
import tarot.fortuneteller.reading.utils.StatusPreference;

public class MainActivity extends BaseActivity implements FragmentDrawer.FragmentDrawerListener, AppRegistrationApiInterface, ForceUpdateApiInterface, RefreshTokenApiResponseInterface {
    private static final int RQS_1 = 1259;
    /**
     * A link opens a screen only when its full string equals one of these constants, because both
     * deep-link switches compare with String equality; a trailing slash, a query or a change of
     * case falls to the default branch and does nothing.
     */
    public static final String PREFERENCE_DEEP_LINK_TAROT = "https://www.tarot-app.example/tarot";
    public static final String PREFERENCE_DEEP_LINK_YEARLYNew = "https://www.tarot-app.example/tarot/tarot2024";
    public static final String PREFERENCE_DEEP_LINK_YEARLY = "https://www.tarot-app.example/tarot/tarot2023";
    public static final String PREFERENCE_DEEP_LINK_WELLNESS = "https://www.tarot-app.example/tarot/wellness-tarot-reading";
    public static final String PREFERENCE_DEEP_LINK_LOVE = "https://www.tarot-app.example/tarot/love-tarot-reading";
    public static final String PREFERENCE_DEEP_LINK_SINGLE = "https://www.tarot-app.example/tarot/one-card-reading";
    public static final String PREFERENCE_DEEP_LINK_THREE = "https://www.tarot-app.example/tarot/three-card-reading";
    public static final String PREFERENCE_DEEP_LINK_MIND = "https://www.tarot-app.example/tarot/state-of-mind-reading";

    private AppRegistrationApiCall mAppRegistrationApiCall;
    private ForceUpdateApiCall mForceUpdateApiCall;
    private AppRegistrationApiRequestBean appRegistrationApiRequestBean;
    /**
     * This activity as a Context, used for preference and dialog calls; the lambdas and anonymous
     * listeners below use it in place of MainActivity.this.
     */
    private final Context context = this;
    private DrawerLayout mDrawerLayout;
    /**
     * Offset text such as "+05:30", worked out in onCreate, saved in preferences and sent in the
     * registration request.
     */
    private String timeoffset;
    private String timest;
    private Toolbar mToolbar;
    private String timezone;
    private String deviceid;
    private FragmentDrawer drawerFragment;
    private String UpdateTokenValue;
    /**
     * Set back to zero by resetExitCount each time another screen is opened from here.
     */
    private int mExitCount;
    private static final String ADMOB_APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";

    private final String gcmid = "";
    private final String appid = "1";
    private final String devicetype = "android";

    /**
     * Access token from the latest registration response; onAppRegistrationInterface also copies
     * it to alreadyregister and to preferences.
     */
    private String Token = null;
    private String gcmreg;
    private FirebaseCrashlytics crashlytics;
    private RelativeLayout horoscope_rl;
    private LinearLayout horoscope_rl_r;

    private RelativeLayout tarotreading_rl;
    private LinearLayout tarotreading_rl_r;
    private RelativeLayout monthly_rl;
    private LinearLayout monthly_rl_r;
    private RelativeLayout yearly_rl;
    private LinearLayout yearly_rl_r;

    private static String notification;
    private ConnectionDetector cd;
    /**
     * Access token read by async; null means the device has not registered yet, which selects
     * registration over refresh.
     */
    private String alreadyregister;

    private RefreshTokenApiCall mRefreshTokenApiCall;
    private RefreshTokenRequestBean mRefreshTokenRequestBean;
    /**
     * Request code shared by the notification permission request and the store launches; only the
     * store launches come back through onActivityResult, because permission answers arrive through
     * onRequestPermissionsResult.
     */
    private final int UPDATE_APP_REQUEST_CODE = 101;
    /**
     * Messaging registration token, read from preferences in onCreate and getFcmId and replaced
     * when a fresh token arrives.
     */
    private String RId;

    private TimeZone tz;
    private String mTitle;
    private String mUrl;
    private String mDescription;

    /**
     * Ad unit used by loadNativeAds for the single native ad on this screen.
     */
    private static final String NATIVE_ADMOB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private FrameLayout frameLayout;
    private NativeAdView adView;
    /**
     * The native ad now on screen, kept so onDestroy can destroy it.
     */
    private NativeAd mNativeAd;

    /**
     * Builds an App Indexing view action from mTitle and mUrl; both are assigned only at the end
     * of onCreate, so a call made before that passes nulls.
     */
    public Action getAction() {
        return Actions.newView(mTitle, mUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below, or each lookup returns
        // null.
        setContentView(R.layout.activity_main_n);
        // Runs first so the permission prompt appears as the screen opens; the request itself is
        // guarded by SDK level and current grant state.
        postNotificationPermission();
        crashlytics = FirebaseCrashlytics.getInstance();

        try {
            MobileAds.initialize(this);
        } catch (Exception ignored) {

        }
        // The asset views are bound to the native ad view before loadNativeAds starts, because
        // populateNativeAdView reads them back through getHeadlineView and its siblings and would
        // get null without this step.
        adView = findViewById(R.id.ad_view);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        loadNativeAds();
        // cd backs every connection check below and in the drawer, tile and result handlers, so it
        // must exist before async and activity are called.
        cd = new ConnectionDetector(getApplicationContext());


        // The outer tile containers get click listeners in activity(); the inner linear layouts
        // only receive the ripple background below.
        horoscope_rl = (RelativeLayout) findViewById(R.id.horoscope_rl);
        tarotreading_rl = (RelativeLayout) findViewById(R.id.tarotreading_rl);
        monthly_rl = (RelativeLayout) findViewById(R.id.monthly_rl);
        yearly_rl = (RelativeLayout) findViewById(R.id.yearly_rl);

        horoscope_rl_r = (LinearLayout) findViewById(R.id.horoscope_rl_r);
        tarotreading_rl_r = (LinearLayout) findViewById(R.id.tarotreading_rl_r);
        monthly_rl_r = (LinearLayout) findViewById(R.id.monthly_rl_r);
        yearly_rl_r = (LinearLayout) findViewById(R.id.yearly_rl_r);

        try {
            MobileAds.initialize(this);
        } catch (Exception ignored) {

        }
        MobileAds.initialize(this, initializationStatus -> {
        });

        horoscope_rl_r.setBackground(ContextCompat.getDrawable(context, R.drawable.ripple));
        tarotreading_rl_r.setBackground(ContextCompat.getDrawable(context, R.drawable.ripple));
        monthly_rl_r.setBackground(ContextCompat.getDrawable(context, R.drawable.ripple));
        yearly_rl_r.setBackground(ContextCompat.getDrawable(context, R.drawable.ripple));

        // With false, a freshly fetched token is cached but not sent; a cached token with no
        // pending refresh is sent at once through updateGcmId.
        getFcmId(false);
        AdView mAdView = findViewById(R.id.adView);
        mToolbar = findViewById(R.id.toolbar);

        try {
            StatusPreference.getTimehours(context);
            StatusPreference.getTimemin(context);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // timezone holds the long display name of the device zone in the default locale, saved
        // later with setUpdatedTime.
        tz = Calendar.getInstance().getTimeZone();
        // The ANDROID_ID value serves as the device id in the registration request and in the
        // worker input.
        deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        timezone = tz.getDisplayName();
        RId = StatusPreference.getFcmToken(context);
        //time zone
        Date date = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
        DateFormat df = new SimpleDateFormat("z", Locale.getDefault());
        timest = df.format(date);

        // A '+' is checked first and everything from the sign on is kept, so "GMT+05:30" gives
        // "+05:30" and "GMT-04:00" gives "-04:00". A named zone with no sign, such as "IST" or
        // "EST", gets the device zone's offset at this date in the same form.
        if (timest.contains("+")) {
            int index = timest.indexOf("+");
            timeoffset = timest.substring(index);


        } else if (timest.contains("-")) {
            int index = timest.indexOf("-");
            timeoffset = timest.substring(index);


        } else {
            // Worked numbers: an offset of -12,600,000 ms gives -210 minutes, so the sign is '-',
            // 210 / 60 = 3 hours and 210 % 60 = 30 minutes, giving "-03:30". Locale.US keeps the
            // digits ASCII whatever the device locale is.
            int minutes = TimeZone.getDefault().getOffset(date.getTime()) / 60000;
            timeoffset = String.format(Locale.US, "%c%02d:%02d", minutes < 0 ? '-' : '+', Math.abs(minutes) / 60, Math.abs(minutes) % 60);

        }
        // Both values go into preferences; the offset also goes into the registration request
        // built below.
        StatusPreference.setUpdatedTimeoffset(context, timeoffset);
        StatusPreference.setUpdatedTime(this, timezone);

        mAppRegistrationApiCall = new AppRegistrationApiCall(this, this);
        // The registration request is built once, with the RId and timeoffset read above; every
        // later registration, from async or from a tile, reuses this same object.
        appRegistrationApiRequestBean = new AppRegistrationApiRequestBean(deviceid, CommUtil.APP_ID, "Android", RId, timeoffset);

        mRefreshTokenApiCall = new RefreshTokenApiCall(this, this);
        // At startup the refresh request takes the token stored by setUpdatedToken. Each
        // tile rebuilds it from getAccessToken before its refresh call.
        mRefreshTokenRequestBean = new RefreshTokenRequestBean(StatusPreference.getUpdatedToken(context), CommUtil.APP_ID, getAppCurrentVersionId());

        // Startup token handling runs only with a connection; without one a toast is shown, and a
        // tile tap later starts registration or refresh on its own.
        if (cd.isConnectingToInternet()) {
            async();
        } else {
            Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();

        }

        // The banner request is limited to G-rated content through the AdMob network extras
        // bundle.
        try {
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "G");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The lookup is asynchronous; both listeners are bound to this activity, so they are
        // removed if the activity stops before the result arrives.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {

                        // A null result means the launching intent carried no dynamic link, so
                        // nothing is opened.
                        if (pendingDynamicLinkData == null) {
                            return;
                        }
                        Uri deepLink = pendingDynamicLinkData.getLink();
                        FirebaseAppInvite invite = FirebaseAppInvite.getInvitation(pendingDynamicLinkData);

                        if (invite != null) {
                            invite.getInvitationId();

                        }

                        // The link is matched as its full string, scheme and path included.
                        String link = deepLink.toString();

                        // Each known link opens its screen on top of this one; the three-card
                        // variants share ThreeCardReading and differ only in the header title
                        // saved to preferences just before it starts.
                        switch (link) {
                            case PREFERENCE_DEEP_LINK_TAROT:
                                startActivity(new Intent(MainActivity.this, TarotReading.class));
                                break;
                            case PREFERENCE_DEEP_LINK_YEARLYNew:
                                startActivity(new Intent(MainActivity.this, YearlyPickYourSign.class));

                                break;
                            case PREFERENCE_DEEP_LINK_YEARLY:
                                startActivity(new Intent(MainActivity.this, YearlyPickYourSign.class));

                                break;

                            case PREFERENCE_DEEP_LINK_WELLNESS:
                                StatusPreference.setHeaderTitle(context, "WELLNESS TAROT READING");
                                startActivity(new Intent(MainActivity.this, ThreeCardReading.class));

                                break;

                            case PREFERENCE_DEEP_LINK_LOVE:
                                StatusPreference.setHeaderTitle(context, "LOVE TAROT READING");
                                startActivity(new Intent(MainActivity.this, ThreeCardReading.class));

                                break;

                            case PREFERENCE_DEEP_LINK_MIND:
                                StatusPreference.setHeaderTitle(context, "STATE OF MIND READING");
                                startActivity(new Intent(MainActivity.this, ThreeCardReading.class));

                                break;

                            case PREFERENCE_DEEP_LINK_SINGLE:
                                startActivity(new Intent(MainActivity.this, SingleCardReading.class));

                                break;

                            case PREFERENCE_DEEP_LINK_THREE:
                                StatusPreference.setHeaderTitle(context, "THREE CARD READING");
                                startActivity(new Intent(MainActivity.this, ThreeCardReading.class));
                                break;


                            // An unknown link leaves the user on the home screen.
                            default:
                                break;
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                    }
                });

        // Links delivered as the intent's data are matched here at once with the same mapping; the
        // two yearly links share one branch.
        Intent intent = getIntent();

        if (intent.getDataString() != null) {
            String link = intent.getDataString();
            if (link != null) {
                switch (link) {
                    case PREFERENCE_DEEP_LINK_TAROT:
                        startActivity(new Intent(MainActivity.this, TarotReading.class));
                        break;
                    case PREFERENCE_DEEP_LINK_YEARLYNew:
                    case PREFERENCE_DEEP_LINK_YEARLY:
                        startActivity(new Intent(MainActivity.this, YearlyPickYourSign.class));

                        break;

                    case PREFERENCE_DEEP_LINK_WELLNESS:
                        StatusPreference.setHeaderTitle(context, "WELLNESS TAROT READING");
                        startActivity(new Intent(MainActivity.this, ThreeCardReading.class));

                        break;

                    case PREFERENCE_DEEP_LINK_LOVE:
                        StatusPreference.setHeaderTitle(context, "LOVE TAROT READING");
                        startActivity(new Intent(MainActivity.this, ThreeCardReading.class));

                        break;

                    case PREFERENCE_DEEP_LINK_MIND:
                        StatusPreference.setHeaderTitle(context, "STATE OF MIND READING");
                        startActivity(new Intent(MainActivity.this, ThreeCardReading.class));

                        break;

                    case PREFERENCE_DEEP_LINK_SINGLE:
                        startActivity(new Intent(MainActivity.this, SingleCardReading.class));

                        break;

                    case PREFERENCE_DEEP_LINK_THREE:
                        StatusPreference.setHeaderTitle(context, "THREE CARD READING");
                        startActivity(new Intent(MainActivity.this, ThreeCardReading.class));
                        break;


                    default:
                        break;
                }
            }
        }


        // Requests a G-rated banner with the same extras and makes the banner view visible.
        try {
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "G");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Wires the four tile listeners; it relies on cd, both API helpers and the registration
        // request created above.
        activity();


        // If toolbar setup throws, the error is printed and setup goes on to the drawer.
        try {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);

            }
            mToolbar.setNavigationIcon(R.drawable.arrow);
        } catch (
                Throwable t) {
            t.printStackTrace();
        }
        // The drawer fragment comes from the inflated layout and is bound to the drawer layout and
        // toolbar; its selections come back through onDrawerItemSelected.
        drawerFragment = (FragmentDrawer)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, mDrawerLayout, mToolbar);
        drawerFragment.setDrawerListener(this);

        // Title and URL read by getAction for the App Indexing view action.
        mUrl = "android-app://tarot.fortuneteller.reading/http://www.tarot-app.example/tarot";
        mTitle = "Tarot Reading,love tarot";
        mDescription = "Three Card Reading ,Tarot Reading, love tarot";

    }

    /**
     * Notification posting is a runtime permission only from Android 13 (TIRAMISU) on, so earlier
     * versions skip the request; it is also asked only while not yet granted, so a granted state
     * brings no prompt.
     */
    private void postNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        POST_NOTIFICATIONS}, UPDATE_APP_REQUEST_CODE);
            }
        }
    }

    /**
     * With a cached token and the refresh flag still false, this sends the cached id straight
     * away. In every other case it fetches the messaging registration token. That token is sent to
     * the server only when sendToServer is true, but it is always cached and the flag cleared, so the next
     * start sends the cached id.
     */
    private void getFcmId(boolean sendToServer) {
        try {
            RId = StatusPreference.getFcmToken(this);
            if (RId != null && !StatusPreference.getRefreshFcm(this)) {
                updateGcmId();
            } else {
                // The token is handled only in the success listener; a failed fetch leaves RId and
                // the refresh flag as they were, and any exception thrown while starting the fetch
                // is swallowed by the catch below.
                FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
                    RId = token;
                    if (sendToServer)
                        updateGcmId();
                    StatusPreference.setFcmToken(this, RId);
                    StatusPreference.setRefreshFcm(this, false);
                });
            }


        } catch (Exception ignore) {

        }
    }


    @Override
    public void onDrawerItemSelected(View view, int position) {
        displayView(position);
    }

    /**
     * Maps drawer positions 0 to 4 to push settings, reminders, the support email, sharing and the
     * privacy policy; any other position does nothing. Email is the only entry without a
     * connection check.
     */
    private void displayView(int position) {
        switch (position) {
            case 0:
                if (cd.isConnectingToInternet()) {
                    Intent push = new Intent(getApplicationContext(), PushNotification.class);
                    startActivity(push);
                    resetExitCount();
                } else {
                    Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();

                }

                break;

            case 1:
                if (cd.isConnectingToInternet()) {
                    // Reminders need a connection; reminderclasses then picks the screen from the
                    // stored zodiac sign.
                    reminderclasses();
                } else {
                    Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();

                }
                break;

            case 2:
                // ACTION_SENDTO with a mailto Uri offers only email apps in the chooser; if no
                // activity can take it, the catch shows a toast in place of a crash.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "care@tarot-app.example", null));
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send email..."));

                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();

                }
                break;

            case 3:

                if (cd.isConnectingToInternet()) {


                    // Plain-text share intent with subject and body; the chooser makes the user
                    // pick the target app each time.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "I am using the Tarot Reading application and it is so accurate! You can download it too and check your Tarot Reading.\n" + "https://play.google.com/store/apps/details?id=tarot.fortuneteller.reading";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Tarot Reading");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                    resetExitCount();

                } else {
                    Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();

                }

                break;

            case 4:
                if (cd.isConnectingToInternet()) {

                    Intent privacyPolicy = new Intent(MainActivity.this, PrivicyPolicies.class);
                    startActivity(privacyPolicy);
                    resetExitCount();
                } else {
                    Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();

                }
                break;
            default:
                break;
        }

    }

    /**
     * Sets the same three-way rule on each of the four tiles. With both an access token and a
     * refreshed token stored, the screen opens at once. With no access token, registration runs
     * tagged with the screen name. With an access token but no refreshed token, a refresh runs
     * with notCallFromAd false and the same tag. The callbacks switch on that tag, so it must
     * match their strings exactly, case aside.
     */
    public void activity() {
        horoscope_rl.setOnClickListener(view -> {

            if (cd.isConnectingToInternet()) {

                if (StatusPreference.getAccessToken(context) != null && StatusPreference.getRefreshedToken(context) != null) {
                    Intent pickYourSign = new Intent(MainActivity.this, PickYourSign.class);
                    startActivity(pickYourSign);
                    resetExitCount();

                } else if (StatusPreference.getAccessToken(context) == null) {

                    // Once the registration response is handled, onAppRegistrationInterface opens
                    // PickYourSign and finishes this screen.
                    mAppRegistrationApiCall.appRegistrationService(RetrofitClient.getAppHeader(), appRegistrationApiRequestBean, "PickYourSign");
                } else {

                    mRefreshTokenRequestBean = new RefreshTokenRequestBean(StatusPreference.getAccessToken(context), CommUtil.APP_ID, getAppCurrentVersionId());
                    mRefreshTokenApiCall.getRefreshToken(mRefreshTokenRequestBean, false, "PickYourSign");
                }
            } else {
                Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();

            }
        });

        tarotreading_rl.setOnClickListener(view -> {
            if (cd.isConnectingToInternet()) {
                if (StatusPreference.getAccessToken(context) != null && StatusPreference.getRefreshedToken(context) != null) {
                    Intent tarotReading = new Intent(MainActivity.this, TarotReading.class);
                    startActivity(tarotReading);
                    resetExitCount();

                } else if (StatusPreference.getAccessToken(context) == null) {

                    mAppRegistrationApiCall.appRegistrationService(RetrofitClient.getAppHeader(), appRegistrationApiRequestBean, "TarotReading");
                } else {
                    // The request is rebuilt from the current app token before refreshing, since
                    // registration may have stored it after onCreate built the bean.
                    mRefreshTokenRequestBean = new RefreshTokenRequestBean(StatusPreference.getAccessToken(context), CommUtil.APP_ID, getAppCurrentVersionId());

                    mRefreshTokenApiCall.getRefreshToken(mRefreshTokenRequestBean, false, "TarotReading");

                }
            } else {
                Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();

            }
        });

        monthly_rl.setOnClickListener(view -> {
            if (cd.isConnectingToInternet()) {
                if (StatusPreference.getAccessToken(context) != null && StatusPreference.getRefreshedToken(context) != null) {
                    // Opened with the "notification" extra set to false, the same value both
                    // callbacks pass for this screen.
                    startActivity(new Intent(MainActivity.this, MonthlyPickYourSign.class).putExtra("notification", false));
                    resetExitCount();

                } else if (StatusPreference.getAccessToken(context) == null) {

                    mAppRegistrationApiCall.appRegistrationService(RetrofitClient.getAppHeader(), appRegistrationApiRequestBean, "MonthlyPickYourSign");

                } else {
                    mRefreshTokenRequestBean = new RefreshTokenRequestBean(StatusPreference.getAccessToken(context), CommUtil.APP_ID, getAppCurrentVersionId());
                    mRefreshTokenApiCall.getRefreshToken(mRefreshTokenRequestBean, false, "MonthlyPickYourSign");
                }
            } else {
                Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();

            }
        });
        yearly_rl.setOnClickListener(view -> {
            if (cd.isConnectingToInternet()) {
                if (StatusPreference.getAccessToken(context) != null && StatusPreference.getRefreshedToken(context) != null) {
                    // Same extra as the monthly tile, false, matching what the callbacks pass for
                    // the yearly screen.
                    startActivity(new Intent(MainActivity.this, YearlyPickYourSign.class).putExtra("notification", false));
                    resetExitCount();

                } else if (StatusPreference.getAccessToken(context) == null) {

                    mAppRegistrationApiCall.appRegistrationService(RetrofitClient.getAppHeader(), appRegistrationApiRequestBean, "YearlyPickYourSign");
                } else {
                    mRefreshTokenRequestBean = new RefreshTokenRequestBean(StatusPreference.getAccessToken(context), CommUtil.APP_ID, getAppCurrentVersionId());
                    mRefreshTokenApiCall.getRefreshToken(mRefreshTokenRequestBean, false, "YearlyPickYourSign");
                }
            } else {
                Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Opens the reminder setup screen when no zodiac sign is stored, null or empty, and the
     * reminder screen otherwise; the sign is also kept in the static notification field.
     */
    public void reminderclasses() {
        notification = StatusPreference.getZodiacName(context);
        if (notification == null || notification.isEmpty()) {
            Intent noReminder = new Intent(getApplicationContext(), HoroscopeNoReminder.class);
            startActivity(noReminder);
        } else {
            Intent horoscopeNotification = new Intent(getApplicationContext(), HoroscopeNotification.class);
            startActivity(horoscopeNotification);
            resetExitCount();

        }
    }


    /**
     * Picks the startup token call: with no stored access token it sets push status "1" and
     * registers; otherwise it refreshes with the bean built in onCreate and notCallFromAd true.
     * Both pass an empty tag, so neither callback opens a screen, and the refresh callback saves
     * the refreshed token and checks the update flags instead.
     */
    public void async() {
        alreadyregister = StatusPreference.getAccessToken(context);
        if (alreadyregister == null) {
            StatusPreference.setPushStatus(context, "1");
            // The connection is checked again here, so async does not depend on the caller having
            // checked.
            if (cd.isConnectingToInternet()) {
                mAppRegistrationApiCall.appRegistrationService(RetrofitClient.getAppHeader(), appRegistrationApiRequestBean, "");

            } else {
                Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (cd.isConnectingToInternet()) {
                mRefreshTokenApiCall.getRefreshToken(mRefreshTokenRequestBean, true, "");

            } else {
                Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Builds a short-link Uri whose host is the app_code string resource plus a fixed domain, with
     * the target link and the package name as query parameters. Example: minVersion 0 with the
     * flag false adds nothing more; minVersion 12 with the flag true appends ad=1 and then amv=12
     * after link and apn.
     */
    public Uri buildDeepLink(@NonNull Uri deepLink, int minVersion, boolean cbIsFirebaseIosUrls) {
        String appCode = getString(R.string.app_code);
        String appPackageName = getApplicationContext().getPackageName();

        Uri.Builder builder = new Uri.Builder()
                .scheme("https")
                .authority(appCode + ".app.goo.gl")
                .path("/")
                .appendQueryParameter("link", deepLink.toString())
                .appendQueryParameter("apn", appPackageName);

        if (cbIsFirebaseIosUrls) {
            builder.appendQueryParameter("ad", "1");
        }

        if (minVersion > 0) {
            builder.appendQueryParameter("amv", Integer.toString(minVersion));
        }

        return builder.build();
    }


    @Override
    public void onAppRegistrationInterface(AppRegistrationApiResponseBean response, String calledFrom) {

        // The response must carry data and an app user; both are read without null checks.
        AppRegistrationApiDataResponseBean appRegistrationApiDataResponseBean = response.getData();
        Token = appRegistrationApiDataResponseBean.getAccessToken();
        UpdateTokenValue = appRegistrationApiDataResponseBean.getAccessToken();

        StatusPreference.setUpdatedToken(context, UpdateTokenValue);
        crashlytics.setUserId(String.valueOf(appRegistrationApiDataResponseBean.getAppUser().getAppUserId()));
        // A null GCM id from the server means it has no push id for this device, so a token is
        // fetched and sent (sendToServer = true).
        if (appRegistrationApiDataResponseBean.getAppUser().getGcmRegistrationId() == null) {
            getFcmId(true);
        }

        // Saved before any screen is started below, so a screen opened from here finds the token
        // in preferences.
        StatusPreference.setAccessToken(context, Token);
        alreadyregister = Token;
        if (!calledFrom.equalsIgnoreCase("")) {
            if (calledFrom.equalsIgnoreCase("PickYourSign")) {
                Intent pickYourSign = new Intent(MainActivity.this, PickYourSign.class);
                startActivity(pickYourSign);
                // Registration branches finish this activity after starting the screen; the
                // refresh callback leaves it open. resetExitCount only writes a field, so its
                // place before or after finish does not matter.
                this.finish();
                resetExitCount();
            } else if (calledFrom.equalsIgnoreCase("TarotReading")) {
                Intent tarotReading = new Intent(MainActivity.this, TarotReading.class);
                startActivity(tarotReading);
                resetExitCount();
                this.finish();
            } else if (calledFrom.equalsIgnoreCase("MonthlyPickYourSign")) {
                Intent monthlyPickYourSign = new Intent(MainActivity.this, MonthlyPickYourSign.class).putExtra("notification", false);
                startActivity(monthlyPickYourSign);
                this.finish();
                resetExitCount();
            } else if (calledFrom.equalsIgnoreCase("YearlyPickYourSign")) {
                Intent yearlyPickYourSign = new Intent(MainActivity.this, YearlyPickYourSign.class).putExtra("notification", false);
                startActivity(yearlyPickYourSign);
                this.finish();
                resetExitCount();
            }
        }

    }

    @Override
    public void onForceUpdateSuccess(ForceUpdateApiResponseApiBean forceUpdate) {
        if (forceUpdate.getForceUpdate().getIsForceUpdate()) {
            showForceUpdateDialog();
        } else if (forceUpdate.getForceUpdate().getIsOptionalUpdate()) {
            showOptionalUpdate();
        } else {
            StatusPreference.setCountForUpdate(context, 0);

        }


    }

    @Override
    public void onRefreshTokenSuccess(RefreshTokenApiMainResponse refreshTokenApiResponseBean, boolean notCallFromAd, String calledFrom) {
        if (refreshTokenApiResponseBean != null) {
            if (refreshTokenApiResponseBean.getRefreshToken() != null) {
                // As in the registration callback, a null GCM id means the server holds no push
                // id, so a token is fetched and sent.
                if (refreshTokenApiResponseBean.getGcmRegistrationId() == null) {
                    getFcmId(true);
                }
                if (notCallFromAd) {
                    StatusPreference.setRefreshedToken(context, refreshTokenApiResponseBean.getRefreshToken().getRefreshedToken());
                    if (refreshTokenApiResponseBean.getForceUpdate().getIsForceUpdate()) {
                        showForceUpdateDialog();
                    } else if (refreshTokenApiResponseBean.getForceUpdate().getIsOptionalUpdate()) {

                        showOptionalUpdate();
                    } else {
                        // Resetting to 0 means the next optional-update response shows its dialog
                        // at once, because 0 % 4 == 0.
                        StatusPreference.setCountForUpdate(context, 0);

                    }

                } else {
                    // Tile tags open their screen without finishing this activity, so Back returns
                    // here.
                    if (!calledFrom.equalsIgnoreCase("")) {
                        if (calledFrom.equalsIgnoreCase("PickYourSign")) {
                            Intent pickYourSign = new Intent(MainActivity.this, PickYourSign.class);
                            startActivity(pickYourSign);
                            resetExitCount();
                        } else if (calledFrom.equalsIgnoreCase("TarotReading")) {
                            Intent tarotReading = new Intent(MainActivity.this, TarotReading.class);
                            startActivity(tarotReading);
                            resetExitCount();
                        } else if (calledFrom.equalsIgnoreCase("MonthlyPickYourSign")) {
                            Intent monthlyPickYourSign = new Intent(MainActivity.this, MonthlyPickYourSign.class).putExtra("notification", false);
                            startActivity(monthlyPickYourSign);
                            resetExitCount();
                        } else if (calledFrom.equalsIgnoreCase("YearlyPickYourSign")) {
                            Intent yearlyPickYourSign = new Intent(MainActivity.this, YearlyPickYourSign.class).putExtra("notification", false);
                            startActivity(yearlyPickYourSign);
                            resetExitCount();
                        }
                    }
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loaded native ads are released with the screen.
        if (mNativeAd != null)
            mNativeAd.destroy();
        if (mRefreshTokenApiCall != null) {
            mRefreshTokenApiCall.cancelCall();
        }

        if (mAppRegistrationApiCall != null) {
            mAppRegistrationApiCall.cancelCall();
        }
        if (mForceUpdateApiCall != null) {
            mForceUpdateApiCall.cancelCall();
        }
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            dialogexit();
        }
    }

    /**
     * The quit dialog closes only through its buttons: outside touches are ignored and the key
     * listener returns true for Back, which consumes it. Yes dismisses and finishes the activity;
     * No only dismisses.
     */
    public void dialogexit() {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.app_quit_dialog_layout);
        dialog.setTitle("Title...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        Button nobtn = dialog.findViewById(R.id.nobtn);
        Button yesbtn = dialog.findViewById(R.id.yesbtn);
        yesbtn.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        nobtn.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
    /**
     * Blocking update dialog that Back cannot dismiss. UPDATE NOW tries the store app through the
     * market scheme and falls back to the web store page when no activity handles that scheme;
     * both launch with UPDATE_APP_REQUEST_CODE so onActivityResult checks again on return. CLOSE
     * finishes this activity.
     */
    private void showForceUpdateDialog() {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Mandatory Update Required");
        alertDialog.setMessage(getResources().getString(R.string.force_update));
        alertDialog.setCancelable(false);
        alertDialog.setButton(Dialog.BUTTON_POSITIVE, "UPDATE NOW", (dialog, which) -> {
            try {
                startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())), this.UPDATE_APP_REQUEST_CODE);
            } catch (ActivityNotFoundException anfe) {
                startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())), this.UPDATE_APP_REQUEST_CODE);
            }
            resetExitCount();
        });
        alertDialog.setButton(Dialog.BUTTON_NEGATIVE, "CLOSE", (dialog, which) -> finish());
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UPDATE_APP_REQUEST_CODE) {
            if (cd.isConnectingToInternet()) {
                mForceUpdateApiCall = new ForceUpdateApiCall(this, this);

                mForceUpdateApiCall.getForceUpdateApiCall(new ForceUpdateRequestBean(StatusPreference.getRefreshedToken(context), CommUtil.APP_ID, getAppCurrentVersionId()));
            } else {
                Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Shows the optional dialog on every fourth call, counted in preferences. Trace: a stored 0
     * shows it and saves 1; calls at 1, 2 and 3 only save 2, 3 and 4; the call at 4 shows it
     * again. LATER writes countDialog + 1, the value the last line has already saved, so it leaves
     * the count unchanged.
     */
    private void showOptionalUpdate() {

        int countDialog = StatusPreference.getCountForUpdate(context);

        if (countDialog % 4 == 0) {

            // show the dialogue here
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Update Available");
            alertDialog.setMessage(getResources().getString(R.string.update_now));
            // Cancelable, unlike the forced dialog; UPDATE NOW takes the same store route and
            // triggers the same check on return.
            alertDialog.setCancelable(true);
            alertDialog.setButton(Dialog.BUTTON_POSITIVE, "UPDATE NOW", (dialog, which) -> {
                try {
                    startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())), this.UPDATE_APP_REQUEST_CODE);
                } catch (ActivityNotFoundException anfe) {
                    startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())), this.UPDATE_APP_REQUEST_CODE);
                }
                resetExitCount();
            });

            alertDialog.setButton(Dialog.BUTTON_NEGATIVE, "LATER", (dialog, which) -> {
                StatusPreference.setCountForUpdate(context, countDialog + 1);

            });
            alertDialog.show();
        }

        StatusPreference.setCountForUpdate(context, StatusPreference.getCountForUpdate(context) + 1);
    }


    /**
     * Passes the device id to RegisterFcmIdWorker as one-time work; the CONNECTED constraint holds
     * the work until a network is available, so a start made offline still sends the id later.
     */
    private void updateGcmId() {

       Data.Builder data = new Data.Builder();
        data.putString("DeviceId",deviceid);
        WorkManager workManager = WorkManager.getInstance(this);
        workManager.enqueue(new OneTimeWorkRequest.Builder(RegisterFcmIdWorker.class).setInputData(data.build()).setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build());

    }


    /**
     * Requests one native ad; when it loads, populateNativeAdView fills the views bound in
     * onCreate, and a failure is ignored, so the ad views keep whatever the layout shows.
     */
    private void loadNativeAds() {
        AdLoader.Builder builder = new AdLoader.Builder(this, NATIVE_ADMOB_ID);
        builder.forNativeAd(this::populateNativeAdView);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {


            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        // Plain request with no content-rating extras, unlike the two banner requests.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Copies the headline, body and call-to-action text into the bound views; the casts expect the
     * layout to supply a TextView, a TextView, a Button and an ImageView.
     */
    private void populateNativeAdView(NativeAd nativeAd) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        // A missing icon hides the icon view with INVISIBLE, which keeps its space so the rest of
        // the ad does not shift.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // The reference is kept so onDestroy can release the ad when the screen goes away.
        mNativeAd = nativeAd;
        adView.setNativeAd(nativeAd);

    }

    private void resetExitCount() {
        mExitCount = 0;

    }


}
