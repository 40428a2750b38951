/*
 * Shows a three-card wellness tarot reading. It takes the three chosen card numbers and the
 * question from StatusPreference, shows each card's drawable, then requests the predictions
 * through ThreeCardReadingApiCall and fills the past, present and future texts when the success
 * callback arrives. The network state decides between a progress bar and a no-internet panel, and
 * the refresh image retries the same request. Two native ads and a banner load alongside. The
 * native ads and the pending API call are released in onDestroy.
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
import tarot.fortuneteller.reading.services.threecardreadingapi.ThreeCardReadingApiInterface;
import tarot.fortuneteller.reading.services.threecardreadingapi.threecardreadingapicall.ThreeCardReadingApiCall;
import tarot.fortuneteller.reading.services.threecardreadingapi.threecardreadingapiresponsebean.ThreeCardReadingApiResponseBean;
import tarot.fortuneteller.reading.utils.CardReadingEnum;
import tarot.fortuneteller.reading.utils.StatusPreference;

/**
 * Serves as the callback target for ThreeCardReadingApiCall's success and error results, the click
 * listener for the menu and share buttons, and an uncaught-exception handler.
 */
public class WellnessTarotReading extends BaseActivity implements
        View.OnClickListener, Thread.UncaughtExceptionHandler,
        ThreeCardReadingApiInterface   {

    private String cardname_past_string, cardname_present_string,
            cardname_future_string;
    int myNum;
    private ScrollView scroll;

    private ImageView image_pastcard, image_presentcard, image_futurecard;
    private Button back_menu,btn_sharemypredictions_set;
    private TextView yourname,noarrow_header_text;

    private TextView text_cardone, text_cardtwo, text_cardthree;

    private String textone, texttwo, textthree, PastNum, PresentNum, FutureNum;

    private String question, back;

    private TextView cardname_past, cardname_present, cardname_future;

    private TextView yourquestion, text1, text2, text3;
    private String image_past, image_present, image_future, dynamiclink,
            cardonetext, cardtwotext, cardthreetext;
    private Button sharemyprediction;
    private ProgressDialog pDialog;
    URL url;
    private String task, addtime, a;
    private ConnectionDetector cd;
    private Boolean isInternetPresent = false;
    private String mDltdTarotCardNumber;
    private ProgressBar mProgressBar;
    /**
     * Created in onCreate with this activity as its callback target, reused by the refresh image,
     * and cancelled in onDestroy.
     */
    private ThreeCardReadingApiCall mThreeCardReadingApiCall;
    private LinearLayout mNoInternetLinear,mHeaderLayout;

    private static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    private static final String NATIVE_ADMOB_ID = "ca-app-pub-0000000000000000/0000000000";

    private NativeAdView adView;
    private NativeAdView secondAdView;
    private NativeAd mNativeAd, mSecondNativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wellness_tarot_fullview);

        // native ads
        adView = (NativeAdView) findViewById(R.id.ad_view);

        // Set headline view here.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));

        // Set body view here.
        adView.setBodyView(adView.findViewById(R.id.ad_body));

        // Set call to action view here.
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // Set icon view here.
        adView.setIconView(adView.findViewById(R.id.ad_icon));

        // Starts only after the headline, body, call-to-action and icon views are registered
        // above, because populateNativeAdView reads them back through the getters and casts them
        // to TextView, Button and ImageView.
        loadNativeAds();

        // native second ads
        secondAdView = (NativeAdView) findViewById(R.id.second_ad_view);

        // Set headline view here.
        secondAdView.setHeadlineView(secondAdView.findViewById(R.id.second_ad_headline));

        // Set body view here.
        secondAdView.setBodyView(secondAdView.findViewById(R.id.second_ad_body));

        // Set call to action view here.
        secondAdView.setCallToActionView(secondAdView.findViewById(R.id.second_ad_call_to_action));
        // Set icon view here.
        secondAdView.setIconView(secondAdView.findViewById(R.id.second_ad_icon));

        // Same ordering as the first ad: the second container's asset views are registered before
        // its load begins.
        loadSecondNativeAds();

        mProgressBar = findViewById(R.id.progress_bar);
        ImageView image = findViewById(R.id.refresh_content_imageview);
        image.setOnClickListener(onRefreshImageClick());
        mNoInternetLinear = (LinearLayout) findViewById(R.id.no_internet_linear);
        mHeaderLayout = (LinearLayout) findViewById(R.id.header);

        // Holds "notload" until add() switches it to "load" after its delay.
        task = "notload";

        // Installs a new instance as the process-wide default handler. When that instance was
        // constructed it captured the previous default in mDefaultHandler, so its
        // uncaughtException still passes each crash on.
        Thread.currentThread().setDefaultUncaughtExceptionHandler(
                new WellnessTarotReading());
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = null;
        try{
            Bundle extras = new Bundle();
            // The "G" max_ad_content_rating extra limits the banner to general-audience ads. Any
            // failure while building or loading is printed, and the screen carries on without the
            // banner.
            extras.putString("max_ad_content_rating", "G");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            mAdView.loadAd(adRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
        noarrow_header_text = (TextView) findViewById(R.id.noarrow_header_text);
        String header_text = StatusPreference.getHeaderTitle(this);
        noarrow_header_text.setText(header_text);

        scroll = (ScrollView) findViewById(R.id.scrollview_1);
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
        btn_sharemypredictions_set=(Button) findViewById(R.id.btn_sharemypredictions_set);
        btn_sharemypredictions_set.setOnClickListener(this);

        back_menu = (Button) findViewById(R.id.back_menu);
        back_menu.setOnClickListener(this);

        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);

        Typeface regularTypeface = Typeface.createFromAsset(getAssets(),
                "font/Roboto-Regular.ttf");

        back_menu.setTypeface(regularTypeface);

        Typeface lightTypeface = Typeface.createFromAsset(getAssets(),
                "font/Roboto-Light.ttf");

        text_cardone.setTypeface(lightTypeface);
        text_cardtwo.setTypeface(lightTypeface);
        text_cardthree.setTypeface(lightTypeface);
        yourquestion.setTypeface(lightTypeface);
        yourname.setTypeface(lightTypeface);
        text1.setTypeface(lightTypeface);
        text2.setTypeface(lightTypeface);
        text3.setTypeface(lightTypeface);
        noarrow_header_text.setTypeface(lightTypeface);
        // Must run before yourname is filled at the end of onCreate, since it is what loads
        // question.
        saveCardDetails();

        PastNum = StatusPreference.getCardoneValue(this);
        PresentNum = StatusPreference.getCardtwoValue(this);
        FutureNum = StatusPreference.getCardthreeValue(this);

        // Card art is looked up by name, so a stored number "5" resolves to the drawable "card5".
        // getIdentifier returns 0 when no drawable has that name.
        String imageNamePast = "card" + PastNum;
        int imageResourcePast  = getResources().getIdentifier(imageNamePast, "drawable", getPackageName());
        image_pastcard.setImageResource(imageResourcePast);

        String imageNamePresent = "card" + PresentNum;
        int imageResourcePresent = getResources().getIdentifier(imageNamePresent, "drawable", getPackageName());
        image_presentcard.setImageResource(imageResourcePresent);

        String imageNameFuture = "card" + FutureNum;
        int imageResourceFuture = getResources().getIdentifier(imageNameFuture, "drawable", getPackageName());
        image_futurecard.setImageResource(imageResourceFuture);

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        // Comma-joined card numbers sent to the API, for example "5,12,40" for stored values 5, 12
        // and 40. Built once here and reused by every refresh retry.
        mDltdTarotCardNumber = StatusPreference.getCardoneValue(this) + "," + StatusPreference.getCardtwoValue(this) + "," + StatusPreference.getCardthreeValue(this);

        mThreeCardReadingApiCall = new ThreeCardReadingApiCall(this);
        // With a connection, the progress bar stays visible until onThreeCardReadingApiSuccess or
        // onError hides it. Without one, the no-internet panel replaces the header until a refresh
        // succeeds.
        if (isInternetPresent) {
            mProgressBar.setVisibility(View.VISIBLE);
            mThreeCardReadingApiCall.getThreeCardReadingApiCall(mDltdTarotCardNumber,CardReadingEnum.WELLNESSCARD.getCardReadingId());
        } else {
            Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();
            mNoInternetLinear.setVisibility(View.VISIBLE);
            mHeaderLayout.setVisibility(View.GONE);
        }
        // Each side gets two single quotes, so a question Love? shows as ''Love?''. String
        // concatenation turns a null question into ''null''.
        yourname.setText("''" + question + "''");

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_menu:
                Intent intent = new Intent(this,
                        MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // finish() removes this reading so it is not left behind the main menu.
                finish();
                break;
            case R.id.btn_sharemypredictions_set:
                try{
                    // The flagged fromHtml exists from Android N (API 24), and older releases use
                    // the one-argument form. Re-parsing the displayed text as HTML reduces it to
                    // plain text for the share body.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textone = String.valueOf(Html.fromHtml(text_cardone.getText().toString(),Html.FROM_HTML_MODE_LEGACY));
                        texttwo   = String.valueOf(Html.fromHtml(text_cardtwo.getText().toString(),Html.FROM_HTML_MODE_LEGACY));
                        textthree = String.valueOf(Html.fromHtml(text_cardthree.getText().toString(),Html.FROM_HTML_MODE_LEGACY));
                    }
                    else{
                        textone = String.valueOf(Html.fromHtml(text_cardone.getText().toString()));
                        texttwo   = String.valueOf(Html.fromHtml(text_cardtwo.getText().toString()));
                        textthree = String.valueOf(Html.fromHtml(text_cardthree.getText().toString()));
                    }

                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "My Wellness Tarot Reading");
                    // The three predictions come from the text views, so they are empty if the API
                    // has not answered yet.
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "Wellness Tarot Reading \nPast Card: "+textone +"\nPresent Card: "+texttwo+"\nFuture Card: "+textthree+"--\nCopyright © Tarot Reading App");
                    sharingIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));

                } catch (Exception e) {
                    // A failure building or starting the chooser is only printed, so the tap never
                    // crashes the screen.
                    e.printStackTrace();
                }
                break;
        }
    }

    // The default handler in place when this instance was made, which its own handler replaces.
    private final Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Runs for any thread's uncaught throwable once installed. The exact-class check matches
     * OutOfMemoryError itself, writes the heap to a fixed path, and prints any IOException from
     * the dump without stopping the crash handling.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // Dump the heap when running out of memory
        if (e.getClass().equals(OutOfMemoryError.class)) {
            try {
                Debug.dumpHprofData("/sdcard/dump.hprof");
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        e.printStackTrace();
        // Passed on, so the crash is still reported and ends the process.
        if (mDefaultHandler != null)
            mDefaultHandler.uncaughtException(thread, e);
    }

    /**
     * Parses addtime as a delay in milliseconds and posts the switch of task to "load" on the
     * calling thread's looper. addtime must hold a decimal integer, or parseInt throws
     * NumberFormatException.
     */
    public void add() {

        myNum = Integer.parseInt(addtime);
        Handler handler = new Handler();
        handler.postDelayed(() -> task = "load", myNum);
    }

    @Override
    public void onThreeCardReadingApiSuccess(ApiBaseResponse<ThreeCardReadingApiResponseBean> response) {
        mProgressBar.setVisibility(View.GONE);
        mNoInternetLinear.setVisibility(View.GONE);
        mHeaderLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < response.getData().size(); i++) {
            // The stored values are re-read and parsed for every entry, so a non-numeric stored
            // value throws NumberFormatException here.
            if (response.getData().get(i).getTarotCardNumber() == Integer.parseInt(StatusPreference.getCardoneValue(this))) {
                htmlToText(text_cardone,response.getData().get(i).getPrediction());
                htmlToText(cardname_past,response.getData().get(i).getTarotCardEnName());
            } else if (response.getData().get(i).getTarotCardNumber() == Integer.parseInt(StatusPreference.getCardtwoValue(this))) {
                htmlToText(text_cardtwo,response.getData().get(i).getPrediction());
                htmlToText(cardname_present,response.getData().get(i).getTarotCardEnName());
            } else {
                htmlToText(text_cardthree,response.getData().get(i).getPrediction());
                htmlToText(cardname_future,response.getData().get(i).getTarotCardEnName());
            }
        }
    }

    /**
     * Predictions and card names can both carry HTML markup, which is rendered as styled text. It
     * uses the same API-level split as the share button.
     */
    private void htmlToText(TextView textView,String text) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(text,Html.FROM_HTML_MODE_LEGACY));
        }
        else{
            textView.setText(Html.fromHtml(text));
        }
    }

    /**
     * Loads the stored question into the question field, which onCreate later shows in yourname.
     */
    private void saveCardDetails() {
        question = StatusPreference.getCardQuestionValue(this);

    }

    /**
     * Shows a full-width popup whose button sends a plain-text share intent carrying only a
     * subject. The width is applied to the dialog's window after show(), so the popup spans the
     * screen while its height follows its content.
     */
    public void dialogbox() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sharemy_prediction_popup);
        sharemyprediction = (Button) dialog
                .findViewById(R.id.btn_sharemypredictions);
        Typeface lightTypeface = Typeface.createFromAsset(getAssets(),
                "font/Roboto-Regular.ttf");

        sharemyprediction.setTypeface(lightTypeface);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);
        sharemyprediction.setOnClickListener(v -> {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Tarrot Fortune");
            sharingIntent.setType("text/plain");
            startActivity(sharingIntent);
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
        // Cancelling the pending request ends the helper's work together with the screen it
        // reports to.
        if (mThreeCardReadingApiCall != null) {
            mThreeCardReadingApiCall.cancelCall();
        }
    }

    @Override
    public void onBackPressed() {
        Intent in = new Intent(this, TarotReading.class);
        startActivity(in);
        finish();
    }

    @Override
    public void onError(String errorMessage) {
        mProgressBar.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        // Only the exact slow-connection message, compared ignoring case, brings back the
        // no-internet panel and its refresh image. Any other error keeps the header visible, and
        // the message appears only in the long toast.
        if (errorMessage.equalsIgnoreCase("Internet connection is slow please try again.")) {
            mNoInternetLinear.setVisibility(View.VISIBLE);
            mHeaderLayout.setVisibility(View.GONE);
        } else {
            mNoInternetLinear.setVisibility(View.GONE);
            mHeaderLayout.setVisibility(View.VISIBLE);
        }
    }

    private View.OnClickListener onRefreshImageClick() {
        return view -> {
            // Re-check the connection so a retry works once it is back
            isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent) {
                mProgressBar.setVisibility(View.VISIBLE);
                // Sends the same card list and reading id as onCreate. Each tap while online
                // starts a new request and shows the progress bar again.
                mThreeCardReadingApiCall.getThreeCardReadingApiCall(mDltdTarotCardNumber,CardReadingEnum.WELLNESSCARD.getCardReadingId());
            } else {
                Toast.makeText(getApplicationContext(),"Internet Connection is not Available!",Toast.LENGTH_SHORT).show();
            }
        };
    }

    private void loadNativeAds() {
        // Both loaders use the same native unit id. A failed load is ignored, leaving the
        // container without ad content.
        AdLoader.Builder builder = new AdLoader.Builder(this, NATIVE_ADMOB_ID);
        AdLoader adLoader = builder.forNativeAd(
                this::populateNativeAdView)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Fills the text assets and keeps the icon slot's space with INVISIBLE when the ad has no
     * icon. It stores the ad so onDestroy can release it, and then binds it to the container with
     * setNativeAd.
     */
    private void populateNativeAdView(NativeAd nativeAd) {
        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
        ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView)adView.getIconView()).setImageDrawable(
                    icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        mNativeAd = nativeAd;
        adView.setNativeAd(nativeAd);
    }

    /**
     * Mirrors loadNativeAds for the second container, with populateSecondNativeAdView as the
     * callback.
     */
    private void loadSecondNativeAds() {
        AdLoader.Builder builder = new AdLoader.Builder(this, NATIVE_ADMOB_ID);
        AdLoader adLoader = builder.forNativeAd(
                this::populateSecondNativeAdView)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Same steps as populateNativeAdView, applied to secondAdView and kept in mSecondNativeAd for
     * onDestroy.
     */
    private void populateSecondNativeAdView(NativeAd nativeAd) {
        ((TextView)secondAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView)secondAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button)secondAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            secondAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView)secondAdView.getIconView()).setImageDrawable(
                    icon.getDrawable());
            secondAdView.getIconView().setVisibility(View.VISIBLE);
        }
        mSecondNativeAd = nativeAd;
        secondAdView.setNativeAd(nativeAd);
    }

}
