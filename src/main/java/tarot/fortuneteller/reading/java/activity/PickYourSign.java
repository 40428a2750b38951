/*
 * Lets the user choose a zodiac sign, either by tapping one of twelve sign tiles or by entering a
 * birthday that a server call turns into a sign, and then opens HoroscopeViewScreen for that sign.
 * Each route stores the chosen name and id in signzodiac and mZodiacId, then calls
 * saveCardDetails, which picks the next step. On first use it saves the sign and reminder settings
 * and sends an alarm reminder update. After that, a launch from a notification refreshes the token
 * first, and a normal launch shows an interstitial ad if one loaded. The network calls report back
 * through the implemented interfaces, and those callbacks start the horoscope screen. Banner and
 * interstitial ads are requested in onCreate.
 */
package tarot.fortuneteller.reading.java.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Calendar;
import java.util.List;

import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.services.ApiBaseResponse;
import tarot.fortuneteller.reading.services.ConnectionDetector;
import tarot.fortuneteller.reading.services.refreshtokenapi.RefreshTokenApiResponseInterface;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapicall.RefreshTokenApiCall;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean.RefreshTokenApiMainResponse;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean.RefreshTokenRequestBean;
import tarot.fortuneteller.reading.services.updatealarmreminderapi.UpdateAlarmReminderApiInterface;
import tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapicall.UpdateAlarmReminderApiCall;
import tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapiresponsebean.UpdateAlarmNotificationRequestBean;
import tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapiresponsebean.UpdateAlarmReminderApiResponseBean;
import tarot.fortuneteller.reading.services.updatebirthdayapi.UpdateBirthdayApiInterface;
import tarot.fortuneteller.reading.services.updatebirthdayapi.updatebirthdayapicall.UpdateBirthdayApiCall;
import tarot.fortuneteller.reading.services.updatebirthdayapi.updatebirthdayapiresponsebean.ZodiacApiResponseModelBean;
import tarot.fortuneteller.reading.utils.CommUtil;
import tarot.fortuneteller.reading.utils.CustomDatePickerFragment;
import tarot.fortuneteller.reading.utils.OnDateSelectedInterface;
import tarot.fortuneteller.reading.utils.StatusPreference;
import tarot.fortuneteller.reading.utils.ZodiacSignEnum;

/**
 * Registered as the click listener for every tile, the back button and the question icon, and as
 * the callback target for the birthday, refresh-token, alarm-reminder and date-picker results, so
 * all flows come back into this instance.
 */
