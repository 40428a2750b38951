/*
 * Runs the screen where the user enters a name before a single-card tarot reading, with a native
 * ad, a dialog of tips on asking questions, and a back path to TarotReading. The notification
 * intent extra splits the flow. When it is set, onCreate starts a check-only token refresh at
 * once, and the Next button starts a second refresh whose callback stores the new token and opens
 * SingleCardSelect. When it is not set, Next opens SingleCardSelect directly. Both refreshes reuse
 * the single RefreshTokenApiCall and request bean built in onCreate; onDestroy cancels that call
 * and releases the native ad.
 */
package tarot.fortuneteller.reading.java.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.material.textfield.TextInputLayout;

import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.services.ApiBaseResponse;
import tarot.fortuneteller.reading.services.ConnectionDetector;
import tarot.fortuneteller.reading.services.refreshtokenapi.RefreshTokenApiResponseInterface;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapicall.RefreshTokenApiCall;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean.RefreshTokenApiMainResponse;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean.RefreshTokenRequestBean;
import tarot.fortuneteller.reading.services.singlecardapi.SingleCardApiInterface;
import tarot.fortuneteller.reading.services.singlecardapi.singlecardapiresponsebean.SingleCardApiResponseBean;
import tarot.fortuneteller.reading.utils.CommUtil;
import tarot.fortuneteller.reading.utils.StatusPreference;

/**
 * Acts as the click listener for the back button and the btnnext layout, and receives single-card
 * and token-refresh results through the two callback interfaces.
 */
