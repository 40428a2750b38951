/*
 * Shows a three-card reading for cards whose numbers are stored in StatusPreference. Each number
 * picks a "card<n>" drawable, and together they form a comma list sent through
 * HomeAndHarmonyResultApiCall, which reports back through onHomeAndHarmonyResult or onError on
 * this object. The result fills each card's prediction and name. No connection or an error shows
 * the no-internet panel, whose refresh image repeats the same request. Two native ads and a banner
 * load on their own, the share button sends the displayed predictions as plain text, and onDestroy
 * destroys the ads and cancels the pending call.
 */
package tarot.fortuneteller.reading.java.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.IOException;
import java.net.URL;

import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.services.ApiBaseResponse;
import tarot.fortuneteller.reading.services.ConnectionDetector;
import tarot.fortuneteller.reading.services.homeandharmonyapi.HomeAndHarmonyApiInterface;
import tarot.fortuneteller.reading.services.homeandharmonyapi.homeandharmonyapicall.HomeAndHarmonyResultApiCall;
import tarot.fortuneteller.reading.services.homeandharmonyapi.homeandharmonyapiresponsebean.HomeAndHarmonyApiResponseBean;
import tarot.fortuneteller.reading.utils.CardReadingEnum;
import tarot.fortuneteller.reading.utils.StatusPreference;

/**
 * Acts as its own click listener for the back and share buttons, as a crash handler and as the API
 * callback target passed to HomeAndHarmonyResultApiCall.
 */
