/*
 * Shows the question-entry step of a three-card reading. It titles the screen and its info text
 * from the header title kept in StatusPreference, fills a native ad, and offers a dialog of
 * question-asking tips. The Next button reads the typed question, stores it, and, once it is not
 * blank, moves to ThreeCardReadingCardSelectPast. When the screen was opened with the
 * "notification" extra, that move waits for a refresh-token request, and onRefreshTokenSuccess
 * stores the new token and starts the next screen; at startup such a screen also sends one request
 * whose success only stores the token. onDestroy releases the ad and cancels any pending request.
 */
package tarot.fortuneteller.reading.java.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.services.ConnectionDetector;
import tarot.fortuneteller.reading.services.refreshtokenapi.RefreshTokenApiResponseInterface;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapicall.RefreshTokenApiCall;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean.RefreshTokenApiMainResponse;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean.RefreshTokenRequestBean;
import tarot.fortuneteller.reading.utils.CommUtil;
import tarot.fortuneteller.reading.utils.StatusPreference;

/**
 * Serves as its own click listener for the back arrow and as the receiver of refresh-token results
 * from mRefreshTokenApiCall, which is created with this activity as both context and callback.
 */
public class ThreeCardReading extends BaseActivity implements View.OnClickListener, RefreshTokenApiResponseInterface {

