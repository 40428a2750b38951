/*
 * Lets the user choose a zodiac sign for a monthly tarot reading, or work the sign out from a
 * birth date, and then opens MonthlyTarotReadingFullScreen with the sign name and id. Three paths
 * lead there. A sign tap sets signzodiac and mZodiacSignId and calls saveCardDetails. The question
 * icon runs the date picker, then checkDate, then populateSetDate, and the birthday service reply
 * in onUpdateBirthdaySuccess feeds saveCardDetails. A launch from a notification first refreshes
 * the access token, and the reading screen is then opened from onRefreshTokenSuccess. The
 * notification flag, read once in onCreate, decides which branch saveCardDetails and onBackPressed
 * take.
 */
package tarot.fortuneteller.reading.java.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.List;

import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.services.ApiBaseResponse;
import tarot.fortuneteller.reading.services.ConnectionDetector;
import tarot.fortuneteller.reading.services.refreshtokenapi.RefreshTokenApiResponseInterface;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapicall.RefreshTokenApiCall;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean.RefreshTokenApiMainResponse;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean.RefreshTokenRequestBean;
import tarot.fortuneteller.reading.services.updatebirthdayapi.UpdateBirthdayApiInterface;
import tarot.fortuneteller.reading.services.updatebirthdayapi.updatebirthdayapicall.UpdateBirthdayApiCall;
import tarot.fortuneteller.reading.services.updatebirthdayapi.updatebirthdayapiresponsebean.ZodiacApiResponseModelBean;
import tarot.fortuneteller.reading.utils.CommUtil;
import tarot.fortuneteller.reading.utils.CustomDatePickerFragment;
import tarot.fortuneteller.reading.utils.OnDateSelectedInterface;
import tarot.fortuneteller.reading.utils.StatusPreference;
import tarot.fortuneteller.reading.utils.ZodiacSignEnum;

/**
 * The activity is its own listener for every clickable view, for the refresh token and update
 * birthday API callbacks, and for the date picker result.
 */