public class StateOfMindCardReading extends BaseActivity implements View.OnClickListener,
        Thread.UncaughtExceptionHandler,
        HomeAndHarmonyApiInterface {
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TextView cardname_past;
    private TextView cardname_present;
    private TextView cardname_future;
    private String textone;
    private String texttwo;
    private String textthree;
    private String addtime;
    private TextView text_cardone;
    private TextView text_cardtwo;
    private TextView text_cardthree;
    private TextView yourname;
    private TextView yourquestion;
    private URL url;
    private Button back_menu;
    private Button sharemyprediction;
    private int myNum;
    private String task;
    private Button btn_sharemypredictions_set;
    private String question;
    private String dynamiclink, back;
    private ImageView image_pastcard;
    private ImageView image_presentcard;
    private ImageView image_futurecard;
    private String image_past;
    private String cardname_past_string;
    private String image_present;
    private String cardname_present_string;
    private String image_future;
    private String cardname_future_string;
    private TextView noarrow_header_text;
    /**
     * Card numbers as stored strings, used only to build the drawable names such as "card12".
     */
    private String PastNum, PresentNum, FutureNum;
    private String cardonetext, cardtwotext, cardthreetext;
    private ScrollView scroll;
    private String value;
    private ProgressDialog pDialog;
    private static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    /**
     * Ad unit id used by both native ad loaders.
     */
    private static final String NATIVE_ADMOB_ID = "YOUR_NATIVE_AD_UNIT_ID";
    private NativeAdView adView, secondAdView;
    private NativeAd mNativeAd, mSecondNativeAd;
    private ProgressBar mProgressBar;
    private LinearLayout mNoInternetLinear;
    private ConnectionDetector cd;
    private Boolean isInternetPresent = false;
    private LinearLayout mHeaderLayout;
    private HomeAndHarmonyResultApiCall mHomeHarmonyResultApiCall;
    /**
     * Comma-joined card numbers built once in onCreate, so the refresh image resends exactly the
     * request first made.
     */
    private String mDltdTarotCardNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.state_ofmind_fullview);

        // The asset views are registered before the load so that populateNativeAdView can reach
        // them through the ad view's getters when the ad arrives.
        adView = findViewById(R.id.ad_view);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));

        loadNativeAds();

        secondAdView = findViewById(R.id.second_ad_view);
        secondAdView.setHeadlineView(secondAdView.findViewById(R.id.second_ad_headline));
        secondAdView.setBodyView(secondAdView.findViewById(R.id.second_ad_body));
        secondAdView.setCallToActionView(secondAdView.findViewById(R.id.second_ad_call_to_action));
        secondAdView.setIconView(secondAdView.findViewById(R.id.second_ad_icon));

        loadSecondNativeAds();

        mProgressBar = findViewById(R.id.progress_bar);
        ImageView mRefreshContentImageview = findViewById(R.id.refresh_content_imageview);
        mRefreshContentImageview.setOnClickListener(onRefreshImageClick());
        mNoInternetLinear = findViewById(R.id.no_internet_linear);
        mHeaderLayout = findViewById(R.id.headerlayout);
        task = "notload";

        Thread.currentThread();
        // The new instance fills its mDefaultHandler field during construction, before this call
        // replaces the default, so it holds the handler that was the default until now.
        Thread.setDefaultUncaughtExceptionHandler(new StateOfMindCardReading());

        noarrow_header_text = findViewById(R.id.noarrow_header_text);
        // The header text comes from the preference the previous screen wrote, for example the
        // title Splash stores before opening a three-card reading.
        String gettitle = StatusPreference.getHeaderTitle(this);
        noarrow_header_text.setText(gettitle);
        scroll = findViewById(R.id.scrollview_1);
        text_cardone = findViewById(R.id.text_cardone);
        text_cardtwo = findViewById(R.id.text_cardtwo);
        text_cardthree = findViewById(R.id.text_cardthree);
        yourquestion = findViewById(R.id.yourquestion);
        yourname = findViewById(R.id.yourname);
        cardname_past = findViewById(R.id.cardname_past);
        cardname_present = findViewById(R.id.cardname_present);
        cardname_future = findViewById(R.id.cardname_future);
        image_pastcard = findViewById(R.id.image_pastcard);
        image_presentcard = findViewById(R.id.image_presentcard);
        image_futurecard = findViewById(R.id.image_futurecard);
        btn_sharemypredictions_set = findViewById(R.id.btn_sharemypredictions_set);
        btn_sharemypredictions_set.setOnClickListener(StateOfMindCardReading.this);
        back_menu = findViewById(R.id.back_menu);
        back_menu.setOnClickListener(StateOfMindCardReading.this);
        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        text3 = findViewById(R.id.text3);
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/Roboto-Regular.ttf");
        back_menu.setTypeface(tf);
        Typeface roboto = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");
        text_cardone.setTypeface(roboto);
        text_cardtwo.setTypeface(roboto);
        text_cardthree.setTypeface(roboto);
        yourquestion.setTypeface(roboto);
        yourname.setTypeface(roboto);
        text1.setTypeface(roboto);
        text2.setTypeface(roboto);
        text3.setTypeface(roboto);
        noarrow_header_text.setTypeface(roboto);

        // Must run before the end of onCreate, where question is written into yourname.
        saveCardDetails();

        PastNum = StatusPreference.getCardoneValue(this);
        PresentNum = StatusPreference.getCardtwoValue(this);
        FutureNum = StatusPreference.getCardthreeValue(this);

        // Example: PastNum "12" gives "card12"; getIdentifier returns 0 when no drawable has that
        // name, including the "cardnull" name built from a missing preference.
        String mDrawablepast = "card" + PastNum;
        int resIDPast = getResources().getIdentifier(mDrawablepast, "drawable", getPackageName());
        image_pastcard.setImageResource(resIDPast);

        String mDrawablepresent = "card" + PresentNum;
        int resIDPresent = getResources().getIdentifier(mDrawablepresent, "drawable", getPackageName());
        image_presentcard.setImageResource(resIDPresent);

        String mDrawablefuture = "card" + FutureNum;
        int resIDFuture = getResources().getIdentifier(mDrawablefuture, "drawable", getPackageName());
        image_futurecard.setImageResource(resIDFuture);

        AdView mAdView = findViewById(R.id.adView);

        try {
            Bundle extras = new Bundle();
            // Caps the banner's ad content rating at "G" through the AdMob network extras.
            extras.putString("max_ad_content_rating", "G");
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        // Example: stored cards 12, 5 and 40 give "12,5,40", which is sent with the
        // STATEOFMINDCARD reading id.
        mDltdTarotCardNumber = StatusPreference.getCardoneValue(this) + "," + StatusPreference.getCardtwoValue(this) + "," + StatusPreference.getCardthreeValue(this);
        // The API call object is created before the check, so refresh can use it once online.
        mHomeHarmonyResultApiCall = new HomeAndHarmonyResultApiCall(this);
        // The progress bar stays visible until onHomeAndHarmonyResult or onError hides it.
        if (isInternetPresent) {
            mProgressBar.setVisibility(View.VISIBLE);
            mHomeHarmonyResultApiCall.getHomeHarmonyService(mDltdTarotCardNumber, CardReadingEnum.STATEOFMINDCARD.getCardReadingId());

        } else {
            // Offline, the header is hidden and the no-internet panel shown; only the refresh
            // image can start the request later.
            Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            mNoInternetLinear.setVisibility(View.VISIBLE);
            mHeaderLayout.setVisibility(View.GONE);
        }
        // The question is wrapped in two pairs of single quotes; a missing question shows as
        // ''null''.
        yourname.setText("''" + question + "''");
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.back_menu) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else if (i == R.id.btn_sharemypredictions_set) {
            // The displayed predictions are parsed as HTML once more, and String.valueOf turns the
            // resulting Spanned into the plain string placed in the message.
            try {
                // The flag-taking fromHtml overload exists from API 24 (N); older versions use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textone = String.valueOf(Html.fromHtml(text_cardone.getText().toString(), Html.FROM_HTML_MODE_LEGACY));
                    texttwo = String.valueOf(Html.fromHtml(text_cardtwo.getText().toString(), Html.FROM_HTML_MODE_LEGACY));
                    textthree = String.valueOf(Html.fromHtml(text_cardthree.getText().toString(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    textone = String.valueOf(Html.fromHtml(text_cardone.getText().toString()));
                    texttwo = String.valueOf(Html.fromHtml(text_cardtwo.getText().toString()));
                    textthree = String.valueOf(Html.fromHtml(text_cardthree.getText().toString()));
                }
                Intent shareIntent = new Intent();
                try {
                    url = new URL("https://tarotapp.example/share");//url link
                } catch (Exception e) {
                    e.printStackTrace();
                }
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My State Of Mind Reading");

                shareIntent.putExtra(Intent.EXTRA_TEXT, "State Of Mind Reading \n" + "Past Card: " + textone + "\n" + "Present Card: " + texttwo + "\n" + "Future Card: " + textthree + "-- " + "https://tarotapp.example/share" + "\nCopyright © Tarot Reading App");
                shareIntent.setType("text/plain");
                // The chooser lets the user pick the receiving app each time instead of using a
                // default.
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    // The default handler in place when this instance was made, which its own handler replaces.
    private final Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Only an exact OutOfMemoryError matches, not a subclass; the heap dump goes to a fixed
        // path, and a failed dump is printed without stopping the hand-off below.
        if (ex.getClass().equals(OutOfMemoryError.class)) {
            try {
                Debug.dumpHprofData("/sdcard/dump.hprof");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ex.printStackTrace();
        // Passed on, so the crash is still reported and ends the process.
        if (mDefaultHandler != null)
            mDefaultHandler.uncaughtException(thread, ex);
    }

    public void add() {
        myNum = Integer.parseInt(addtime);

        new Handler().postDelayed(() -> task = "load", myNum);
    }

    /**
     * Each returned item is placed by its card number: it goes to the past slot if it equals card
     * one, to the present slot if it equals card two, and to the future slot otherwise. Example
     * with "12,5,40": item 40 fills the future slot whatever the order of the list. If two stored
     * cards share a number, the past slot wins. A stored value that is not an integer makes
     * parseInt throw.
     */
    @Override
    public void onHomeAndHarmonyResult(ApiBaseResponse<HomeAndHarmonyApiResponseBean> homeharmonyBaseResponse) {
        mProgressBar.setVisibility(View.GONE);
        mNoInternetLinear.setVisibility(View.GONE);
        mHeaderLayout.setVisibility(View.VISIBLE);
        for (HomeAndHarmonyApiResponseBean listdata : homeharmonyBaseResponse.getData()) {
            if (listdata.getTarotCardNumber() == Integer.parseInt(StatusPreference.getCardoneValue(this))) {
                htmlToText(text_cardone, listdata.getPrediction());
                htmlToText(cardname_past, listdata.getTarotCardEnName());
            } else if (listdata.getTarotCardNumber() == Integer.parseInt(StatusPreference.getCardtwoValue(this))) {
                htmlToText(text_cardtwo, listdata.getPrediction());
                htmlToText(cardname_present, listdata.getTarotCardEnName());
            } else {
                htmlToText(text_cardthree, listdata.getPrediction());
                htmlToText(cardname_future, listdata.getTarotCardEnName());
            }
        }
    }

    /**
     * Predictions and card names arrive as HTML, so they are rendered as styled text rather than
     * shown with their tags.
     */
    private void htmlToText(TextView textview, String Prediction) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textview.setText(Html.fromHtml(Prediction, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textview.setText(Html.fromHtml(Prediction));
        }
    }

    private void saveCardDetails() {
        // Only reads the stored question into the field; nothing is written back to preferences.
        question = StatusPreference.getCardQuestionValue(this);
    }

    public void dialogbox() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sharemy_prediction_popup);
        sharemyprediction = dialog.findViewById(R.id.btn_sharemypredictions);
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/Roboto-Regular.ttf");
        sharemyprediction.setTypeface(tf);
        dialog.show();
        // The size is set after show() so that the full-width layout applies to the window
        // actually displayed.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        sharemyprediction.setOnClickListener(view1 -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Tarrot Fortune");
            intent.setType("text/plain");
            // The send intent is started directly, with no chooser and no EXTRA_TEXT, so only the
            // subject is passed.
            startActivity(intent);

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loaded native ads are released with the screen.
        if (mNativeAd != null)
            mNativeAd.destroy();
        if (mSecondNativeAd != null)
            mSecondNativeAd.destroy();
        if (mHomeHarmonyResultApiCall != null) {
            // Cancels the pending API request when the screen goes away.
            mHomeHarmonyResultApiCall.cancelCall();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous activity: it opens TarotReading and finishes this
        // screen.
        Intent intent = new Intent(this, TarotReading.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onError(String error) {
        mProgressBar.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
        if (error.equalsIgnoreCase("Internet connection is slow please try again.")) {
            mNoInternetLinear.setVisibility(View.VISIBLE);
            mHeaderLayout.setVisibility(View.GONE);
        } else {
            mNoInternetLinear.setVisibility(View.GONE);
            mHeaderLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the connection again, so a retry works once it is back.
     */
    private View.OnClickListener onRefreshImageClick() {
        return v -> {
            // Connectivity is checked again on each tap; on success only the progress bar changes
            // here, and the panel is hidden later by the result or error callback.
            isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent) {
                mProgressBar.setVisibility(View.VISIBLE);
                mHomeHarmonyResultApiCall.getHomeHarmonyService(mDltdTarotCardNumber, CardReadingEnum.STATEOFMINDCARD.getCardReadingId());
            } else {
                Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();
            }
        };
    }

    private void loadNativeAds() {
        // A failed load is ignored, so the ad view keeps whatever its layout shows; the ad, when
        // it arrives, goes to populateNativeAdView.
        AdLoader adLoader = new AdLoader.Builder(this, NATIVE_ADMOB_ID)
                .forNativeAd(this::populateNativeAdView).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Text assets are set first, then the ad is attached with setNativeAd so the view registers
     * the filled assets. A missing icon is made INVISIBLE, which keeps its space. The ad is kept
     * in mNativeAd so onDestroy can destroy it.
     */
    private void populateNativeAdView(NativeAd nativeAd) {

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        mNativeAd = nativeAd;
        adView.setNativeAd(nativeAd);
    }

    private void loadSecondNativeAds() {
        // Uses the same unit id as the first loader, but sends each result to secondAdView.
        AdLoader adLoader = new AdLoader.Builder(this, NATIVE_ADMOB_ID)
                .forNativeAd(this::populateSecondNativeAdView).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Mirrors populateNativeAdView for the second view, keeping the ad in mSecondNativeAd so each
     * view's ad is destroyed separately in onDestroy.
     */
    private void populateSecondNativeAdView(NativeAd nativeAd) {

        ((TextView) secondAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) secondAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) secondAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            secondAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) secondAdView.getIconView()).setImageDrawable(
                    icon.getDrawable());
            secondAdView.getIconView().setVisibility(View.VISIBLE);
        }

        mSecondNativeAd = nativeAd;
        secondAdView.setNativeAd(nativeAd);
    }
}
