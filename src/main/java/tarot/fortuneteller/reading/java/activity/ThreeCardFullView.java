/*
 * Shows the result of a three-card tarot reading. It reads the three chosen card numbers and the
 * question from StatusPreference, shows each card's drawable, and asks ThreeCardReadingApiCall for
 * the predictions, which come back through onThreeCardReadingApiSuccess or onError. The same
 * comma-joined card list is sent again from the refresh button. Two native ads and one banner ad
 * load alongside the reading, and onDestroy releases the native ads and the pending request. A
 * share button turns the shown predictions into plain text for an ACTION_SEND chooser.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import tarot.fortuneteller.reading.services.threecardreadingapi.ThreeCardReadingApiInterface;
import tarot.fortuneteller.reading.services.threecardreadingapi.threecardreadingapicall.ThreeCardReadingApiCall;
import tarot.fortuneteller.reading.services.threecardreadingapi.threecardreadingapiresponsebean.ThreeCardReadingApiResponseBean;
import tarot.fortuneteller.reading.utils.CardReadingEnum;
import tarot.fortuneteller.reading.utils.StatusPreference;

/**
 * The activity is its own click listener, default uncaught-exception handler and reading-API
 * callback, so all of these callbacks write to the views held in the fields below.
 */
public class ThreeCardFullView extends BaseActivity implements View.OnClickListener, Thread.UncaughtExceptionHandler, ThreeCardReadingApiInterface {

    private ConnectionDetector cd;
    /**
     * Set in onCreate and set again on each refresh click, so it holds the state from the latest
     * check, not a live value.
     */
    private Boolean isInternetPresent = false;
    private LinearLayout mNoInternetLinear, mHeaderLayout;
    private ImageView image_pastcard, image_presentcard, image_futurecard;
    private TextView yourquestion, yourname, text_cardone, text_cardtwo, text_cardthree, cardname_past, cardname_present, cardname_future, text1, text2, text3;
    private ProgressDialog pDialog;
    private Button sharemyprediction, back_menu, btn_sharemypredictions_set;
    String image_past, image_present, image_future;
    private URL url;
    private int myNum;
    private String addtime;
    private String textone, texttwo, textthree;
    private TextView noarrow_header_text;
    private NativeAdView adView, secondAdView;
    private NativeAd mNativeAd, mSecondNativeAd;

