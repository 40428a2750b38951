/*
 * Shows a three-card love tarot reading: the card numbers and the question stored in
 * StatusPreference choose the card images and are sent to the love-card result API, and its
 * callback fills in the past, present and future text. onCreate wires the views, starts one banner
 * ad load and two native ad loads, and requests the results only if a connection is found. Without
 * a connection, the no-internet panel replaces the header until a tap on the refresh icon
 * succeeds. The success and error callbacks switch between those two panels and hide the progress
 * bar, the share button reads the filled card text back, and onDestroy destroys the native ads and
 * calls cancelCall.
 */
package tarot.fortuneteller.reading.java.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.view.View;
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
import tarot.fortuneteller.reading.services.lovecardresultapi.LoveCardResultApiInterface;
import tarot.fortuneteller.reading.services.lovecardresultapi.lovecardresultapicall.LoveCardResultApiCall;
import tarot.fortuneteller.reading.services.lovecardresultapi.lovecardresultapiresponsebean.LoveCardResultApiResponseApiBean;
import tarot.fortuneteller.reading.utils.CardReadingEnum;
import tarot.fortuneteller.reading.utils.StatusPreference;

/**
 * The activity is also the click listener, the target of the API result callbacks and a
 * process-wide uncaught exception handler.
 */
public class LoveTarotReading extends BaseActivity implements View.OnClickListener, Thread.UncaughtExceptionHandler, LoveCardResultApiInterface {
    private static final String ADMOB_APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    /**
     * Ad unit used by both native ad loaders.
     */
    private static final String NATIVE_ADMOB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * PastNum, PresentNum and FutureNum hold the card numbers as the strings read from
     * StatusPreference.
     */
    private String image_past, image_present, image_future, PastNum, PresentNum, FutureNum;
    private String cardonetext, cardtwotext, cardthreetext;
    private TextView text1, text2, text3, cardname_past, cardname_present, cardname_future,
            yourquestion, yourname;

    private TextView text_cardone,text_cardtwo,text_cardthree;