public class MonthlyPickYourSign extends BaseActivity implements View.OnClickListener, RefreshTokenApiResponseInterface, UpdateBirthdayApiInterface, OnDateSelectedInterface {
    /**
     * Set by a sign tap from ZodiacSignEnum, by the notification intent extra (default 0), or by
     * the first item of the birthday reply. It is passed on as the "ZodiacSignId" extra.
     */
    private int mZodiacSignId;
    private ConnectionDetector cd;
    private Intent intent;
    /**
     * Re-read from the ConnectionDetector on every tap, so it only reflects connectivity at the
     * moment of the last check.
     */
    private Boolean isInternetPresent = false;
    private TextView picksign_text, header_text, textdate;
    private ImageButton backbutton;
    private LinearLayout aries_imagebtn, taurus_imagebtn,
            gemini_imagebtn, cancer_imagebtn, leo_imagebtn, virgo_imagebtn,
            libra_imagebtn, scorpio_imagebtn, saggitarius_imagebtn,
            capricorn_imagebtn, aquarius_imagebtn, pisces_imagebtn;
    private TextView donotknow_sign_text;
    /**
     * signzodiac holds the upper-case English sign name sent to the reading screen and CommUtil.
     * dob is the month/day/year text sent to the birthday service.
     */
    private String signzodiac, dob, token;
    private ProgressDialog pDialog;
    private RelativeLayout bottom_rl;
    private ImageView mSignIdQuestion;
    private RefreshTokenApiCall mRefreshTokenApiCall;
    private RefreshTokenRequestBean mRefreshTokenRequestBean;
    private UpdateBirthdayApiCall mUpdateBirthdayApiCall;
    /**
     * True only when the launching intent carries "notification" set to true. It routes
     * saveCardDetails through a token refresh and sends back navigation to MainActivity.
     */
    private boolean notification = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pick_sign_new_layout);

        cd = new ConnectionDetector(
                getApplicationContext());

        AdView adView = (AdView) findViewById(R.id.adView);

        mRefreshTokenApiCall = new RefreshTokenApiCall(this, this);
        // Built once, from the access token stored at creation time. Every later refresh call in
        // this activity reuses this same request.
        mRefreshTokenRequestBean = new RefreshTokenRequestBean(StatusPreference.getAccessToken(this), CommUtil.APP_ID, getAppCurrentVersionId());

        mSignIdQuestion = (ImageView) findViewById(R.id.question_signid_imageview);
        // Opens the birth-date picker for users who do not know their sign.
        mSignIdQuestion.setOnClickListener(this);

        try {
            Bundle extras = new Bundle();
            // Passes a maximum ad content rating of "G" to AdMob as a network extras bundle. A
            // failure while loading the ad is only logged, so the screen still builds.
            extras.putString("max_ad_content_rating", "G");

            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        intent = getIntent();
        // A missing extra yields false, which keeps the normal direct-navigation path.
        try {
            notification = intent.getBooleanExtra("notification", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only an online launch from a notification refreshes the token at once. When offline, a
        // toast is shown but the layout below is still set up, so sign taps work later.
        if (cd.isConnectingToInternet()){
            // At this point no sign has been chosen yet. The refresh runs with the flag true, so
            // onRefreshTokenSuccess only stores the token and opens nothing.
            if (notification) {
                notificationDatacheck();
            }
        }else{
            Toast.makeText(getApplicationContext(), "Internet Connection is not Available !",
                    Toast.LENGTH_SHORT).show();
        }


        picksign_text = (TextView) findViewById(R.id.picksign_text);
        header_text = (TextView) findViewById(R.id.header_text);
        header_text.setText("MONTHLY TAROT READING");
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "font/Roboto-Regular.ttf");
        picksign_text.setTypeface(tf);
        Typeface lightTypeface = Typeface.createFromAsset(getAssets(),
                "font/Roboto-Light.ttf");
        header_text.setTypeface(lightTypeface);
        textdate = (TextView) findViewById(R.id.textdate);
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

        // Every listener is this activity, and onClick tells the views apart by id.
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

    //calling service when get data from notification
    public void notificationDatacheck() {
//fetch zodiac id from intent
        mZodiacSignId = getIntent().getIntExtra("ZodiacSignId", 0);
//call refresh token
        mRefreshTokenApiCall.getRefreshToken(mRefreshTokenRequestBean, true,"");


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.question_signid_imageview) {
            // Disabled so repeated taps cannot stack several pickers. onDateSelected turns it back
            // on whether a date was chosen or not.
            mSignIdQuestion.setClickable(false);
            showDatePicker();
        } else if (id == R.id.backbutton) {
            onBackPressed();
        } else if (id == R.id.aries_imagebtn) {
            // Each sign branch follows the same pattern. It checks connectivity at tap time, then
            // stores the sign name and its ZodiacSignEnum id, then calls saveCardDetails. When
            // offline it only shows a toast, and the previously chosen sign stays unchanged.
            isInternetPresent = cd.isConnectingToInternet();// true or
            // false
            if (isInternetPresent) {
                signzodiac = "ARIES";
                mZodiacSignId = ZodiacSignEnum.ARIES.getZodiacSignId();
                saveCardDetails();
            } else
                Toast.makeText(getApplicationContext(),
                        "Internet Connection is not Available !",
                        Toast.LENGTH_SHORT).show();
        } else if (id == R.id.taurus_imagebtn) {
            isInternetPresent = cd.isConnectingToInternet();// true or
            // false
            if (isInternetPresent) {
                signzodiac = "TAURUS";
                mZodiacSignId = ZodiacSignEnum.TAURUS.getZodiacSignId();

                saveCardDetails();

            } else
                Toast.makeText(getApplicationContext(),
                        "Internet Connection is not Available !",
                        Toast.LENGTH_SHORT).show();
        } else if (id == R.id.gemini_imagebtn) {
            isInternetPresent = cd.isConnectingToInternet();// true or
            // false
            if (isInternetPresent) {
                signzodiac = "GEMINI";
                mZodiacSignId = ZodiacSignEnum.GEMINI.getZodiacSignId();

                saveCardDetails();
            } else
                Toast.makeText(getApplicationContext(),
                        "Internet Connection is not Available !",
                        Toast.LENGTH_SHORT).show();
        } else if (id == R.id.cancer_imagebtn) {
            isInternetPresent = cd.isConnectingToInternet();// true or
            // false
            if (isInternetPresent) {
                signzodiac = "CANCER";
                mZodiacSignId = ZodiacSignEnum.CANCER.getZodiacSignId();

                saveCardDetails();
            } else
                Toast.makeText(getApplicationContext(),
                        "Internet Connection is not Available !",
                        Toast.LENGTH_SHORT).show();
        } else if (id == R.id.leo_imagebtn) {
            isInternetPresent = cd.isConnectingToInternet();// true or
            // false
            if (isInternetPresent) {
                signzodiac = "LEO";
                mZodiacSignId = ZodiacSignEnum.LEO.getZodiacSignId();

                saveCardDetails();

            } else
                Toast.makeText(getApplicationContext(),
                        "Internet Connection is not Available !",
                        Toast.LENGTH_SHORT).show();
        } else if (id == R.id.virgo_imagebtn) {
            isInternetPresent = cd.isConnectingToInternet();// true or
            // false
            if (isInternetPresent) {
                signzodiac = "VIRGO";
                mZodiacSignId = ZodiacSignEnum.VIRGO.getZodiacSignId();
                saveCardDetails();
            } else
                Toast.makeText(getApplicationContext(),
                        "Internet Connection is not Available !",
                        Toast.LENGTH_SHORT).show();
        } else if (id == R.id.libra_imagebtn) {
            isInternetPresent = cd.isConnectingToInternet();// true or
            // false
            if (isInternetPresent) {
                signzodiac = "LIBRA";
                mZodiacSignId = ZodiacSignEnum.LIBRA.getZodiacSignId();
                saveCardDetails();
            } else
                Toast.makeText(getApplicationContext(),
                        "Internet Connection is not Available !",
                        Toast.LENGTH_SHORT).show();
        } else if (id == R.id.scorpio_imagebtn) {
            isInternetPresent = cd.isConnectingToInternet();// true or
            // false
            if (isInternetPresent) {
                signzodiac = "SCORPIO";
                mZodiacSignId = ZodiacSignEnum.SCORPIO.getZodiacSignId();

                saveCardDetails();
            } else
                Toast.makeText(getApplicationContext(),
                        "Internet Connection is not Available !",
                        Toast.LENGTH_SHORT).show();

        } else if (id == R.id.saggitarius_imagebtn) {
            isInternetPresent = cd.isConnectingToInternet();// true or
            // false
            if (isInternetPresent) {
                // The view id is spelled "saggitarius", but the name sent onward is "SAGITTARIUS",
                // matching the enum constant.
                signzodiac = "SAGITTARIUS";
                mZodiacSignId = ZodiacSignEnum.SAGITTARIUS.getZodiacSignId();
                saveCardDetails();
            } else
                Toast.makeText(getApplicationContext(),
                        "Internet Connection is not Available !",
                        Toast.LENGTH_SHORT).show();
        } else if (id == R.id.capricorn_imagebtn) {
            isInternetPresent = cd.isConnectingToInternet();// true or
            // false
            if (isInternetPresent) {
                signzodiac = "CAPRICORN";
                mZodiacSignId = ZodiacSignEnum.CAPRICORN.getZodiacSignId();
                saveCardDetails();
            } else
                Toast.makeText(getApplicationContext(),
                        "Internet Connection is not Available !",
                        Toast.LENGTH_SHORT).show();
        } else if (id == R.id.aquarius_imagebtn) {
            isInternetPresent = cd.isConnectingToInternet();// true or
            // false
            if (isInternetPresent) {
                signzodiac = "AQUARIUS";
                mZodiacSignId = ZodiacSignEnum.AQUARIUS.getZodiacSignId();

                saveCardDetails();

            } else
                Toast.makeText(getApplicationContext(),
                        "Internet Connection is not Available !",
                        Toast.LENGTH_SHORT).show();
        } else if (id == R.id.pisces_imagebtn) {
            isInternetPresent = cd.isConnectingToInternet();// true or
            // false
            if (isInternetPresent) {
                signzodiac = "PISCES";
                mZodiacSignId = ZodiacSignEnum.PISCES.getZodiacSignId();

                saveCardDetails();

            } else
                Toast.makeText(getApplicationContext(),
                        "Internet Connection is not Available !",
                        Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Publishes the chosen sign to the static CommUtil.monthlysharesign before either branch, so
     * other screens can read it even if navigation happens later in the refresh callback.
     */
    private void saveCardDetails() {
CommUtil.monthlysharesign=signzodiac;
        if (notification) {
            if (cd.isConnectingToInternet()) {
                // The flag false tells onRefreshTokenSuccess to open the reading screen once the
                // new token is saved. The token argument is an empty string.
                mRefreshTokenApiCall.getRefreshToken(mRefreshTokenRequestBean, false,"");
            } else
                Toast.makeText(getApplicationContext(),
                        "Internet Connection is not Available !",
                        Toast.LENGTH_SHORT).show();
        } else {

            // In the normal path the reading screen opens directly without a token refresh, and
            // this activity stays on the back stack.
            Intent intent = new Intent(MonthlyPickYourSign.this,
                    MonthlyTarotReadingFullScreen.class);

            intent.putExtra("signzodiac", signzodiac);
            intent.putExtra("ZodiacSignId", mZodiacSignId);

            startActivity(intent);

        }
    }

    // custom date picker
    public static class DatePickerFragment extends DialogFragment {

        /**
         * Must be set through setCallBack before the dialog is built, because onCreateDialog hands
         * this listener straight to DatePickerDialog.
         */
        DatePickerDialog.OnDateSetListener ondateSet;
        private int year, month, day;

        @Override
        public void setArguments(Bundle args) {
            super.setArguments(args);
            // Bundle.getInt returns 0 for a missing key, so absent arguments yield a picker at
            // year 0, month index 0, day 0. The month is the zero-based index that
            // DatePickerDialog expects.
            year = args.getInt("year");
            month = args.getInt("month");
            day = args.getInt("day");
        }

        public DatePickerFragment() {
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new DatePickerDialog(getActivity(), ondateSet, year, month,
                    day);
        }

        public void setCallBack(DatePickerDialog.OnDateSetListener ondate) {
            ondateSet = ondate;
        }
    }

    //    logic to select the zodiac sign when not having date of birth
    private void showDatePicker() {

        // A new fragment is built on every call, so isAdded checks a fresh instance. Double
        // opening is prevented instead by disabling the question icon in onClick.
        mDatePickerFragment = new CustomDatePickerFragment();
        mDatePickerFragment.setCallback(MonthlyPickYourSign.this);

        if (!mDatePickerFragment.isAdded()) {
            mDatePickerFragment.show(getSupportFragmentManager(), "Date Picker");
        }
    }

    private CustomDatePickerFragment mDatePickerFragment;


    @Override
    public void onRefreshTokenSuccess(RefreshTokenApiMainResponse response,
                                      boolean isRegistermobileNumberApiCall,String token) {
        // With a null response or a null refresh token, nothing is stored and no screen opens.
        if (response != null) {
            if (response.getRefreshToken() != null) {

                // Saves the new token through StatusPreference so later API calls can use it.
                StatusPreference.setRefreshedToken(MonthlyPickYourSign.this, response.getRefreshToken().getRefreshedToken());

                // The flag is false only for a refresh started by saveCardDetails after the user
                // picked a sign. The startup refresh from a notification passes true and stops
                // here.
                if (!isRegistermobileNumberApiCall) {
                    CommUtil.monthlysharesign = signzodiac;

                    Intent intent = new Intent(MonthlyPickYourSign.this,
                            MonthlyTarotReadingFullScreen.class);

                    intent.putExtra("signzodiac", signzodiac);
                    intent.putExtra("ZodiacSignId", mZodiacSignId);

                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onUpdateBirthdaySuccess(
            ApiBaseResponse<ZodiacApiResponseModelBean> updatebirthdayApiBaseResponse) {


        // Only the first entry is used. Null or empty data leaves the current sign unchanged and
        // gives the user no message.
        List<ZodiacApiResponseModelBean> data = updatebirthdayApiBaseResponse.getData();
        if (data != null && data.size() > 0) {
            signzodiac = data.get(0).getZodiacSignEnName();
            mZodiacSignId = data.get(0).getZodiacSignId();

            saveCardDetails();
        }
    }

    @Override
    public void onDateSelected(int year, int month, int day) {

        // A year of 0 is taken as "no date chosen", so checkDate is skipped and only the icon is
        // re-enabled.
        if (year != 0) {
            checkDate(year, month, day);
        }
        mSignIdQuestion.setClickable(true);
    }

    //date picker set date
    public void populateSetDate(int year, int month, int day) {

        // The month arrives already one-based from checkDate. Values are not zero-padded, so month
        // 3, day 7 and year Y show as "3/7/Y".
        textdate.setText(month + "/" + day + "/" + year);

        if (textdate.getText().toString().equals("12/2015/" + year)) {
            dob = "12/31/" + year;
        } else {
            dob = textdate.getText().toString();
        }

        // Connectivity is checked again here, because the picker may have stayed open for some
        // time since the last check.
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();// true or false
        if (isInternetPresent) {
            // A new call object replaces the field on each date, so onDestroy can cancel only the
            // latest request.
            mUpdateBirthdayApiCall = new UpdateBirthdayApiCall(this, this);
            mUpdateBirthdayApiCall.updateBirthdayService(dob);
        } else
            Toast.makeText(getApplicationContext(),
                    "Internet Connection is not Available !",
                    Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending requests when the screen is destroyed. Without this, a late callback
        // could start the reading screen from a destroyed activity.
        if (mUpdateBirthdayApiCall != null) {
            mUpdateBirthdayApiCall.cancelCall();
        }
        if (mRefreshTokenApiCall != null) {
            mRefreshTokenApiCall.cancelCall();
        }
    }


    @Override
    public void onBackPressed() {
        // A screen reached from a notification has no MainActivity beneath it, so one is started
        // with the notification flag before this screen closes.
        if (notification) {
            startActivity(new Intent(MonthlyPickYourSign.this, MainActivity.class).putExtra("notification", notification));
            finish();

        } else {
            finish();
        }
        super.onBackPressed();
    }

    //date comparision
    private void checkDate(int year, int month, int day) {
        // The incoming month is the picker's zero-based index, the same as Calendar.MONTH.
        // Accepted dates are passed on with month + 1. For example, suppose today is day 15 of
        // month index 5 in year Y. Then day 20 of index 5 in Y gives "Please Choose Past Date".
        // Day 20 of index 5 in Y-1 reaches the day branch, where year < currentYear holds, so it
        // is accepted as 6/20. Day 10 of index 7 in Y-1 is accepted through the month branch. Any
        // later year gives "Date is not valid".
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH);
        int currentDay = c.get(Calendar.DAY_OF_MONTH);

        if (year > currentYear) {
            Toast.makeText(MonthlyPickYourSign.this, "Date is not valid", Toast.LENGTH_SHORT).show();
        } else if (month > currentMonth) {
            if (year == currentYear) {
                Toast.makeText(MonthlyPickYourSign.this, "Please Choose Past Date", Toast.LENGTH_SHORT).show();
            } else {
                populateSetDate(year, month + 1, day);
            }
        } else if (day > currentDay) {
            // A later day-of-month is still in the past if the month or the year is earlier. Only
            // the same month of the current year is refused.
            if (month < currentMonth || year < currentYear) {
                populateSetDate(year, month + 1, day);
            } else
                Toast.makeText(MonthlyPickYourSign.this, "Please Choose Past Date", Toast.LENGTH_SHORT).show();
        } else {
            populateSetDate(year, month + 1, day);
        }
    }

}