    private static final String NATIVE_ADMOB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String ADMOB_APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    String cardonetext, cardtwotext, cardthreetext;
    /**
     * Card numbers are kept as strings because they also form drawable names, such as "card" +
     * "12" giving card12.
     */
    private String PastNum, PresentNum, FutureNum;
    private String task;
    private String headerview;
    private String cardname_past_string, cardname_present_string, cardname_future_string;
    private String question;
    private ProgressBar mProgressBar;
    private String dynamiclink;
    /**
     * Comma-joined card numbers in past, present, future order, such as "5,12,40". They are built
     * once in onCreate and reused unchanged by the refresh button.
     */
    private String mDltdTarotCardNumber;
    /**
     * Created once with this activity as its callback. onCreate and refresh both send through it,
     * and onDestroy cancels it.
     */
    private ThreeCardReadingApiCall mThreeCardReadingApiCall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.three_cardreading_result);

        // The asset views must be registered before an ad arrives, because populateNativeAdView
        // reads them back through getHeadlineView and the other getters and casts them.
        adView = (NativeAdView) findViewById(R.id.ad_view);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        loadNativeAds();

        secondAdView = (NativeAdView) findViewById(R.id.second_ad_view);
        secondAdView.setHeadlineView(secondAdView.findViewById(R.id.second_ad_headline));
        secondAdView.setBodyView(secondAdView.findViewById(R.id.second_ad_body));
        secondAdView.setCallToActionView(secondAdView.findViewById(R.id.second_ad_call_to_action));
        secondAdView.setIconView(secondAdView.findViewById(R.id.second_ad_icon));
        loadSecondNativeAds();

        // Any exception while building or loading the banner request is printed and swallowed, so
        // the reading still shows without the banner.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        try {
            Bundle extras = new Bundle();
            // This AdMob network extra asks only for ads rated for general audiences.
            extras.putString("max_ad_content_rating", "G");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            mAdView.loadAd(adRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        mNoInternetLinear = (LinearLayout) findViewById(R.id.no_internet_linear);

        mHeaderLayout = (LinearLayout) findViewById(R.id.header);

        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        ImageView refreshImageView = (ImageView) findViewById(R.id.refresh_content_imageview);
        refreshImageView.setOnClickListener(onRefreshImageClick());

        task = "notload";

        // The new instance takes the current default handler into its mDefaultHandler field as it
        // is constructed, before this call replaces it, so later crashes still reach the earlier
        // handler.
        Thread.currentThread().setDefaultUncaughtExceptionHandler(new ThreeCardFullView());

        noarrow_header_text = (TextView) findViewById(R.id.noarrow_header_text);
        // The header text comes from preferences stored by an earlier screen, not from the intent.
        headerview = StatusPreference.getHeaderTitle(ThreeCardFullView.this);
        noarrow_header_text.setText(headerview);

        text_cardone = (TextView) findViewById(R.id.text_cardone);
        text_cardtwo = (TextView) findViewById(R.id.text_cardtwo);
        text_cardthree = (TextView) findViewById(R.id.text_cardthree);
        yourquestion = (TextView) findViewById(R.id.yourquestion);
        yourname = (TextView) findViewById(R.id.yourname);
        cardname_past = (TextView) findViewById(R.id.cardname_past);
        cardname_present = (TextView) findViewById(R.id.cardname_present);
        cardname_future = (TextView) findViewById(R.id.cardname_future);
        image_pastcard = (ImageView) findViewById(R.id.image_pastcard);
        image_presentcard = (ImageView) findViewById(R.id.image_presentcard);
        image_futurecard = (ImageView) findViewById(R.id.image_futurecard);

        btn_sharemypredictions_set = (Button) findViewById(R.id.btn_sharemypredictions_set);
        btn_sharemypredictions_set.setOnClickListener(this);

        back_menu = (Button) findViewById(R.id.back_menu);
        back_menu.setOnClickListener(this);

        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);


        // Fonts are loaded from the assets folder. A missing file there would make createFromAsset
        // throw during onCreate.
        Typeface font = Typeface.createFromAsset(getAssets(), "font/Roboto-Regular.ttf");
        back_menu.setTypeface(font);
        Typeface myfont = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");
        text_cardone.setTypeface(myfont);
        text_cardtwo.setTypeface(myfont);
        text_cardthree.setTypeface(myfont);
        yourquestion.setTypeface(myfont);
        yourname.setTypeface(myfont);
        text1.setTypeface(myfont);
        text2.setTypeface(myfont);
        text3.setTypeface(myfont);

        noarrow_header_text.setTypeface(myfont);


        // Must run before the line that shows the question near the end of onCreate, because that
        // line reads the question field set here.
        saveCardDetails();

        PastNum = StatusPreference.getCardoneValue(this);
        PresentNum = StatusPreference.getCardtwoValue(this);
        FutureNum = StatusPreference.getCardthreeValue(this);

        String imgpathpast = "card" + PastNum;
        // getIdentifier looks the drawable up by name at runtime and returns 0 when no resource
        // with that name exists, such as when the stored number has no matching cardN drawable.
        int drawableIdpast = getResources().getIdentifier(imgpathpast, "drawable", getPackageName());
        image_pastcard.setImageResource(drawableIdpast);

        String imgpathPresent = "card" + PresentNum;
        int drawableIdpresent = getResources().getIdentifier(imgpathPresent, "drawable", getPackageName());
        image_presentcard.setImageResource(drawableIdpresent);

        String imgpathfuture = "card" + FutureNum;
        int drawableIdfuture = getResources().getIdentifier(imgpathfuture, "drawable", getPackageName());
        image_futurecard.setImageResource(drawableIdfuture);

        // creating connection detector class instance
        cd = new ConnectionDetector(getApplicationContext());

        // get Internet status
        isInternetPresent = cd.isConnectingToInternet();

        // check for Internet status
        mDltdTarotCardNumber = StatusPreference.getCardoneValue(ThreeCardFullView.this) + ","
                + StatusPreference.getCardtwoValue(ThreeCardFullView.this) + ","
                + StatusPreference.getCardthreeValue(ThreeCardFullView.this);
        // The call object is created even when offline, so the refresh listener always has one to
        // send through later.
        mThreeCardReadingApiCall = new ThreeCardReadingApiCall(this);
        if (isInternetPresent) {
            mProgressBar.setVisibility(View.VISIBLE);
            // The progress bar stays visible until onThreeCardReadingApiSuccess or onError hides
            // it.
            mThreeCardReadingApiCall.getThreeCardReadingApiCall(mDltdTarotCardNumber, CardReadingEnum.THREECARD.getCardReadingId());
        } else {
            // Internet connection is not present
            mNoInternetLinear.setVisibility(View.VISIBLE);
            // Offline: the retry panel replaces the header area until a refresh succeeds.
            mHeaderLayout.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(),
                    "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();
        }

        yourname.setText("''" + question.trim() + "''");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_menu:
                // CLEAR_TOP and CLEAR_TASK are added to drop the result screens from the back
                // stack on the way back to MainActivity.
                Intent intent = new Intent(ThreeCardFullView.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;

            case R.id.btn_sharemypredictions_set:
                try {

                    // On Android N and later the flagged fromHtml is used. Older versions only
                    // have the one-argument form. Both turn the view text into plain strings for
                    // sharing.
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
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My Three Card Tarot Reading");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Three Card Reading " +
                            "\nPast Card: " + textone +
                            "\nPresent Card: " + texttwo +
                            "\nFuture Card: " + textthree +
                            "-- \nCopyright \u00a9 Tarot Reading App");
                    shareIntent.setType("text/plain");
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    // The default handler in place when this instance was made, which its own handler replaces.
    private final Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Only an error whose class is exactly OutOfMemoryError, not a subclass, writes a heap dump to
     * a fixed external-storage path. A failed dump is printed and ignored, and the error is then
     * passed on.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        if (ex.getClass().equals(OutOfMemoryError.class)) {
            try {
                Debug.dumpHprofData("/sdcard/dump.hprof");
            } catch (IOException e1) {
                e1.printStackTrace();
            }

        }
        ex.printStackTrace();
        // Passed on, so the crash is still reported and ends the process.
        if (mDefaultHandler != null)
            mDefaultHandler.uncaughtException(thread, ex);

    }


    /**
     * Parses addtime as milliseconds and, after that delay on the current thread's looper, sets
     * task to "load". addtime must hold a valid integer string, or parseInt throws.
     */
    public void add() {

        myNum = Integer.parseInt(addtime);

        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> task = "load", myNum);
    }

    /**
     * Each returned card fills a slot by number. A match with card one goes to past, otherwise a
     * match with card two goes to present, and anything else goes to future. With cards
     * "5","12","40", bean 12 fills present and bean 40 falls through to future. If two chosen
     * numbers are equal, both beans match the earlier slot and the later bean overwrites it.
     */
    @Override
    public void onThreeCardReadingApiSuccess(ApiBaseResponse<ThreeCardReadingApiResponseBean> response) {
        mProgressBar.setVisibility(View.GONE);
        mNoInternetLinear.setVisibility(View.GONE);
        mHeaderLayout.setVisibility(View.VISIBLE);
        for (ThreeCardReadingApiResponseBean threeCardReadingApiResponseBean : response.getData()) {
            // The stored card values are parsed again for every bean. A value that is not an
            // integer would throw NumberFormatException here.
            if (threeCardReadingApiResponseBean.getTarotCardNumber() == Integer.parseInt(StatusPreference.getCardoneValue(ThreeCardFullView.this))) {
                htmlToText(text_cardone, threeCardReadingApiResponseBean.getPrediction());
                htmlToText(cardname_past, threeCardReadingApiResponseBean.getTarotCardEnName());
            } else if (threeCardReadingApiResponseBean.getTarotCardNumber() == Integer.parseInt(StatusPreference.getCardtwoValue(ThreeCardFullView.this))) {
                htmlToText(text_cardtwo, threeCardReadingApiResponseBean.getPrediction());
                htmlToText(cardname_present, threeCardReadingApiResponseBean.getTarotCardEnName());
            } else {
                htmlToText(text_cardthree, threeCardReadingApiResponseBean.getPrediction());
                htmlToText(cardname_future, threeCardReadingApiResponseBean.getTarotCardEnName());
            }
        }

    }

    /**
     * Renders server HTML into the view, choosing the fromHtml form that the running Android
     * version offers.
     */
    private void htmlToText(TextView textView, String data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(data, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(data));
        }
    }


    /**
     * Only the question is read here. The card numbers are read separately in onCreate.
     */
    private void saveCardDetails() {
        question = StatusPreference.getCardQuestionValue(this);
    }


    /**
     * Shows a full-width, title-less popup whose button starts an ACTION_SEND with a fixed subject
     * and no body text.
     */
    public void dialogbox() {
        final Dialog dialog = new Dialog(ThreeCardFullView.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sharemy_prediction_popup);

        sharemyprediction = (Button) dialog.findViewById(R.id.btn_sharemypredictions);
        Typeface font = Typeface.createFromAsset(getAssets(), "font/Roboto-Regular.ttf");
        sharemyprediction.setTypeface(font);

        dialog.show();
        Window window = dialog.getWindow();
        // The layout is set after show, once the dialog window exists, to stretch it to the screen
        // width.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sharemyprediction.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Tarrot Fortune");
            intent.setType("text/plain");
            startActivity(intent);
        });
    }

    @Override
    protected void onDestroy() {
        // Each native ad is destroyed only if one has arrived, since either may still be null when
        // the screen closes.
        super.onDestroy();
        // Loaded native ads are released with the screen.
        if (mNativeAd != null)
            mNativeAd.destroy();
        if (mSecondNativeAd != null)
            mSecondNativeAd.destroy();
        // Cancelling stops the pending reading request when the activity is destroyed.
        if (mThreeCardReadingApiCall != null) {
            mThreeCardReadingApiCall.cancelCall();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens TarotReading and finishes this screen, instead of returning to
        // whatever screen came before.
        Intent intent = new Intent(ThreeCardFullView.this, TarotReading.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onError(String message) {
        // The progress bar is hidden for every error. Only one exact message, compared
        // case-insensitively, shows the retry panel. Any other message keeps the header visible
        // with the reading text empty.
        mProgressBar.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(),
                message, Toast.LENGTH_LONG).show();
        if (message.equalsIgnoreCase("Internet connection is slow please try again.")) {
            mNoInternetLinear.setVisibility(View.VISIBLE);
            mHeaderLayout.setVisibility(View.GONE);
        } else {
            mNoInternetLinear.setVisibility(View.GONE);
            mHeaderLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Refresh checks the connection again and resends the same card list.
     */
    private View.OnClickListener onRefreshImageClick() {
        // Unlike the offline branch in onCreate, a failed check here only shows a toast and leaves
        // the panels as they are.
        return v -> {
            // Re-check the connection so a retry works once it is back
            isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent) {
                mProgressBar.setVisibility(View.VISIBLE);
                mThreeCardReadingApiCall.getThreeCardReadingApiCall(mDltdTarotCardNumber, CardReadingEnum.THREECARD.getCardReadingId());
            } else {
                // Internet connection is not present
                Toast.makeText(getApplicationContext(),
                        "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * A failed load is ignored, so the ad card keeps whatever its layout shows by default.
     */
    private void loadNativeAds() {
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, NATIVE_ADMOB_ID);
        adLoaderBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                populateNativeAdView(nativeAd);
            }
        });

        AdLoader adLoader = adLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

        // The load is asynchronous, and populateNativeAdView runs only when an ad arrives.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Fills the registered views with the ad's text, keeps the ad so onDestroy can destroy it, and
     * binds it last with setNativeAd after the assets are set.
     */
    private void populateNativeAdView(NativeAd nativeAd) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        // A missing icon is made INVISIBLE rather than GONE, so the layout keeps its space.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        mNativeAd = nativeAd;
        adView.setNativeAd(nativeAd);

    }

    /**
     * Same flow as loadNativeAds with the same ad unit, but the ad fills the second ad view.
     */
    private void loadSecondNativeAds() {
        AdLoader.Builder secondAdLoaderBuilder = new AdLoader.Builder(this, NATIVE_ADMOB_ID);
        secondAdLoaderBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                populateSecondNativeAdView(nativeAd);
            }
        });

        AdLoader adLoader = secondAdLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Mirrors populateNativeAdView for the second ad view and stores the ad in mSecondNativeAd, so
     * onDestroy can destroy it.
     */
    private void populateSecondNativeAdView(NativeAd nativeAd) {
        ((TextView) secondAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) secondAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) secondAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            secondAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) secondAdView.getIconView()).setImageDrawable(icon.getDrawable());
            secondAdView.getIconView().setVisibility(View.VISIBLE);
        }
        mSecondNativeAd = nativeAd;
        secondAdView.setNativeAd(nativeAd);
    }


}