    private ImageView image_pastcard, image_presentcard, image_futurecard;
    private Button back_menu;
    private int myNum;
    private String question;
    private String textone, texttwo, textthree;
    /**
     * task is set to "notload" in onCreate and becomes "load" once the delay started by add has
     * passed.
     */
    private String addtime, task, dynamiclink;
    private String back;
    private ProgressDialog pDialog;
    private URL url;
    private Button btn_sharemypredictions_set;
    private ScrollView scroll;
    private Boolean isInternetPresent = false;
    private ConnectionDetector cd;
    private String cardname_past_string, cardname_present_string, cardname_future_string;
    /**
     * The three stored card numbers joined by commas, which is the form sent to the result API.
     */
    private String mDltdTarotCardNumber;
    private LoveCardResultApiCall mLoveCardResultApiCall;
    private TextView noarrow_header_text;
    private NativeAdView adView;
    private NativeAdView secondAdView;
    /**
     * These are kept so onDestroy can destroy them, and each stays null until its load succeeds.
     */
    private NativeAd mNativeAd, mSecondNativeAd;
    private LinearLayout mNoInternetLinear;
    private LinearLayout mHeaderLayout;
    private ProgressBar mProgessBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_tarot_fullview);
        task = "notload";
        mProgessBar = findViewById(R.id.progress_bar);
        // setDefaultUncaughtExceptionHandler is static, so this replaces the handler for every
        // thread in the process, not just this one. The new instance captures the previous default
        // in its mDefaultHandler field while it is being constructed.
        Thread.currentThread().setDefaultUncaughtExceptionHandler(new LoveTarotReading());
        mNoInternetLinear =  findViewById(R.id.no_internet_linear);
        mHeaderLayout =  findViewById(R.id.headerlayout);
        ImageView mRefreshContentImageView =  findViewById(R.id.refresh_content_imageview);

        // The asset views are registered before the load starts, because populateNativeAdView
        // reads them back through getHeadlineView and the other getters and casts them.
        adView =  findViewById(R.id.first_ad_view);
        adView.setHeadlineView(adView.findViewById(R.id.first_ad_headline));
        adView.setBodyView(adView.findViewById(R.id.first_ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.first_ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.first_ad_icon));
        loadNativeAds();

        secondAdView =  findViewById(R.id.second_ad_view);
        secondAdView.setHeadlineView(secondAdView.findViewById(R.id.second_ad_headline));
        secondAdView.setBodyView(secondAdView.findViewById(R.id.second_ad_body));
        secondAdView.setCallToActionView(secondAdView.findViewById(R.id.second_ad_call_to_action));
        secondAdView.setIconView(secondAdView.findViewById(R.id.second_ad_icon));
        loadSecondNativeAds();

        noarrow_header_text = (TextView) findViewById(R.id.noarrow_header_text);
        String header = StatusPreference.getHeaderTitle(LoveTarotReading.this);
        noarrow_header_text.setText(header);
        scroll = (ScrollView) findViewById(R.id.scrollview_1);
        text_cardone =  findViewById(R.id.text_cardone);
        text_cardtwo =  findViewById(R.id.text_cardtwo);
        text_cardthree =  findViewById(R.id.text_cardthree);
        yourquestion =  findViewById(R.id.yourquestion);
        yourname =  findViewById(R.id.yourname);
        cardname_past =  findViewById(R.id.cardname_past);
        cardname_present =  findViewById(R.id.cardname_present);
        cardname_future =  findViewById(R.id.cardname_future);

        image_pastcard =  findViewById(R.id.image_pastcard);
        image_presentcard =  findViewById(R.id.image_presentcard);
        image_futurecard =  findViewById(R.id.image_futurecard);
        btn_sharemypredictions_set = (Button) findViewById(R.id.btn_sharemypredictions_set);
        btn_sharemypredictions_set.setOnClickListener(this);
        back_menu =  findViewById(R.id.back_menu);
        back_menu.setOnClickListener(this);
        text1 =  findViewById(R.id.text1);
        text2 =  findViewById(R.id.text2);
        text3 =  findViewById(R.id.text3);
        AdView mAdView =  findViewById(R.id.adView);
        // Only the banner request carries the G max content rating extra; the native ad requests
        // go out without it.
        try {
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "G");

            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            mAdView.loadAd(adRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
        Typeface type_RobotoRegular = Typeface.createFromAsset(this.getAssets(),
                "font/Roboto-Regular.ttf");
        back_menu.setTypeface(type_RobotoRegular);

        Typeface type_RobotoLight = Typeface.createFromAsset(this.getAssets(),
                "font/Roboto-Light.ttf");
        text_cardone.setTypeface(type_RobotoLight);
        text_cardtwo.setTypeface(type_RobotoLight);
        text_cardthree.setTypeface(type_RobotoLight);
        yourquestion.setTypeface(type_RobotoLight);
        yourname.setTypeface(type_RobotoLight);
        text1.setTypeface(type_RobotoLight);
        text2.setTypeface(type_RobotoLight);
        text3.setTypeface(type_RobotoLight);
        noarrow_header_text.setTypeface(type_RobotoLight);

        // This must run before the question is shown at the end of onCreate, or question would
        // still be null there.
        saveCardDetails();
        PastNum =  StatusPreference.getCardoneValue(LoveTarotReading.this);
        PresentNum =  StatusPreference.getCardtwoValue(LoveTarotReading.this);
        FutureNum =  StatusPreference.getCardthreeValue(LoveTarotReading.this);

        // The drawable name is "card" followed by the stored number, so "12" gives card12.
        // getIdentifier returns 0 when no drawable has that name.
        String pastCardIndetifier = "card" + PastNum;
        int past_card_resourceId = getResources().getIdentifier(pastCardIndetifier, "drawable", this.getPackageName());
        image_pastcard.setImageResource(past_card_resourceId);

        String presentCardIndentifier = "card" + PresentNum;
        int present_card_resourceId = getResources().getIdentifier(presentCardIndentifier, "drawable", this.getPackageName());
        image_presentcard.setImageResource(present_card_resourceId);

        String futureCardIndentifier = "card" + FutureNum;
        int future_card_resourceId = getResources().getIdentifier(futureCardIndentifier, "drawable", this.getPackageName());
        image_futurecard.setImageResource(future_card_resourceId);

        cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is checked only once here, while the refresh listener checks again on each
        // tap.
        isInternetPresent = cd.isConnectingToInternet();
        mLoveCardResultApiCall = new LoveCardResultApiCall(LoveTarotReading.this);
        // For example, cards 12, 5 and 40 give "12,5,40".
        mDltdTarotCardNumber = StatusPreference.getCardoneValue(LoveTarotReading.this) + "," + StatusPreference.getCardtwoValue(LoveTarotReading.this)
                + "," + StatusPreference.getCardthreeValue(LoveTarotReading.this);
        // A refresh repeats the same request with the same card string, and a successful reply
        // hides the no-internet panel again.
        mRefreshContentImageView.setOnClickListener(v -> {
            if (cd.isConnectingToInternet()) {
                mProgessBar.setVisibility(View.VISIBLE);
                mLoveCardResultApiCall.getLoveCardResult(mDltdTarotCardNumber, CardReadingEnum.LOVECARD.getCardReadingId());
            } else {
                Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();
            }
        });

        // Without a connection no request is made, so the card text stays empty until a refresh
        // succeeds.
        if (isInternetPresent) {
            mProgessBar.setVisibility(View.VISIBLE);
            mLoveCardResultApiCall.getLoveCardResult(mDltdTarotCardNumber,CardReadingEnum.LOVECARD.getCardReadingId());
        } else {
            Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();
            mNoInternetLinear.setVisibility(View.VISIBLE);
            mHeaderLayout.setVisibility(View.GONE);
        }
        // The question is shown wrapped in two single quotes on each side.
        yourname.setText("''" + question + "''");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Returns to MainActivity, where CLEAR_TOP removes any activities above an existing
            // MainActivity, and closes this screen.
            case R.id.back_menu:
                Intent i = new Intent(LoveTarotReading.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
                break;
            case R.id.btn_sharemypredictions_set:
                // The card views already hold text rendered from HTML. toString drops its styling,
                // and the result is parsed by Html.fromHtml again and flattened into plain strings
                // for the share body.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                         textone = String.valueOf(Html.fromHtml(text_cardone.getText().toString(), Html.FROM_HTML_MODE_LEGACY));
                         texttwo = String.valueOf(Html.fromHtml(text_cardtwo.getText().toString(), Html.FROM_HTML_MODE_LEGACY));
                         textthree = String.valueOf(Html.fromHtml(text_cardthree.getText().toString(), Html.FROM_HTML_MODE_LEGACY));

                    } else {
                         textone = String.valueOf(Html.fromHtml(text_cardone.getText().toString()));
                         texttwo = String.valueOf(Html.fromHtml(text_cardtwo.getText().toString()));
                         textthree = String.valueOf(Html.fromHtml(text_cardthree.getText().toString()));
                    }
                    // The text is sent with ACTION_SEND as text/plain through a chooser. If any
                    // step throws, the exception is printed and nothing is shared.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My Love Tarot Reading");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Love Tarot Reading " +
                            "\nPast Card: " + textone + "\nPresent Card: " + texttwo + "\nFuture Card: " + textthree + "--" + "\nCopyright © Tarot Reading App");
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, "Share via"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    // The default handler in place when this instance was made, which its own handler replaces.
    private final Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (ex.getClass().equals(OutOfMemoryError.class)) {
            try {
                // equals means subclasses of OutOfMemoryError do not trigger the heap dump. Other
                // throwables are only printed before being passed on.
                Debug.dumpHprofData(Environment.getExternalStorageDirectory().getPath() + "/dump.hprof");

            } catch (IOException e) {
                // A failed dump is only printed, so the throwable is still forwarded below.
                e.printStackTrace();

            }
        }
        ex.printStackTrace();
        // Passed on, so the crash is still reported and ends the process.
        if (mDefaultHandler != null)
            mDefaultHandler.uncaughtException(thread, ex);
    }

    /**
     * addtime is parsed as a delay in milliseconds, and parseInt throws NumberFormatException if
     * it is null or not a number. The no-argument Handler binds to the calling thread's Looper, so
     * add must be called from a thread that has one, such as the main thread.
     */
    public void add() {
        myNum = Integer.parseInt(addtime);
        Handler handler = new Handler();
        handler.postDelayed(() -> task = "load",myNum);
    }

    @Override
    public void onLoveCardResultSuccess(ApiBaseResponse<LoveCardResultApiResponseApiBean> apiResponse){
        mProgessBar.setVisibility(View.GONE);
        mNoInternetLinear.setVisibility(View.GONE);
        mHeaderLayout.setVisibility(View.VISIBLE);

        for(LoveCardResultApiResponseApiBean mLoveCardResultApiResponseApiBean : apiResponse.getData()){
            if(mLoveCardResultApiResponseApiBean.getTarotCardNumber() == Integer.parseInt(StatusPreference.getCardoneValue(LoveTarotReading.this))){
                htmlToText(text_cardone,mLoveCardResultApiResponseApiBean.getPrediction());
                htmlToText(cardname_past,mLoveCardResultApiResponseApiBean.getTarotCardEnName());
            } else if (mLoveCardResultApiResponseApiBean.getTarotCardNumber() == Integer.parseInt(StatusPreference.getCardtwoValue(LoveTarotReading.this))){
                htmlToText(text_cardtwo,mLoveCardResultApiResponseApiBean.getPrediction());
                htmlToText(cardname_present,mLoveCardResultApiResponseApiBean.getTarotCardEnName());
            } else {
                htmlToText(text_cardthree,mLoveCardResultApiResponseApiBean.getPrediction());
                htmlToText(cardname_future,mLoveCardResultApiResponseApiBean.getTarotCardEnName());
            }
        }
    }
    /**
     * Renders the HTML string into the view, using the flag overload of Html.fromHtml on API 24
     * and later and the one-argument form below that.
     */
    private void htmlToText(TextView mTextView,String htmlTxt){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mTextView.setText(Html.fromHtml(htmlTxt, Html.FROM_HTML_MODE_LEGACY));

        } else {
            mTextView.setText(Html.fromHtml(htmlTxt));
        }
    }
    /**
     * Only the question is read here; the card numbers are read separately in onCreate.
     */
    private void saveCardDetails(){
        question = StatusPreference.getCardQuestionValue(LoveTarotReading.this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loaded native ads are released with the screen.
        if (mNativeAd != null)
            mNativeAd.destroy();
        if (mSecondNativeAd != null)
            mSecondNativeAd.destroy();
        // cancelCall is invoked on the result call because the activity that receives its
        // callbacks is going away.
        if(mLoveCardResultApiCall != null){
            mLoveCardResultApiCall.cancelCall();
        }
    }

    /**
     * Opens TarotReading and finishes this screen instead of simply returning to the screen below
     * it. super then runs on an activity that is already finishing.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(LoveTarotReading.this,TarotReading.class));
        finish();
        super.onBackPressed();
    }

    @Override
    public void onError(String message) {
        mProgessBar.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_LONG).show();
        if(message.equalsIgnoreCase("Internet connection is slow please try again.")){
            mNoInternetLinear.setVisibility(View.VISIBLE);
            mHeaderLayout.setVisibility(View.GONE);
        } else {
            mNoInternetLinear.setVisibility(View.GONE);
            mHeaderLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Builds a loader for one native ad with the shared unit id, and the loaded ad is delivered
     * later to populateNativeAdView. A failed load does nothing, so the view is not filled.
     */
    private void loadNativeAds() {

        AdLoader adLoader = new AdLoader.Builder(this, NATIVE_ADMOB_ID)
                .forNativeAd(this::populateNativeAdView)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()

                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Fills in the headline, body and button text, casting each registered view to the widget type
     * the layout uses for it.
     */
    private void populateNativeAdView(NativeAd nativeAd){
        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
        ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        // A missing icon is made INVISIBLE rather than GONE, so it keeps its space in the ad
        // layout.
        if(icon == null)
        {
            adView.getIconView().setVisibility(View.INVISIBLE);
        }
        else
        {
            ((ImageView)adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // The ad is stored so that onDestroy can destroy it, and setNativeAd is called last, after
        // every asset view has been filled.
        mNativeAd = nativeAd;
        adView.setNativeAd(nativeAd);
    }

    /**
     * Works like loadNativeAds, with the same unit id and the same empty failure handling, but
     * delivers the ad to populateSecondNativeAdView.
     */
    private void loadSecondNativeAds() {

        AdLoader adLoader = new AdLoader.Builder(this, NATIVE_ADMOB_ID)
                .forNativeAd(this::populateSecondNativeAdView)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()

                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Mirrors populateNativeAdView for secondAdView, and the ad it stores in mSecondNativeAd is
     * the one onDestroy destroys.
     */
    private void populateSecondNativeAdView(NativeAd nativeAd){
        ((TextView)secondAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView)secondAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button)secondAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        // Here too a missing icon keeps its space by being made INVISIBLE.
        if(icon == null)
        {
            secondAdView.getIconView().setVisibility(View.INVISIBLE);
        }
        else
        {
            ((ImageView)secondAdView.getIconView()).setImageDrawable(icon.getDrawable());
            secondAdView.getIconView().setVisibility(View.VISIBLE);
        }

        mSecondNativeAd = nativeAd;
        secondAdView.setNativeAd(nativeAd);
    }
}