    private RelativeLayout btn_next,howtoask_ques;
    private TextView text_info,arrow_header_text, texthowask;
    private Button nexttext, close_btn;
    private String header, title, question, point_onetext, point_fourtext, point_twotext, point_threetext, point_fivetext, point_sixtext;
    private ImageButton back;
    private EditText material_edittext_click;
    Intent intent;
    private TextView how_ask_question_text, point_one, point_four, point_two, point_three, point_five, point_six;
    private ConnectionDetector cd;
    private Boolean isInternetPresent = false;
    private ProgressDialog pDialog;
    private RefreshTokenApiCall mRefreshTokenApiCall;
    private RefreshTokenRequestBean mRefreshTokenRequestBean;
    /**
     * Read from the launching intent; it decides whether Next goes through the refresh-token
     * request, and it is handed back to TarotReading on back press.
     */
    boolean notification = false;
    private NativeAdView adView;
    /**
     * Kept so onDestroy can destroy the loaded ad.
     */
    private NativeAd mNativeAd;
    private static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    private static final String NATIVE_ADMOB_ID = "ca-app-pub-0000000000000000/0000000000";
    private String fontheader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.three_card_reading);
        // The asset views must be registered on adView before loadNativeAds runs, because
        // populateNativeAdView fetches them back through adView's getters and casts them.
        adView = findViewById(R.id.ad_view);
        mRefreshTokenApiCall = new RefreshTokenApiCall(ThreeCardReading.this, ThreeCardReading.this);
        // Built once: the bean holds the access token stored when the screen opens, and each
        // refresh request sent from this screen reuses this same bean.
        mRefreshTokenRequestBean = new RefreshTokenRequestBean(StatusPreference.getAccessToken(ThreeCardReading.this),CommUtil.APP_ID, getAppCurrentVersionId());

        // Set views to be used for displaying the ad.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));

        loadNativeAds();

        cd = new ConnectionDetector(getApplicationContext());
        intent = getIntent();
        try {
            // Defaults to false when the extra is absent, so a normal launch sends Next straight
            // to the card screen.
            notification = intent.getBooleanExtra("notification", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        text_info = findViewById(R.id.text_info);
        arrow_header_text = findViewById(R.id.arrow_header_text);
        howtoask_ques = findViewById(R.id.howtoask_ques);
        texthowask = findViewById(R.id.texthowask);
        nexttext = findViewById(R.id.nexttext);
        btn_next = findViewById(R.id.btn_next);
        back = (ImageButton) findViewById(R.id.backbutton_arrow);
        material_edittext_click = findViewById(R.id.material_edittext_click);
        back.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        // Runs after text_info is found, since selecttext writes into it.
        selecttext();
        header = StatusPreference.getHeaderTitle(this);
        arrow_header_text.setText(header);

        isInternetPresent = cd.isConnectingToInternet();
        if (cd.isConnectingToInternet()) {
            // At startup a notification launch sends a refresh request with the flag true; its
            // success stores the token without leaving the screen.
            if (notification) {
                notificationDatacheck();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
        }


        Typeface myfont = Typeface.createFromAsset(getAssets(), "font/Roboto-Regular.ttf");
        texthowask.setTypeface(myfont);
        nexttext.setTypeface(myfont);

        fontheader = "font/Roboto-Light.ttf";
        Typeface myfontheader = Typeface.createFromAsset(getAssets(), fontheader);
        arrow_header_text.setTypeface(myfontheader);
        text_info.setTypeface(myfontheader);

        nexttext.setOnClickListener(v -> {
            // getValueFromEditText has already stored the question, even an empty one, before
            // either check here runs.
            boolean check = getValueFromEditText();
            if (check) {
                // Whitespace-only text such as "   " passes the empty check above but fails this
                // trim check, and it gets the same toast as an empty field.
                if (question != null && !question.trim().isEmpty()) {
                    if (notification) {
                        if (cd.isConnectingToInternet()) {
                            // The false flag marks this request as the one whose success moves on
                            // to ThreeCardReadingCardSelectPast.
                            mRefreshTokenApiCall.getRefreshToken(mRefreshTokenRequestBean,false,"");
                        } else {
                            Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Without a notification launch no token request is made; finishing keeps
                        // this screen off the back stack.
                        Intent intent = new Intent(ThreeCardReading.this, ThreeCardReadingCardSelectPast.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enter Your Question First..!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Please Enter Your Question First..!", Toast.LENGTH_SHORT).show();
            }

        });

        texthowask.setOnClickListener(v -> dialogbox());
    }

    public void notificationDatacheck() {
        mRefreshTokenApiCall.getRefreshToken(mRefreshTokenRequestBean,true,"");

    }


    /**
     * Reads the EditText into question and saves it; matches("") is true only for the empty
     * string, so whitespace-only text still returns true.
     */
    private boolean getValueFromEditText() {
        question = material_edittext_click.getText().toString();
        saveCardDetails();
        return !question.matches("");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back arrow takes the same route as the system back key.
        if (id == R.id.backbutton_arrow) {
            onBackPressed();
        } else if (id == R.id.material_edittext_click) {
            btn_next.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh untitled tips dialog on each call and rebinds the dialog's text fields each
     * time; it is sized to full width and content height once shown, and the close button only
     * dismisses it.
     */
    public void dialogbox() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.how_askques);
        how_ask_question_text = dialog.findViewById(R.id.how_ask_question_text);
        close_btn = (Button) dialog.findViewById(R.id.close_btn);
        point_one = dialog.findViewById(R.id.point_one);
        point_four = dialog.findViewById(R.id.point_four);
        point_two = dialog.findViewById(R.id.point_two);
        point_three = dialog.findViewById(R.id.point_three);
        point_five = dialog.findViewById(R.id.point_five);
        point_six = dialog.findViewById(R.id.point_six);

        Typeface myfontmenutitle = Typeface.createFromAsset(getAssets(), "font/Roboto-Regular.ttf");
        close_btn.setTypeface(myfontmenutitle);
        point_one.setTypeface(myfontmenutitle);

        Typeface myfontmenutitleqna = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");
        point_two.setTypeface(myfontmenutitleqna);
        point_three.setTypeface(myfontmenutitleqna);
        point_four.setTypeface(myfontmenutitleqna);
        point_five.setTypeface(myfontmenutitleqna);
        point_six.setTypeface(myfontmenutitleqna);
        how_ask_question_text.setTypeface(myfontmenutitleqna);

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        close_btn.setOnClickListener(v -> dialog.dismiss());
    }

    private void saveCardDetails() {
        StatusPreference.setCardQuestionValue(ThreeCardReading.this, question);

    }

    /**
     * Picks the info text by exact, case-sensitive match of the stored header title against four
     * reading names; any other title leaves text_info as laid out and shows a toast. A null title
     * would make the string switch throw NullPointerException.
     */
    public void selecttext() {
        title = StatusPreference.getHeaderTitle(ThreeCardReading.this);
        switch (title) {
            case "THREE CARD READING":
                text_info.setText("Based on the mystical Major Arcana cards, the secrets of your fortune are revealed in this 3-Card reading!");
                break;
            case "STATE OF MIND READING":
                text_info.setText("Get answers to questions you have about happiness and peace of mind with this reading.");
                break;
            case "LOVE TAROT READING":
                text_info.setText("Have a little faith, seek answers to your questions, peel off the layers of doubt that cloud your judgment and get ready to experience love like never before.");
                break;
            case "WELLNESS TAROT READING":
                text_info.setText("With the Wellness Tarot Reading, find out what the cards reveal about your health and wellbeing.");
                break;
            default:
                Toast.makeText(getApplicationContext(), "title not match", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Always goes to TarotReading with the notification flag and finishes, instead of popping
        // the back stack.
        Intent intentback = new Intent(ThreeCardReading.this, TarotReading.class);
        intentback.putExtra("notification", notification);
        startActivity(intentback);
        finish();
    }

    @Override
    public void onRefreshTokenSuccess(RefreshTokenApiMainResponse mRefreshTokenMainResponseObj, boolean b, String refresh_token) {
        // A null response or a missing token object leaves the screen as it is and stores nothing.
        if (mRefreshTokenMainResponseObj != null && mRefreshTokenMainResponseObj.getRefreshToken() != null) {
            StatusPreference.setRefreshedToken(ThreeCardReading.this, mRefreshTokenMainResponseObj.getRefreshToken().getRefreshedToken());

            // Only a false flag moves on: the Next button's request passes false, while
            // notificationDatacheck passes true, so its success just stores the token.
            if (!b) {
                Intent i = new Intent(ThreeCardReading.this,ThreeCardReadingCardSelectPast.class);
                startActivity(i);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loaded native ads are released with the screen.
        if (mNativeAd != null)
            mNativeAd.destroy();
        // Cancels any request still pending when the screen goes away.
        if (mRefreshTokenApiCall!=null){
            mRefreshTokenApiCall.cancelCall();
        }
    }

    private void loadNativeAds(){

        // Each loaded ad is handed to populateNativeAdView; a failed load is ignored, leaving the
        // ad view with its laid-out content.
        AdLoader.Builder builder = new AdLoader.Builder(ThreeCardReading.this, NATIVE_ADMOB_ID);
        builder.forNativeAd(
                // OnNativeAdLoadedListener implementation.
                this::populateNativeAdView
        );
        AdLoader adLoader =
                builder.withAdListener(
                        new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {

                            }
                        })
                        .withNativeAdOptions(new NativeAdOptions.Builder()
                                // Methods in the NativeAdOptions.Builder class can be
                                // used here to specify individual options settings.
                                .build())
                        .build();

        // Loading is asynchronous, so onCreate carries on before any ad arrives.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Populates a {@link NativeAdView} object with data from a given
     * {@link NativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     */
    private void populateNativeAdView(NativeAd nativeAd) {

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        // A missing icon is hidden with INVISIBLE rather than GONE, so it keeps its space and the
        // ad layout does not shift.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        // Kept for onDestroy; setNativeAd comes last, after every asset view holds this ad's
        // content.
        mNativeAd = nativeAd;
        adView.setNativeAd(nativeAd);

    }
}