public class PickYourSign extends BaseActivity implements View.OnClickListener, UpdateBirthdayApiInterface,
        RefreshTokenApiResponseInterface, UpdateAlarmReminderApiInterface, OnDateSelectedInterface {

    private CustomDatePickerFragment mDatePickerFragment;
    private LinearLayout aries_imagebtn, taurus_imagebtn, gemini_imagebtn, cancer_imagebtn, leo_imagebtn, virgo_imagebtn, libra_imagebtn, pisces_imagebtn;
    private LinearLayout scorpio_imagebtn, saggitarius_imagebtn, capricorn_imagebtn, aquarius_imagebtn;
    /**
     * Upper-case English sign name, set by a tile tap or by the birthday lookup; sent as the
     * "signzodiac" extra and copied into CommUtil.sharesign.
     */
    private String signzodiac;

    private TextView picksign_text, textdate;
    private TextView header_text;
    private ImageButton backbutton;
    private ImageView mSignIdQuestion;
    private TextView donotknow_sign_text;
    private RelativeLayout bottom_rl;

    private Boolean isInternetPresent = false;

    private ConnectionDetector cd;
    private String dob;
    private UpdateBirthdayApiCall mUpdateBirthdayApiCall;
    private ProgressDialog pDialog;
    /**
     * Numeric sign id paired with signzodiac; both must be set before saveCardDetails runs,
     * because every navigation path reads them.
     */
    private int mZodiacId;
    private Intent intent;
    /**
     * True when the launch intent carries the "notification" extra; it changes both the routing in
     * saveCardDetails and what onBackPressed does.
     */
    private boolean notification = false;
    private RefreshTokenApiCall mRefreshTokenApiCall;
    /**
     * Built once in onCreate from the access token stored at that moment, and reused by every
     * later refresh call from this screen.
     */
    private RefreshTokenRequestBean mRefreshTokenRequestBean;
    private UpdateAlarmReminderApiCall mUpdateAlarmReminderApiCall;
    private static final int RQS_1 = 1259;
    private AdView mAdView;
    /**
     * Null until the load callback delivers an ad, and set back to null when the ad is dismissed
     * or fails to show.
     */
    private InterstitialAd mInterstitialAd;
    private static final String ADMOB_APP_Interstitial = "ca-app-pub-0000000000000000/0000000000";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pick_your_sign);
        cd = new ConnectionDetector(getApplicationContext());
        mSignIdQuestion = (ImageView) findViewById(R.id.question_signid_imageview);
        mSignIdQuestion.setOnClickListener(this);
        intent = getIntent();
        try {
            // A failure reading the extra is caught, which leaves notification false, so the
            // screen then behaves as a normal launch.
            notification = intent.getBooleanExtra("notification", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mAdView = findViewById(R.id.adView);
        try {
            // The "G" max_ad_content_rating extra applies only to this banner request; the
            // interstitial request in loadinterstitialads is built without it.
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "G");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The interstitial is requested only here, so at most one ad is available per creation of
        // this screen.
        loadinterstitialads();
        isInternetPresent = cd.isConnectingToInternet();
        mRefreshTokenApiCall = new RefreshTokenApiCall(this, this);
        // The bean must exist before notificationDatacheck below, because that call sends it.
        mRefreshTokenRequestBean = new RefreshTokenRequestBean(StatusPreference.getAccessToken(this),CommUtil.APP_ID,
                getAppCurrentVersionId());

        // On a notification launch with connectivity, the token refresh starts before the views
        // are bound. It passes isFromNotificationCheck as true, so its success only stores the
        // token and does not navigate.
        if (cd.isConnectingToInternet()) {
            if (notification) {
                notificationDatacheck();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
        }


        picksign_text = (TextView) findViewById(R.id.picksign_text);
        header_text = (TextView) findViewById(R.id.header_text);
        textdate = (TextView) findViewById(R.id.textdate);

        header_text.setText("HOROSCOPE");


        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/Roboto-Regular.ttf");
        picksign_text.setTypeface(typeface);


        Typeface lightTypeface = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");
        header_text.setTypeface(lightTypeface);
        aries_imagebtn = (LinearLayout) findViewById(R.id.aries_imagebtn);
        taurus_imagebtn = (LinearLayout) findViewById(R.id.taurus_imagebtn);
        gemini_imagebtn = (LinearLayout) findViewById(R.id.gemini_imagebtn);
        cancer_imagebtn = (LinearLayout) findViewById(R.id.cancer_imagebtn);
        leo_imagebtn = (LinearLayout) findViewById(R.id.leo_imagebtn);
        virgo_imagebtn = (LinearLayout) findViewById(R.id.virgo_imagebtn);
        libra_imagebtn = (LinearLayout) findViewById(R.id.libra_imagebtn);
        scorpio_imagebtn = (LinearLayout) findViewById(R.id.scorpio_imagebtn);
        saggitarius_imagebtn = (LinearLayout) findViewById(R.id.saggitarius_imagebtn);
        capricorn_imagebtn = (LinearLayout) findViewById(R.id.capricorn_imagebtn);
        aquarius_imagebtn = (LinearLayout) findViewById(R.id.aquarius_imagebtn);
        pisces_imagebtn = (LinearLayout) findViewById(R.id.pisces_imagebtn);
        backbutton = (ImageButton) findViewById(R.id.backbutton);
        backbutton.setOnClickListener(this);
        aries_imagebtn.setOnClickListener(this);
        taurus_imagebtn.setOnClickListener(this);
        gemini_imagebtn.setOnClickListener(this);
        cancer_imagebtn.setOnClickListener(this);
        leo_imagebtn.setOnClickListener(this);
        virgo_imagebtn.setOnClickListener(this);
        libra_imagebtn.setOnClickListener(this);
        scorpio_imagebtn.setOnClickListener(this);
        saggitarius_imagebtn.setOnClickListener(this);
        capricorn_imagebtn.setOnClickListener(this);
        aquarius_imagebtn.setOnClickListener(this);
        pisces_imagebtn.setOnClickListener(this);

    }

    /**
     * Sends the shared refresh request with the notification-check flag set, so
     * onRefreshTokenSuccess just saves the token.
     */
    public void notificationDatacheck() {
        mRefreshTokenApiCall.getRefreshToken(mRefreshTokenRequestBean,true,"");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The icon stays unclickable until onDateSelected re-enables it, so repeated taps
            // cannot stack several pickers.
            case R.id.question_signid_imageview:
                mSignIdQuestion.setClickable(false);
                showDatePicker();
                break;
            case R.id.backbutton:
                onBackPressed();
                break;
            // Every sign case follows one pattern: check connectivity, set the name and id, then
            // call saveCardDetails. When offline, only a toast appears, and signzodiac and
            // mZodiacId keep their earlier values.
            case R.id.aries_imagebtn:
                if (cd.isConnectingToInternet()) {
                    signzodiac = "ARIES";
                    mZodiacId = ZodiacSignEnum.ARIES.getZodiacSignId();
                    saveCardDetails();
                } else {
                    Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.taurus_imagebtn:

                if (cd.isConnectingToInternet()) {
                    signzodiac = "TAURUS";
                    // valueOf(TAURUS.name()) returns the same constant as TAURUS, so the id
                    // matches the direct form used for ARIES.
                    mZodiacId = ZodiacSignEnum.valueOf(ZodiacSignEnum.TAURUS.name()).getZodiacSignId();
                    saveCardDetails();
                } else {
                    Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.gemini_imagebtn:
                if (cd.isConnectingToInternet()) {
                    signzodiac = "GEMINI";
                    mZodiacId = ZodiacSignEnum.valueOf(ZodiacSignEnum.GEMINI.name()).getZodiacSignId();
                    saveCardDetails();
                }else{
                    Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cancer_imagebtn:
                if (cd.isConnectingToInternet()) {
                    signzodiac = "CANCER";
                    mZodiacId = ZodiacSignEnum.valueOf(ZodiacSignEnum.CANCER.name()).getZodiacSignId();
                    saveCardDetails();
                }else{
                    Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.leo_imagebtn:
                if (cd.isConnectingToInternet()) {
                    signzodiac = "LEO";
                    mZodiacId = ZodiacSignEnum.valueOf(ZodiacSignEnum.LEO.name()).getZodiacSignId();
                    saveCardDetails();
                }else{
                    Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.virgo_imagebtn:

                if (cd.isConnectingToInternet()) {
                    signzodiac = "VIRGO";
                    mZodiacId = ZodiacSignEnum.valueOf(ZodiacSignEnum.VIRGO.name()).getZodiacSignId();
                    saveCardDetails();
                }else{
                    Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.libra_imagebtn:

                if (cd.isConnectingToInternet()) {
                    signzodiac = "LIBRA";
                    mZodiacId = ZodiacSignEnum.valueOf(ZodiacSignEnum.LIBRA.name()).getZodiacSignId();
                    saveCardDetails();
                }else{
                    Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.scorpio_imagebtn:
                if (cd.isConnectingToInternet()) {
                    signzodiac = "SCORPIO";
                    mZodiacId = ZodiacSignEnum.valueOf(ZodiacSignEnum.SCORPIO.name()).getZodiacSignId();
                    saveCardDetails();
                }else{
                    Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.saggitarius_imagebtn:
                if (cd.isConnectingToInternet()) {
                    // The stored name is spelled SAGITTARIUS to match the enum constant, while the
                    // view id uses the saggitarius spelling.
                    signzodiac = "SAGITTARIUS";
                    mZodiacId = ZodiacSignEnum.valueOf(ZodiacSignEnum.SAGITTARIUS.name()).getZodiacSignId();
                    saveCardDetails();
                }else{
                    Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.capricorn_imagebtn:
                if (cd.isConnectingToInternet()) {
                    signzodiac = "CAPRICORN";
                    mZodiacId = ZodiacSignEnum.valueOf(ZodiacSignEnum.CAPRICORN.name()).getZodiacSignId();
                    saveCardDetails();
                }else{
                    Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.aquarius_imagebtn:
                if (cd.isConnectingToInternet()) {
                    signzodiac = "AQUARIUS";
                    mZodiacId = ZodiacSignEnum.valueOf(ZodiacSignEnum.AQUARIUS.name()).getZodiacSignId();
                    saveCardDetails();
                }else{
                    Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.pisces_imagebtn:
                if (cd.isConnectingToInternet()) {
                    signzodiac = "PISCES";
                    mZodiacId = ZodiacSignEnum.valueOf(ZodiacSignEnum.PISCES.name()).getZodiacSignId();
                    saveCardDetails();
                }else{
                    Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }


    /**
     * Routes the chosen sign. If the reminder flag is already set, a notification launch goes
     * through a token refresh and a normal launch goes through the ad flow. If the flag is not
     * set, the sign and alarm settings are saved and sent to the reminder service. Every branch
     * that succeeds ends by opening HoroscopeViewScreen.
     */
    private void saveCardDetails() {

        CommUtil.sharesign = signzodiac;

        if (StatusPreference.getReminderFlag(this)) {
            if (notification) {
                if (cd.isConnectingToInternet()) {

                    // Passing false makes onRefreshTokenSuccess open the horoscope screen once the
                    // new token is stored.
                    mRefreshTokenApiCall.getRefreshToken(mRefreshTokenRequestBean,false,"");
                } else {
                    Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
                }
            } else {
                CommUtil.sharesign = signzodiac;

                // Moving to Horoscope View
                showAdsIfLoaded();
            }
        } else {
            // The preferences are written before the connectivity check. If the device is offline,
            // the flag is still set, so the next tap takes the reminder-flag branch and does not
            // send this update again.
            StatusPreference.setReminderFlag(this, true);
            StatusPreference.setZodiacName(this, signzodiac);
            StatusPreference.setZodiacId(this, mZodiacId);
            StatusPreference.setAlarmToggle(this, true);
            StatusPreference.setAlarmToggle(this, true);

            if (cd.isConnectingToInternet()) {
                mUpdateAlarmReminderApiCall = new UpdateAlarmReminderApiCall(this, this);
                // Sends the device's ANDROID_ID, the zodiac id just stored, the app id, the fixed
                // "8:30" time string, the stored time offset and the alarm toggle.
                // onUpdateAlarmReminderSuccess then opens the horoscope screen.
                mUpdateAlarmReminderApiCall.updateAlarmReminderService(new UpdateAlarmNotificationRequestBean(
                        Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                        StatusPreference.getZodiacId(this), CommUtil.APP_ID, "8:30",
                        StatusPreference.getUpdatedTimeoffset(this), StatusPreference.getAlarmToggle(this)));
            } else {
                Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * A new fragment is created on each call, so the isAdded check is always true and the picker
     * is always shown.
     */
    private void showDatePicker() {
        mDatePickerFragment = new CustomDatePickerFragment();
        mDatePickerFragment.setCallback(this);
        if (!mDatePickerFragment.isAdded())
            mDatePickerFragment.show(getSupportFragmentManager(), "Date Picker");
    }

    @Override
    public void onUpdateBirthdaySuccess(ApiBaseResponse<ZodiacApiResponseModelBean> object) {
        List<ZodiacApiResponseModelBean> zodiacApiResponseModelBeans = object.getData();
        if (zodiacApiResponseModelBeans != null && !zodiacApiResponseModelBeans.isEmpty()) {
            ZodiacApiResponseModelBean zodiacApiResponseModelBean = zodiacApiResponseModelBeans.get(0);
            if (zodiacApiResponseModelBean != null) {
                signzodiac = zodiacApiResponseModelBean.getZodiacSignEnName();
                mZodiacId = zodiacApiResponseModelBean.getZodiacSignId();
                saveCardDetails();
            }
        }
    }

    @Override
    public void onRefreshTokenSuccess(RefreshTokenApiMainResponse object, boolean isFromNotificationCheck, String mBackPressedFrom) {
        // Navigation needs both a response and a non-null refresh token. If either is missing,
        // nothing happens and the user stays on this screen.
        if (object != null && object.getRefreshToken() != null) {
            StatusPreference.setRefreshedToken(this, object.getRefreshToken().getRefreshedToken());
            if (!isFromNotificationCheck) {
                CommUtil.sharesign = signzodiac;
                Intent intent = new Intent(PickYourSign.this, HoroscopeViewScreen.class);
                intent.putExtra("signzodiac", signzodiac);
                intent.putExtra("SignZodiacID", mZodiacId);
                startActivity(intent);
            }
        }
    }


    @Override
    public void onDateSelected(int year, int month, int day) {
        if (year != 0)
            checkDate(year, month, day);
        mSignIdQuestion.setClickable(true);

    }

    /**
     * Expects a 1-based month, because checkDate adds 1 before calling this. The text is
     * month/day/year with no zero padding, so month 3, day 7 gives "3/7/" followed by the year.
     */
    public void populateSetDate(int year, int month, int day) {
        textdate.setText(month + "/" + day + "/" + year);

        // When the text is exactly "12/2015/" plus the year, dob becomes "12/31/" plus the year.
        // Any other text is sent unchanged.
        if (textdate.getText().toString().equals("12/2015/" + year)) {
            dob = "12/31/" + year;
        } else {
            dob = textdate.getText().toString();
        }

        // Connectivity is checked again here instead of reusing the value read in onCreate, since
        // the state may have changed since launch.
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        if (isInternetPresent) {
            mUpdateBirthdayApiCall = new UpdateBirthdayApiCall(this, this);
            // The result arrives in onUpdateBirthdaySuccess, which sets the sign and calls
            // saveCardDetails, so the birthday route joins the same flow as a tile tap.
            mUpdateBirthdayApiCall.updateBirthdayService(dob);

        } else {


            Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onBackPressed() {
        // A notification launch may have no screen below this one, so MainActivity is started as a
        // fresh task, clearing the existing task, before this screen finishes.
        if (notification) {
            Intent intent = new Intent(PickYourSign.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            finish();
        } else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUpdateBirthdayApiCall != null) {
            mUpdateBirthdayApiCall.cancelCall();

        }
        if (mUpdateAlarmReminderApiCall != null) {
            mUpdateAlarmReminderApiCall.cancelCall();
        }
        if (mRefreshTokenApiCall != null) {
            mRefreshTokenApiCall = null;
        }
    }

    @Override
    public void onUpdateAlarmReminderSuccess(UpdateAlarmReminderApiResponseBean object) {

        Intent intent = new Intent(PickYourSign.this, HoroscopeViewScreen.class);
        intent.putExtra("signzodiac", signzodiac);
        intent.putExtra("SignZodiacID", mZodiacId);
        startActivity(intent);

    }

    /**
     * Wraps the platform DatePickerDialog. The initial date comes from setArguments and the
     * listener from setCallBack, and both must be set before the dialog is created. The args must
     * be non-null, because getInt is called on them directly.
     */
    public static class DatePickerFragment extends DialogFragment {
        DatePickerDialog.OnDateSetListener ondateSet;
        private int year, month, day;

        public DatePickerFragment() {
        }


        @Override
        public void setArguments(Bundle args) {
            super.setArguments(args);
            year = args.getInt("year");
            month = args.getInt("month");
            day = args.getInt("day");



        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The month is passed as stored; DatePickerDialog treats it as 0-based.
            return new DatePickerDialog(getActivity(), ondateSet, year, month, day);
        }

        public void setCallBack(DatePickerDialog.OnDateSetListener ondate) {
            ondateSet = ondate;
        }
    }

    /**
     * Shows the dialog, waits 2000 ms, hides it, then shows the interstitial if one exists, or
     * else moves on. The check of mInterstitialAd happens when the delay ends, so an ad that
     * finishes loading within those two seconds is still shown.
     */
    public void showAdsIfLoaded() {
        showDialog();
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            runOnUiThread(this::hideDialog);
            if(mInterstitialAd != null) {
                mInterstitialAd.show(PickYourSign.this);
                // Registers the callbacks that move on once the ad closes or fails to show. The ad
                // reference is then set to null and never reloaded, so later taps on this screen
                // go straight to moveToHoroscopeView after the delay.
                oninterstitialload();

            }
            else {
                moveToHoroscopeView();
            }
        }, 2000);

    }

    /**
     * Shows the dialog for 200 ms, hides it, then starts HoroscopeViewScreen with the sign name
     * and id as extras.
     */
    private void moveToHoroscopeView() {
        showDialog();
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            runOnUiThread(this::hideDialog);
            Intent intent = new Intent(PickYourSign.this, HoroscopeViewScreen.class);
            intent.putExtra("signzodiac", signzodiac);
            intent.putExtra("SignZodiacID", mZodiacId);
            startActivity(intent);
        }, 200);
    }

    /**
     * Treats month as 0-based, matching Calendar.MONTH. Years after the current one, and dates
     * later in the current month of the current year, are rejected with a toast. Every accepted
     * date goes to populateSetDate with month plus 1.
     */
    private void checkDate(int year,int month, int day) {
        Calendar calendar = Calendar.getInstance();
        int current_year = calendar.get(Calendar.YEAR);
        int current_month = calendar.get(Calendar.MONTH);
        int current_day = calendar.get(Calendar.DAY_OF_MONTH);

        if (year > current_year) {
            Toast.makeText(PickYourSign.this, "Date is not valid", Toast.LENGTH_SHORT).show();
        } else if (month > current_month) {
            if (year == current_year) {
                Toast.makeText(PickYourSign.this, "Please Choose Past Date", Toast.LENGTH_SHORT).show();
            } else {
                PickYourSign.this.populateSetDate(year, month + 1, day);
            }
        } else if (day > current_day) {
            if (month < current_month || year < current_year) {
                PickYourSign.this.populateSetDate(year, month + 1, day);
            } else {
                Toast.makeText(PickYourSign.this, "Please Choose Past Date", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached when neither month nor day is later than today's values, for example day 4
            // of month 2 in any year up to the current one.
            PickYourSign.this.populateSetDate(year, month + 1, day);
        }
    }

    /**
     * The load runs asynchronously, and the callback only sets or clears mInterstitialAd;
     * showAdsIfLoaded reads it later.
     */
    private void loadinterstitialads() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, ADMOB_APP_Interstitial, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

    }

    /**
     * mInterstitialAd must be non-null here, because the callback is attached to it directly;
     * showAdsIfLoaded calls this only inside its non-null branch.
     */
    private void oninterstitialload(){
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                mInterstitialAd = null;
                // Moving on only after the ad closes keeps the horoscope screen from opening
                // behind the ad.
                moveToHoroscopeView();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                mInterstitialAd = null;
                // A failed show still continues to the horoscope screen, so the user is not left
                // on this screen.
                moveToHoroscopeView();
            }

            @Override

            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
            }

            @Override

            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
            }
        });
    }

}
