/*
 * Shows the full one-card reading for the card number stored in StatusPreference, passing this
 * activity to SingleCardApiCall as the callback target. onCreate wires the layout, loads a banner
 * and two native ads, and draws the card image. When a connection is found it shows the spinner
 * and starts the request; otherwise it shows the no-internet panel, whose refresh icon retries.
 * onSingleCardApiSuccess splits the prediction into two text blocks and sets the card name, while
 * onError hides the spinner and picks which panel to show. onDestroy releases the ads and cancels
 * the call.
 */
package tarot.fortuneteller.reading.java.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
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
import java.util.List;

import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.services.ApiBaseResponse;
import tarot.fortuneteller.reading.services.ConnectionDetector;
import tarot.fortuneteller.reading.services.singlecardapi.SingleCardApiInterface;
import tarot.fortuneteller.reading.services.singlecardapi.singlecardapicall.SingleCardApiCall;
import tarot.fortuneteller.reading.services.singlecardapi.singlecardapiresponsebean.SingleCardApiResponseBean;
import tarot.fortuneteller.reading.utils.CardReadingEnum;
import tarot.fortuneteller.reading.utils.StatusPreference;

/**
 * The activity is also the click listener for both buttons, a thread exception handler and the
 * callback target of the single-card request.
 */
public class SingleCardReadingFullView extends BaseActivity implements View.OnClickListener, Thread.UncaughtExceptionHandler, SingleCardApiInterface {

    private TextView card_viewer_name, card_textview, single_card_prediction, singleCardPredictionSecond, header_text, hi;
    private String text, name_text, singlenumber, image_sindlecard, singlecardtext, textone, back, dynamiclink, task, cardname_string, addtime;
    private URL url;
    private ScrollView scroll;
    private Button tarot_revelation_btn, back_menu;
    private int myNum;
    private ImageView image_singlecard_selectview;
    private ConnectionDetector cd;
    private Boolean isInternetPresent = false;
    private SingleCardApiCall mSingleCardApiCall;

    private ProgressBar mProgressBar;
    private LinearLayout mNoInternetLinear, mHeaderLayout;
    private ProgressDialog pDialog;

