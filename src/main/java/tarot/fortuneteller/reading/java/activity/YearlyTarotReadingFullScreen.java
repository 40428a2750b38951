/*
 * Shows a yearly tarot reading for one zodiac sign. onCreate builds the screen and fills the sign
 * header through SetImage. When a connection is detected, it also asks
 * YearlyTarotPredictionApiCall for the yearly prediction. The call answers through
 * onYearlyTarotPredictionSuccess or onError, which switch between the progress bar, the
 * no-connection panel and the header. On success the current-year and previous-year predictions
 * and their years are written to StatusPreference, and a NewAdapterYearly pager with a title
 * indicator is installed. The refresh image repeats the request, and onDestroy cancels any call
 * still running.
 */
package tarot.fortuneteller.reading.java.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.viewpagerindicator.TitlePageIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.adapter.NewAdapterYearly;
import tarot.fortuneteller.reading.services.ConnectionDetector;
import tarot.fortuneteller.reading.services.yearlytarotpredictionapi.YearlyTarotPredictionInterface;
import tarot.fortuneteller.reading.services.yearlytarotpredictionapi.yearlytarotpredictionapicall.YearlyTarotPredictionApiCall;
import tarot.fortuneteller.reading.services.yearlytarotpredictionapi.yearlytarotpredictionapiresponsebean.YearlyTarotCurrentYearApiResponseBean;
import tarot.fortuneteller.reading.services.yearlytarotpredictionapi.yearlytarotpredictionapiresponsebean.YearlyTarotDataApiResponseBean;
import tarot.fortuneteller.reading.services.yearlytarotpredictionapi.yearlytarotpredictionapiresponsebean.YearlyTarotPreviousYearApiResponseBean;
import tarot.fortuneteller.reading.utils.CmsFrequencyIdEnum;
import tarot.fortuneteller.reading.utils.StatusPreference;
import tarot.fortuneteller.reading.utils.ZodiacSignEnum;

/**
 * Acts as its own click listener for the back button. It is also the
 * YearlyTarotPredictionInterface callback target handed to YearlyTarotPredictionApiCall in
 * onCreate.
 */