public class SingleCardReading extends BaseActivity implements
        View.OnClickListener, SingleCardApiInterface, RefreshTokenApiResponseInterface {

    private static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";

    private Boolean isInternetPresent = false;
    private ConnectionDetector cd;
    private RefreshTokenApiCall mRefreshTokenApiCall;
    private TextView text_info, text_head, texthowask, how_ask_question_text, point_one, point_four, point_two, point_three, point_five, point_six;
    private ImageButton backbutton;
    private Intent intent;
    private EditText material_edittext_click;
    private TextInputLayout material_edittext;
    private LinearLayout btn_layout, text_layout;
    private String point_onetext, point_twotext, point_threetext, point_fourtext, point_fivetext, point_sixtext;
    private RelativeLayout howtoask_ques;
    RelativeLayout btnnext;

    private String name;
    private int mZodiacSignId;
    private Button nexttext, close_btn;
    private ProgressDialog pDialog;
    /**
     * Built once in onCreate from the stored access token, so both refreshes send the token as it
     * was when the screen opened.
     */
    private RefreshTokenRequestBean mRefreshTokenRequestBean;

    private static final String NATIVE_ADMOB_ID = "ca-app-pub-0000000000000000/0000000000";

    private NativeAdView adView;
    private NativeAd mNativeAd;


    /**
     * Read from the launching intent. It chooses between the token-refresh path and direct
     * navigation on Next, and it is handed back to TarotReading on back.
     */
    private boolean notification = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_card_reading);

        cd = new ConnectionDetector(this.getApplicationContext());
        intent = getIntent();
        adView = findViewById(R.id.ad_view);
        // The asset views are registered before loadNativeAds() runs, because populateNativeAdView
        // reads them back through the getters and casts them to TextView, Button and ImageView.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        loadNativeAds();

        try {
            // False when the extra is absent.
            notification = intent.getBooleanExtra("notification", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //ApiCall intialization

        mRefreshTokenApiCall = new RefreshTokenApiCall(this, this);
        // The request carries the access token, CommUtil.APP_ID and the app's current version id.
        mRefreshTokenRequestBean = new RefreshTokenRequestBean(StatusPreference.getAccessToken(this), CommUtil.APP_ID, getAppCurrentVersionId());
        isInternetPresent = cd.isConnectingToInternet();

        //Api call
        if (cd.isConnectingToInternet()) {

            // From a notification, the ZodiacSignId extra (0 when missing) is stored and a refresh
            // with isCheckOnly true is started. Its callback saves the refreshed token but keeps
            // the user here. Offline, this early refresh is skipped and not retried.
            if (notification) {
                mZodiacSignId = getIntent().getIntExtra("ZodiacSignId", 0);
                notificationDatacheck();
            }


        } else {
            Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
        }


        //find view fvbyid of the XML
        howtoask_ques = (RelativeLayout) findViewById(R.id.howtoask_ques);
        texthowask = (TextView) findViewById(R.id.texthowask_s);
        nexttext = (Button) findViewById(R.id.nexttext_s);
        backbutton = (ImageButton) findViewById(R.id.backbutton);
        btn_layout = (LinearLayout) findViewById(R.id.btn_layout);
        text_layout = (LinearLayout) findViewById(R.id.text_layout);
        btnnext = (RelativeLayout) findViewById(R.id.btnnext);
        text_info = (TextView) findViewById(R.id.text_info);
        text_head = (TextView) findViewById(R.id.text_head);
        material_edittext = (TextInputLayout) findViewById(R.id.material_edittext);
        material_edittext_click = (EditText) findViewById(R.id.material_edittext_click);
        // The info text, text block and name field are made visible here whatever the layout sets.
        text_info.setVisibility(View.VISIBLE);
        text_layout.setVisibility(View.VISIBLE);
        material_edittext_click.setVisibility(View.VISIBLE);

        //OnClick actions
        backbutton.setOnClickListener(this);
        btnnext.setOnClickListener(this);

        //Typeface assign for view
        Typeface facetext = Typeface.createFromAsset(getAssets(),
                "font/Roboto-Light.ttf");
        nexttext.setTypeface(facetext);
        texthowask.setTypeface(facetext);
        Typeface face = Typeface.createFromAsset(getAssets(),
                "font/Roboto-Light.ttf");
        text_head.setTypeface(face);
        text_info.setTypeface(face);
        material_edittext_click.setTypeface(face);

        nexttext.setOnClickListener(view -> {

                    // Two checks apply. getValueFromEditText() rejects only a zero-length field,
                    // and the trim test rejects blank input too. For example, "  " passes the
                    // first check because it is not "", fails the second, and both failures show
                    // the same toast.
                    if (getValueFromEditText()) {
                        if (name != null && !name.trim().isEmpty()) {
                            // On the notification path, moving to SingleCardSelect waits for a
                            // refresh with isCheckOnly false, which the callback below handles;
                            // offline, Next only shows a toast.
                            if (notification) {
                                if (cd.isConnectingToInternet()) {
                                    mRefreshTokenApiCall.getRefreshToken(mRefreshTokenRequestBean, false, "");
                                } else {
                                    Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Without a notification, no token work is done; this screen
                                // finishes so back from the card selection does not return here.
                                startActivity(new Intent(SingleCardReading.this, SingleCardSelect.class));
                                finish();
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), "Please Enter Your Name First..!", Toast.LENGTH_SHORT).show();
                        }
                    } else
                    {
                        Toast.makeText(getApplicationContext(), "Please Enter Your Name First..!", Toast.LENGTH_SHORT).show();
                    }
                }
        );


        texthowask.setOnClickListener(view -> dialogbox());

    }

    private boolean getValueFromEditText() {
        name = material_edittext_click.getText().toString();
        boolean t = name.trim().isEmpty();
        // Runs before the return value is decided, so every Next press overwrites the stored
        // viewer name, including an empty or blank one.
        saveCardDetails();
        // matches("") is true only for the zero-length string, so input made of spaces still
        // counts as a value here.
        return !name.matches("");
    }

    public void notificationDatacheck() {
        // The true flag tells onRefreshTokenSuccess to store the token without leaving this
        // screen; the third argument is an empty string.
        mRefreshTokenApiCall.getRefreshToken(mRefreshTokenRequestBean, true, "");
    }

    @Override
    public void onClick(View v) {
        // Handles the back button's id and the name field's id; the name field branch re-shows the
        // next layout and the text block.
        int id = v.getId();
        if (id == R.id.backbutton) {
            onBackPressed();
        } else if (id == R.id.material_edittext_click) {
            btnnext.setVisibility(View.VISIBLE);
            text_info.setVisibility(View.VISIBLE);
            text_layout.setVisibility(View.VISIBLE);
        }

    }

    public void dialogbox() {
        // A new dialog and fresh view bindings are made on every tap, so the point_* and close_btn
        // fields refer to the most recently opened dialog.
        final Dialog dialog = new Dialog(SingleCardReading.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.how_askques);
        how_ask_question_text = (TextView) dialog
                .findViewById(R.id.how_ask_question_text);
        close_btn = (Button) dialog.findViewById(R.id.close_btn);
        point_one = (TextView) dialog.findViewById(R.id.point_one);
        point_four = (TextView) dialog.findViewById(R.id.point_four);
        point_two = (TextView) dialog.findViewById(R.id.point_two);
        point_three = (TextView) dialog.findViewById(R.id.point_three);
        point_five = (TextView) dialog.findViewById(R.id.point_five);
        point_six = (TextView) dialog.findViewById(R.id.point_six);
        point_onetext = "Tarot only works for those who are willing to listen. These are a few guidelines that are worth following:";
        point_twotext = "You should either ask a question or make a request. Both are valid. Saying 'What does the future hold for me?' and 'Tell me about my future' are the same to the Tarot. Also, avoid giving the Tarot reader unnecessary details.";
        point_threetext = "Avoid questions that have a yes/no answer. It is a limiting question because there are only two possible answers: yes, or no.";
        point_fourtext = "Avoid questions starting in the 'Will I\u2026'format... For example, it is best not to ask questions like 'Will I get a raise?' or 'Will I get married?' As the answers to these questions depend entirely on you.";
        point_fivetext = "Keep your options open. And avoid asking close-ended questions that have limited answers. Also try not to bring in a time-element in your questions.";
        point_sixtext = "Asking a question is not as accurate as making a request. The request format eliminates preconceived notions about the outcome of the reading, and results in a reading that is more insightful and helpful.";
        point_one.setText(point_onetext);
        point_two.setText(point_twotext);
        point_three.setText(point_threetext);
        point_four.setText(point_fourtext);
        point_five.setText(point_fivetext);
        point_six.setText(point_sixtext);
        // Regular Face
        Typeface regularTypeface = Typeface.createFromAsset(getAssets(),
                "font/Roboto-Regular.ttf");
        // The close button and the first point use the regular weight; the remaining points and
        // the title use the light weight.
        close_btn.setTypeface(regularTypeface);
        point_one.setTypeface(regularTypeface);

        // Light Face
        Typeface lightTypeface = Typeface.createFromAsset(getAssets(),
                "font/Roboto-Light.ttf");
        point_two.setTypeface(lightTypeface);
        point_three.setTypeface(lightTypeface);
        point_four.setTypeface(lightTypeface);
        point_five.setTypeface(lightTypeface);
        point_six.setTypeface(lightTypeface);
        how_ask_question_text.setTypeface(lightTypeface);
        dialog.show();
        // Applied after show(), so the dialog's window spans the full screen width while its
        // height follows the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        close_btn.setOnClickListener(view -> dialog.dismiss());
    }

    private void saveCardDetails() {
        StatusPreference.setViewerName(SingleCardReading.this, name);
    }

    @Override
    // Back Button is pressed
    public void onBackPressed() {
        // Returns to TarotReading with the notification flag, then finishes so this screen leaves
        // the back stack.
        Intent intent = new Intent(SingleCardReading.this, TarotReading.class).putExtra("notification", notification);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSingleCardApiSuccess(ApiBaseResponse<SingleCardApiResponseBean> singleCardApiResponseBean) {

    }


    @Override
    public void onRefreshTokenSuccess(RefreshTokenApiMainResponse refreshTokenApiMainResponse, boolean isCheckOnly, String ebookLink) {
        // A null response is ignored, which leaves the stored token unchanged and the user on this
        // screen.
        if (refreshTokenApiMainResponse != null) {
            String refreshedToken = refreshTokenApiMainResponse.getRefreshToken().getRefreshedToken();
            StatusPreference.setRefreshedToken(this, refreshedToken);

            // isCheckOnly is true for the refresh started in onCreate and false for the one
            // started by Next, so only the Next refresh opens SingleCardSelect. The ebookLink
            // argument is not read.
            if (!isCheckOnly) {
                Intent intent = new Intent(this, SingleCardSelect.class);
                startActivity(intent);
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
        // Cancels whichever refresh is in flight; both refreshes share this one call object.
        if (mRefreshTokenApiCall != null) {
            mRefreshTokenApiCall.cancelCall();
        }
    }


    private void loadNativeAds() {

        // Each loaded ad is passed to populateNativeAdView, which fills the views registered in
        // onCreate.
        AdLoader adLoader = new AdLoader.Builder(this, NATIVE_ADMOB_ID)
                .forNativeAd(this::populateNativeAdView)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        // Only one request is made per onCreate, and a failed load is not retried.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void populateNativeAdView(NativeAd nativeAd) {
        // Set the ad assets.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        NativeAd.Image icon = nativeAd.getIcon();

        // INVISIBLE rather than GONE keeps the icon's space, so the ad layout does not shift when
        // an ad has no icon.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        mNativeAd = nativeAd;
        // The reference kept in mNativeAd lets onDestroy destroy the ad; an ad delivered later
        // would replace it.
        adView.setNativeAd(nativeAd);

    }

}