    private static final String NATIVE_ADMOB_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    private NativeAdView adView,secondAdView;
    private NativeAd mNativeAd, mSecondNativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_card_reading_fullview);

        // The asset views are registered before loadNativeAds runs because populateNativeAdView
        // reads them back through getHeadlineView and the other getters when an ad arrives.
        adView = (NativeAdView) findViewById(R.id.ad_view);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        loadNativeAds();

        // Same setup for the second native slot, with its own ids, view and NativeAd field, so the
        // two ads are filled and destroyed independently.
        secondAdView = (NativeAdView) findViewById(R.id.second_ad_view);
        secondAdView.setHeadlineView(secondAdView.findViewById(R.id.second_ad_headline));
        secondAdView.setBodyView(secondAdView.findViewById(R.id.second_ad_body));
        secondAdView.setCallToActionView(secondAdView.findViewById(R.id.second_ad_call_to_action));
        secondAdView.setIconView(secondAdView.findViewById(R.id.second_ad_icon));
        loadSecondNativeAds();

        mProgressBar = findViewById(R.id.progress_bar);

        // This local banner AdView shadows the adView field, which stays the first native ad view.
        AdView adView = findViewById(R.id.adView);

        try {
            Bundle extras = new Bundle();
            // The extra caps the banner's content rating at G; only this banner request carries
            // it, and the native ad requests are built without extras.
            extras.putString("max_ad_content_rating", "G");
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            adView.loadAd(adRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }

        mNoInternetLinear = findViewById(R.id.no_internet_linear);
        mHeaderLayout = findViewById(R.id.headerlayout);
        ImageView mRefreshImageView = findViewById(R.id.refresh_content_imageview);
        mRefreshImageView.setOnClickListener(onRefreshImageClick());

        task = "notload";

        Thread.currentThread();
        Thread
                .setDefaultUncaughtExceptionHandler(new SingleCardReadingFullView());


        /*Main Elements*/

        card_viewer_name = findViewById(R.id.card_viewer_name);
        card_textview = findViewById(R.id.card_textview);
        hi = findViewById(R.id.hi);
        single_card_prediction = findViewById(R.id.single_card_prediction_first);
        singleCardPredictionSecond = findViewById(R.id.single_card_prediction_second);
        header_text = findViewById(R.id.header_text);
        tarot_revelation_btn = findViewById(R.id.tarot_revelation_btn);
        image_singlecard_selectview = findViewById(R.id.image_singlecard_selectview);
        back_menu = findViewById(R.id.back_menu);
        scroll = findViewById(R.id.scroll);
        scroll.setFadingEdgeLength(200);
        tarot_revelation_btn.setOnClickListener(this);
        back_menu.setOnClickListener(this);

        name_text = StatusPreference.getViewerName(this);

        card_viewer_name.setText(name_text);
        hi.setText("Hi");


        /*Fonts*/
        Typeface regularroboto = Typeface.createFromAsset(getAssets(), "font/Roboto-Regular.ttf");
        tarot_revelation_btn.setTypeface(regularroboto);
        back_menu.setTypeface(regularroboto);

        Typeface lightroboto = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");
        card_viewer_name.setTypeface(lightroboto);
        card_textview.setTypeface(lightroboto);
        single_card_prediction.setTypeface(lightroboto);
        singleCardPredictionSecond.setTypeface(lightroboto);
        header_text.setTypeface(lightroboto);
        hi.setTypeface(lightroboto);

        /*singlecard*/
        singlenumber = StatusPreference.getSingleCardNumber(this);
        // The drawable is looked up by name from the stored card number, e.g. 7 gives card7;
        // getIdentifier returns 0 when no drawable has that name.
        image_sindlecard = "card" + singlenumber;

        int imageno = getResources().getIdentifier(image_sindlecard,
                "drawable", getPackageName());
        image_singlecard_selectview.setImageResource(imageno);

        // The detector is kept in a field so the refresh handler can check the connection again
        // later.
        cd = new ConnectionDetector(getApplicationContext());

        // Check if Internet present
        isInternetPresent = cd.isConnectingToInternet();
        // The request object is created whether or not a connection is found, so a later refresh
        // or onDestroy can use it.
        mSingleCardApiCall = new SingleCardApiCall(this);
        // Yes Internet
        if (isInternetPresent) {

            /*call single card api*/
            mProgressBar.setVisibility(View.VISIBLE);
            // The card number and the SINGLECARD reading id go to the service; the spinner stays
            // until onSingleCardApiSuccess or onError hides it.
            mSingleCardApiCall.singleCardService(singlenumber, CardReadingEnum.SINGLECARD.getCardReadingId());

        } else {
            Toast.makeText(getApplicationContext(), "Internet Connection is not Available!",
                    Toast.LENGTH_SHORT).show();
            // Offline, the no-internet panel with its refresh icon replaces the header block.
            mNoInternetLinear.setVisibility(View.VISIBLE);
            mHeaderLayout.setVisibility(View.GONE);

        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back to menu opens MainActivity with the clear flags added and finishes this screen.
        if (id == R.id.back_menu) {
            Intent back_menu_intent = new Intent(
                    SingleCardReadingFullView.this, MainActivity.class);
            back_menu_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            back_menu_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(back_menu_intent);
            finish();

        } else if (id == R.id.tarot_revelation_btn) {

            try {
                // Throws while the prediction has not arrived; nothing is shared then.
                String sharedtext = String.valueOf(Html.fromHtml(singlecardtext));

                String shareBody;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // for 24 api and more
                    shareBody = String.valueOf(Html.fromHtml(singlecardtext, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    // or for older api
                    shareBody = String.valueOf(Html.fromHtml(singlecardtext));
                }
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                String shareSub = "My One Card Tarot Reading";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                String sharedText = "One Card Reading " + "\n" + shareBody + "-- " +
                        "\n" + "Copyright \u00a9 Tarot Reading App";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, sharedText);
                sharingIntent.setType("text/plain");
                // The chooser lets the user pick the receiving app each time.
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    // The default handler in place when this instance was made, which its own handler replaces.
    private final Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Writes a heap dump only for OutOfMemoryError, comparing the exact class so subclasses do not
     * match, then prints the trace for every exception.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        if (exception.getClass().equals(OutOfMemoryError.class)) {
            try {

                Debug.dumpHprofData("/sdcard/dump.hprof");
            } catch (IOException e) {

                e.printStackTrace();
            }
        }
        exception.printStackTrace();
        // Passed on, so the crash is still reported and ends the process.
        if (mDefaultHandler != null)
            mDefaultHandler.uncaughtException(thread, exception);
    }

    @Override
    public void onSingleCardApiSuccess(ApiBaseResponse<SingleCardApiResponseBean> apiListResponseBean) {
        // The spinner is hidden and the header shown for any response, but the text is filled only
        // when the status equals Success, ignoring case.
        mProgressBar.setVisibility(View.GONE);
        mNoInternetLinear.setVisibility(View.GONE);
        mHeaderLayout.setVisibility(View.VISIBLE);

        if (apiListResponseBean.getStatus().equalsIgnoreCase("Success")) {

            // Only the first item of the data list is used, for both the prediction and the
            // English card name.
            List<SingleCardApiResponseBean> singleCardList = apiListResponseBean.getData();

            /*Prediction of singlecard*/

            singlecardtext = singleCardList.get(0).getPrediction();

            /*Cardname of singlecard*/
            cardname_string = singleCardList.get(0).getTarotCardEnName();

            // The card number is read from preferences again and the image redrawn, the same
            // lookup as in onCreate.
            singlenumber = StatusPreference.getSingleCardNumber(this);
            image_sindlecard = "card" + singlenumber;

            int imageno = getResources().getIdentifier(image_sindlecard,
                    "drawable", getPackageName());
            image_singlecard_selectview.setImageResource(imageno);

            String[] result = null;

            String patterns = "[.]";

            // Splitting on each period, with the text length as the limit, keeps trailing empty
            // strings. A prediction ending in a period therefore gives one extra empty piece: "A.
            // B. C." becomes "A", " B", " C" and "".
            result = singlecardtext.split(patterns, singlecardtext.length());

            // Create two string builders
            StringBuilder firstPart = new StringBuilder();
            StringBuilder secondPart = new StringBuilder();

            // First half of the sentences goes to the first part, the rest to the second
            int halfLength = result.length;
            // With n pieces, the first n/2 (integer division) go to the first block, each with its
            // period restored. The rest go to the second block, where every piece but the last
            // gets a period. For "A. B. C." n is 4: the first block is "A. B." and the second "
            // C.". For "A. B. C" n is 3: the first is "A." and the second " B. C".
            for (int i = 0; i < halfLength; i++) {
                if (i < halfLength / 2) {
                    firstPart.append(result[i]);
                    firstPart.append(".");
                } else {
                    secondPart.append(result[i]);
                    if(i == (halfLength -1)) {
                        secondPart.append("");
                    }else{
                        secondPart.append(".");
                    }
                }
            }
            // Any failure while converting or setting the HTML text is swallowed, leaving the
            // views as they were.
            try {
                // Now set this info in the String Builder to textview
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // for 24 api and more
                    single_card_prediction.setText(Html.fromHtml(firstPart.toString(), Html.FROM_HTML_MODE_LEGACY));
                    singleCardPredictionSecond.setText(Html.fromHtml(secondPart.toString(), Html.FROM_HTML_MODE_LEGACY));
                    card_textview.setText(Html.fromHtml(cardname_string, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    // or for older api
                    single_card_prediction.setText(Html.fromHtml(firstPart.toString()));
                    singleCardPredictionSecond.setText(Html.fromHtml(secondPart.toString()));
                    card_textview.setText(Html.fromHtml(cardname_string));
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onBackPressed() {

        // The back key goes to TarotReading rather than to the previous screen, and this activity
        // finishes.
        Intent back_menu_intent = new Intent(
                SingleCardReadingFullView.this, TarotReading.class);
        startActivity(back_menu_intent);
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loaded native ads are released with the screen.
        if (mNativeAd != null)
            mNativeAd.destroy();
        if (mSecondNativeAd != null)
            mSecondNativeAd.destroy();
        // The pending request is cancelled through the API call object when the screen is
        // destroyed.
        if (mSingleCardApiCall != null) {
            mSingleCardApiCall.cancelCall();
        }
    }

    private View.OnClickListener onRefreshImageClick() {
        // The retry reuses the card number read in onCreate and shows the spinner again; the
        // panels switch only when a callback arrives.
        return view -> {
            // Re-check the connection so a retry works once it is back
            isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent) {

                /*call single card api*/
                mProgressBar.setVisibility(View.VISIBLE);
                mSingleCardApiCall.singleCardService(singlenumber, CardReadingEnum.SINGLECARD.getCardReadingId());

            } else {
                Toast.makeText(getApplicationContext(), "Internet Connection is not Available!",
                        Toast.LENGTH_SHORT).show();
            }

        };

    }

    @Override
    public void onError(String error) {
        mProgressBar.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
        // The message is toasted in both cases. Only this exact message, ignoring case, brings
        // back the no-internet panel with its refresh icon; any other error keeps the header
        // visible.
        if (error.equalsIgnoreCase("Internet connection is slow please try again.")) {
            mNoInternetLinear.setVisibility(View.VISIBLE);
            mHeaderLayout.setVisibility(View.GONE);
        } else {
            mNoInternetLinear.setVisibility(View.GONE);
            mHeaderLayout.setVisibility(View.VISIBLE);
        }

    }

    private void loadNativeAds() {

        // Both slots build their own AdLoader with the same unit id; each loaded ad goes straight
        // to its populate method.
        AdLoader.Builder builder = new AdLoader.Builder(this, NATIVE_ADMOB_ID);

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // Show the ad.
                populateNativeAdView(unifiedNativeAd);
            }
        });

        // A failed load is ignored, so the slot keeps whatever its layout shows by default.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder()
                // Methods in the NativeAdOptions.Builder class can be
                // used here to specify individual options settings.
                .build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Fills the views registered in onCreate. The casts assume the layout uses a TextView for the
     * headline and body, a Button for the action and an ImageView for the icon.
     */
    private void populateNativeAdView(NativeAd nativeAd) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        // A missing icon is hidden with INVISIBLE, which keeps its space so the layout does not
        // shift.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // The ad is kept so onDestroy can destroy it, and it is attached to the view only after
        // its assets are set.
        mNativeAd = nativeAd;
        adView.setNativeAd(nativeAd);

    }

    /**
     * Same flow as loadNativeAds for the second slot, ending in populateSecondNativeAdView.
     */
    private void loadSecondNativeAds() {

        AdLoader.Builder secondAdBuilder = new AdLoader.Builder(this, NATIVE_ADMOB_ID);

        secondAdBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // Show the ad.
                populateSecondNativeAdView(unifiedNativeAd);
            }
        });

        AdLoader adLoader = secondAdBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder()
                // Methods in the NativeAdOptions.Builder class can be
                // used here to specify individual options settings.
                .build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Mirrors populateNativeAdView on the second view's assets and stores the ad in
     * mSecondNativeAd for onDestroy.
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