public class YearlyTarotReadingFullScreen extends BaseActivity implements View.OnClickListener,
        YearlyTarotPredictionInterface{

    private String dynamicLink;
    private TextView zodiac_sign_text;
    private ImageView image_horoscope;
    private TextView dateofbirth_tv;
    private TextView header_text;
    private String formattedDate;

    private NewAdapterYearly adapter;
    private String signzodiac;
    private ViewPager viewPager;
    private TitlePageIndicator indicator;
    private ImageButton backbutton;
    /**
     * yesterday and yesterdaydate take the current-year entry; today and todaydate take the
     * previous-year entry. These fields are kept between requests, so a later response that lacks
     * one of the lists leaves the earlier values in place.
     */
    private String todaydate;
    private String yesterdaydate;
    private String yesterday;
    private String today;
    private String task;
    private ConnectionDetector cd;
    private Boolean isInternetPresent = false;
    private Context context;
    private String addtime;
    // Progress Dialog Object
    private ProgressDialog pDialog;
    private String zodiacSignExtra;
    /**
     * Sign id from the ZodiacSignId extra, 0 when the extra is absent. It is sent to the
     * prediction service and also lets SetImage pick a sign when no sign name was passed.
     */
    private int mZodiacSignId;
    private ProgressBar mProgessBar;
    private LinearLayout mNoInternetLinear,mHeaderLayout;

    /**
     * Created once in onCreate and reused by the refresh listener; onDestroy cancels it.
     */
    private YearlyTarotPredictionApiCall mYearlyTarotPredictionApiCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yearly_fullscreen);

        // context is set here, before SetImage runs, because SetImage loads its drawables through
        // this field.
        task = "notload";
        context = this;
        ImageView mRefreshImage = (ImageView) findViewById(R.id.refresh_content_imageview);
        mRefreshImage.setOnClickListener(onRefreshImageClick());
        mProgessBar = (ProgressBar) findViewById(R.id.progress_bar);
        mNoInternetLinear = (LinearLayout) findViewById(R.id.no_internet_linear);
        mHeaderLayout = (LinearLayout) findViewById(R.id.headerlayout);

        // When the intent carries no extras, extras is null and getString throws. The empty catch
        // then leaves zodiacSignExtra null, which SetImage turns into an empty string.
        Bundle extras = getIntent().getExtras();
        try {
            zodiacSignExtra = extras.getString("signzodiac");

        } catch (Exception e) {
        }



        AdView mAdView = findViewById(R.id.adView);
        try{
            // The network extras ask for ads rated no higher than G. Any exception while building
            // or loading the request is printed and does not stop the screen from opening.
            Bundle adExtras = new Bundle();
            adExtras.putString("max_ad_content_rating", "G");
            AdRequest request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, adExtras)
                    .build();
            mAdView.loadAd(request);

        }catch (Exception e){
            e.printStackTrace();
        }


        zodiac_sign_text = (TextView) findViewById(R.id.zodiac_sign_text);
        image_horoscope = (ImageView) findViewById(R.id.image_horoscope);
        viewPager = (ViewPager) findViewById(R.id.pager);
        header_text = (TextView) findViewById(R.id.header_text);
        header_text.setText("YEARLY TAROT READING");
        dateofbirth_tv = (TextView) findViewById(R.id.dateofbirth_tv);
        backbutton = (ImageButton) findViewById(R.id.backbutton);
        backbutton.setOnClickListener(this);
        Typeface typeface1 = Typeface.createFromAsset(getAssets(), "font/Roboto-Regular.ttf");
        dateofbirth_tv.setTypeface(typeface1);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");
        header_text.setTypeface(typeface);
        // Today's date as month-day-year, fixed to English so the month digits do not depend on
        // the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        Date date = Calendar.getInstance().getTime();
        formattedDate = dateFormat.format(date);


        // The connection is checked once here; the refresh listener checks again before each
        // retry.
        cd = new ConnectionDetector(getApplicationContext());

        // Check if Internet present
        isInternetPresent = cd.isConnectingToInternet();

        // Must be read before SetImage below, which matches on this id as well as on the sign
        // name.
        mZodiacSignId = getIntent().getIntExtra("ZodiacSignId", 0);

        mYearlyTarotPredictionApiCall = new YearlyTarotPredictionApiCall(this);

        SetImage();
        // With a connection, the progress bar stays visible until the callback hides it. Without
        // one, the no-connection panel replaces the header and no request is made until the
        // refresh image is tapped.
        if (isInternetPresent) {
            mProgessBar.setVisibility(View.VISIBLE);
            mYearlyTarotPredictionApiCall.getYearlyTarotPredictionService(mZodiacSignId, CmsFrequencyIdEnum.YEARLY.getCmsFrequencyId());

        } else {
            mNoInternetLinear.setVisibility(View.VISIBLE);
            mHeaderLayout.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
        }
        // saveCardDetails calls indicator.setViewPager, so this field must be assigned before any
        // success callback runs.
        indicator = (TitlePageIndicator) findViewById(R.id.tab_layout);
        Resources resources = getResources();
        // Sizes are given in dp and multiplied by the screen density. At density 2.0, for example,
        // the indicator is 6 px high and the title padding is 120 px, while the footer line stays
        // 0 px.
        float density = resources.getDisplayMetrics().density;
        indicator.setFooterColor(ContextCompat.getColor(this, R.color.purple));
        indicator.setFooterLineHeight(0 * density);
        indicator.setFooterIndicatorHeight(3 * density);
        indicator.setFooterIndicatorStyle(TitlePageIndicator.IndicatorStyle.None);
        indicator.setTextColor(ContextCompat.getColor(this, R.color.dateofbirth));
        indicator.setSelectedColor(ContextCompat.getColor(this, R.color.textColorPrimary));
        indicator.setTitlePadding(60 * density);
        indicator.setSelectedBold(true);


    }

    @Override
    public void onClick(View v) {
        // Only the back button registers this activity as its listener, so every other id falls
        // through to the empty default.
        switch (v.getId()) {
            case R.id.backbutton:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    /**
     * Fills the sign image, date range and name from the sign name or the id, whichever matches.
     * The branches are tested in order from ARIES to PISCES and the first match wins. So if the
     * name and the id point to different signs, the one that appears earlier in this chain is
     * shown.
     */
    public void SetImage() {

        String sign = zodiacSignExtra;
        // A null sign becomes an empty string so that the equalsIgnoreCase calls below cannot
        // throw.
        if (sign == null){
            sign = "";
        }

        signzodiac = sign;

        // With no sign name and an id of 0, only a toast is shown and the header views keep their
        // layout defaults. A non-empty name or nonzero id that matches no branch also leaves them
        // unchanged, but without the toast.
        if (signzodiac.equalsIgnoreCase("") && mZodiacSignId==0) {
            Toast.makeText(this, "THE SIGn is not there", Toast.LENGTH_LONG).show();
        }
        else if (signzodiac.equalsIgnoreCase("ARIES") || (mZodiacSignId == ZodiacSignEnum.ARIES.getZodiacSignId())) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.arieswhite);
            image_horoscope.setImageDrawable(drawable);
            dateofbirth_tv.setText("March 21 - April 20");
            zodiac_sign_text.setText(ZodiacSignEnum.ARIES.name());


        } else if (signzodiac.equalsIgnoreCase("TAURUS") || (mZodiacSignId == ZodiacSignEnum.TAURUS.getZodiacSignId())) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.tauruswhite);
            image_horoscope.setImageDrawable(drawable);
            dateofbirth_tv.setText("April 21 - May 20");
            zodiac_sign_text.setText(ZodiacSignEnum.TAURUS.name());


        } else if (signzodiac.equalsIgnoreCase("GEMINI") || (mZodiacSignId == ZodiacSignEnum.GEMINI.getZodiacSignId())) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.geminiwhite);
            image_horoscope.setImageDrawable(drawable);
            dateofbirth_tv.setText("May 21 - June 21");

            zodiac_sign_text.setText(ZodiacSignEnum.GEMINI.name());
        } else if (signzodiac.equalsIgnoreCase("CANCER") || (mZodiacSignId == ZodiacSignEnum.CANCER.getZodiacSignId())) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.cancerwhite);
            image_horoscope.setImageDrawable(drawable);
            dateofbirth_tv.setText("June 22 - July 22");

            zodiac_sign_text.setText(ZodiacSignEnum.CANCER.name());
        } else if (signzodiac.equalsIgnoreCase("LEO") || (mZodiacSignId == ZodiacSignEnum.LEO.getZodiacSignId())) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.leowhite);
            image_horoscope.setImageDrawable(drawable);
            dateofbirth_tv.setText("July 23 - August 22");

            zodiac_sign_text.setText(ZodiacSignEnum.LEO.name());
        } else if (signzodiac.equalsIgnoreCase("VIRGO") || (mZodiacSignId == ZodiacSignEnum.VIRGO.getZodiacSignId())) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.virgowhite);
            image_horoscope.setImageDrawable(drawable);
            dateofbirth_tv.setText("Aug 23 - Sept 22");

            zodiac_sign_text.setText(ZodiacSignEnum.VIRGO.name());
        } else if (signzodiac.equalsIgnoreCase("LIBRA") || (mZodiacSignId == ZodiacSignEnum.LIBRA.getZodiacSignId())) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.librawhite);
            image_horoscope.setImageDrawable(drawable);

            dateofbirth_tv.setText("Sept 23 - Oct 23");

            zodiac_sign_text.setText(ZodiacSignEnum.LIBRA.name());
        } else if (signzodiac.equalsIgnoreCase("SCORPIO") || (mZodiacSignId == ZodiacSignEnum.SCORPIO.getZodiacSignId())) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.scorpiowhite);
            image_horoscope.setImageDrawable(drawable);
            dateofbirth_tv.setText("Oct 24 - Nov 21");

            zodiac_sign_text.setText(ZodiacSignEnum.SCORPIO.name());
        } else if (signzodiac.equalsIgnoreCase("SAGITTARIUS") || (mZodiacSignId == ZodiacSignEnum.SAGITTARIUS.getZodiacSignId())) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.sagittariuswhite);
            image_horoscope.setImageDrawable(drawable);
            dateofbirth_tv.setText("Nov 22 - Dec 21");

            zodiac_sign_text.setText(ZodiacSignEnum.SAGITTARIUS.name());
        } else if (signzodiac.equalsIgnoreCase("CAPRICORN") || (mZodiacSignId == ZodiacSignEnum.CAPRICORN.getZodiacSignId())) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.capricornwhite);
            image_horoscope.setImageDrawable(drawable);
            dateofbirth_tv.setText("Dec 22 - Jan 19");

            zodiac_sign_text.setText(ZodiacSignEnum.CAPRICORN.name());
        } else if (signzodiac.equalsIgnoreCase("AQUARIUS") || (mZodiacSignId == ZodiacSignEnum.AQUARIUS.getZodiacSignId())) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.aquariuswhite);
            image_horoscope.setImageDrawable(drawable);
            dateofbirth_tv.setText("Jan 20 - Feb18");

            zodiac_sign_text.setText(ZodiacSignEnum.AQUARIUS.name());
        } else if (signzodiac.equalsIgnoreCase("PISCES") || (mZodiacSignId == ZodiacSignEnum.PISCES.getZodiacSignId())) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.pisceswhite);
            image_horoscope.setImageDrawable(drawable);
            dateofbirth_tv.setText("Feb 19 - March 20");

            zodiac_sign_text.setText(ZodiacSignEnum.PISCES.name());
        }
    }

    @Override
    public void onYearlyTarotPredictionSuccess(YearlyTarotDataApiResponseBean response) {
        mProgessBar.setVisibility(View.GONE);
        mNoInternetLinear.setVisibility(View.GONE);
        mHeaderLayout.setVisibility(View.VISIBLE);
        if (null != response) {
            if (response.getCurrentYear() != null) {
                // Each entry overwrites the previous one, so the last element of the list supplies
                // the prediction. A null date value keeps whatever year was stored before.
                for (YearlyTarotCurrentYearApiResponseBean currentYearApiResponseBean : response.getCurrentYear()) {
                    yesterday = currentYearApiResponseBean.getPrediction();
                    if (currentYearApiResponseBean.getPredictionDate().getValue() != null) {
                        yesterdaydate = getYearFromString(currentYearApiResponseBean.getPredictionDate().getValue());
                    }

                }
            }

            if (response.getPreviousYear() != null) {
                for (YearlyTarotPreviousYearApiResponseBean previousYearApiResponseBean : response.getPreviousYear()) {
                    today = previousYearApiResponseBean.getPrediction();
                    if (previousYearApiResponseBean.getPredictionDate().getValue() != null) {
                        todaydate = getYearFromString(previousYearApiResponseBean.getPredictionDate().getValue());
                    }

                }
            }


            // The pager is installed only when all four values are set. A year that failed to
            // parse is the empty string, not null, so it does not block this step.
            if (today!=null && todaydate!=null && yesterday!=null && yesterdaydate!=null)
                saveCardDetails();

        }

    }

    /**
     * Parses a value in yyyy-MM-dd'T'hh:mm:ss form and returns only its four-digit year as a
     * string. The year is read through a GregorianCalendar in the default time zone. Text that
     * fails to parse is logged and yields an empty string rather than null.
     */
    private String getYearFromString(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss", Locale.ENGLISH);
        try {
            Date mDate = sdf.parse(date);
            if (mDate != null) {
                Calendar cal = new GregorianCalendar();
                cal.setTime(mDate);
                return String.valueOf(cal.get(Calendar.YEAR));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Stores both predictions, their years and dynamicLink in StatusPreference, then builds a new
     * NewAdapterYearly on the support fragment manager. A fresh adapter is made on every
     * successful response, replacing any earlier one.
     */
    private void saveCardDetails() {
        StatusPreference.setPredictionYesterday(this, yesterday);
        StatusPreference.setPredictionToday(this, today);
        StatusPreference.setYesterdaydate(this, yesterdaydate);
        StatusPreference.setTodayDate(this, todaydate);
        StatusPreference.setDynamicLink(this, dynamicLink);
        adapter = new NewAdapterYearly(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Opens the pager on the page at index 1, the second page, rather than the first.
        viewPager.setCurrentItem(1);
        // The indicator is bound only after the pager has an adapter, which TitlePageIndicator
        // requires.
        indicator.setViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate reached the line creating
        // the call. Cancelling here asks the call to drop its pending request once the views are
        // gone.
        if (mYearlyTarotPredictionApiCall != null) {
            mYearlyTarotPredictionApiCall.cancelCall();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly without calling super, so the back button and the system
        // back key behave the same.
        finish();
    }

    @Override
    public void onError(String message) {
        // The progress bar is hidden whatever the message, and the message is always shown as a
        // long toast.
        mProgessBar.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();

        // Only this exact text, ignoring case, is treated as a connection problem and brings back
        // the no-connection panel with its refresh image. Any other message keeps the header
        // visible.
        if (message.equalsIgnoreCase("Internet connection is slow please try again.")) {
            mNoInternetLinear.setVisibility(View.VISIBLE);
            mHeaderLayout.setVisibility(View.GONE);

        } else {
            mNoInternetLinear.setVisibility(View.GONE);
            mHeaderLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the retry handler attached to the refresh image in onCreate. It reuses the same
     * mYearlyTarotPredictionApiCall and mZodiacSignId as the first request.
     */
    private View.OnClickListener onRefreshImageClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-check the connection so a retry works once it is back
                if (cd != null) {
                    // Stores the new result in the shared field, so a later tap sees the latest
                    // connection state.
                    isInternetPresent = cd.isConnectingToInternet();
                }
                // When still offline, only a toast is shown and the panels are left as they are.
                if (isInternetPresent) {
                    mProgessBar.setVisibility(View.VISIBLE);
                    mYearlyTarotPredictionApiCall.getYearlyTarotPredictionService(mZodiacSignId, CmsFrequencyIdEnum.YEARLY.getCmsFrequencyId());

                } else {
                    Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }
}
