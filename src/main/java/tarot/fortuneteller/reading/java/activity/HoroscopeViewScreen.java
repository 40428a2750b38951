/*
 * Shows one zodiac sign's horoscope screen, with a header for the sign and five category buttons
 * above a pager of predictions. The sign comes from intent extras as a name, an id or both, and
 * SetImage draws the header from them. loadData either fetches the predictions for today's date
 * and the selected category, or, when the screen was opened from a notification, first refreshes
 * the access token and fetches in onRefreshTokenSuccess. The success callback sorts the returned
 * predictions by frequency into fields and saves them through StatusPreference, then
 * saveCardDetails attaches a new pager adapter. Category buttons are made unclickable while a
 * request runs, and either callback makes them clickable again.
 */
package tarot.fortuneteller.reading.java.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TitlePageIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.adapter.NewAdapterHarjesh;
import tarot.fortuneteller.reading.services.ApiBaseResponse;
import tarot.fortuneteller.reading.services.ConnectionDetector;
import tarot.fortuneteller.reading.services.ServiceConstants;
import tarot.fortuneteller.reading.services.dailyhoroscopeapi.DailyHoroscopeApiInterface;
import tarot.fortuneteller.reading.services.dailyhoroscopeapi.dailyhoroscopeapicall.DailyHoroscopeApiCall;
import tarot.fortuneteller.reading.services.dailyhoroscopeapi.dailyhoroscopeapiresponsebean.DailyHoroscopeModelResponseBean;
import tarot.fortuneteller.reading.services.refreshtokenapi.RefreshTokenApiResponseInterface;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapicall.RefreshTokenApiCall;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean.RefreshTokenApiMainResponse;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean.RefreshTokenRequestBean;
import tarot.fortuneteller.reading.utils.CmsCategoryIdEnum;
import tarot.fortuneteller.reading.utils.CmsFrequencyIdEnum;
import tarot.fortuneteller.reading.utils.CommUtil;
import tarot.fortuneteller.reading.utils.StatusPreference;
import tarot.fortuneteller.reading.utils.ZodiacSignEnum;

/**
 * The activity passes itself as the callback to both API call objects and as the click listener
 * for the back button and every category button, so all results and clicks come back through its
 * methods.
 */
public class HoroscopeViewScreen extends BaseActivity implements View.OnClickListener,
		DailyHoroscopeApiInterface, RefreshTokenApiResponseInterface {

	/**
	 * Prediction texts and their dates, filled per frequency by onDailyHoroscopeValueSuccess and
	 * written out by saveCardDetails; signzodiac is set from the intent, overwritten by a
	 * response, then reset from intentSign when SetImage runs again.
	 */
	private String signzodiac = "", tommarow, yesterday, previousMonth, today, previousYear, yesterdaydate;
	private String intentSign, todaydate, tomorrowdate, navigation = "", thisWeak, thismonthdate, thisYear, thisyeardate, thisweekdate;
	/**
	 * Public and static, so its value is shared beyond this instance; it holds the selected
	 * category's number as text and is saved by saveCardDetails.
	 */
	public static String pressed_btn = "1";
	private ProgressDialog pDialog;
	private Context context;
	private TextView zodiac_sign_text, dateofbirth_tv, header_text;
	private AppCompatButton btns_overview, btns_finance, btns_love, btns_career, btns_health;
	private ImageView image_horoscope;
	private ImageButton backbutton;
	private String formattedDate;
	/**
	 * number follows the pressed category button: 1 overview, 2 love, 3 career, 4 finance, 5
	 * health. mCmsCategoryId is the category of the last request made while online, reused by
	 * loadData and after a token refresh.
	 */
	private int number,mCmsCategoryId;
	private TitlePageIndicator indicator;
	private NewAdapterHarjesh adapter;
	private ViewPager viewPager;
	private ConnectionDetector cd;
	private DailyHoroscopeApiCall mDailyHoroscopeApiCall;
	/**
	 * Read from the "SignZodiacID" extra, defaulting to 0 when the extra is absent.
	 */
	private int mZodiacId;
	private LinearLayout mNoInternetLinear, mHeaderLayout;
	private RefreshTokenApiCall mRefreshTokenApiCall;
	boolean flag;
	/**
	 * True when the launching intent carried "notification"; it selects the token-refresh path in
	 * loadData and the navigation in onBackPressed.
	 */
	private boolean notification;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.horoscope_viewscreen);

		// Resets the shared page index so a new screen opens the pager at index 1 instead of a
		// page left over from an earlier visit.
		ServiceConstants.CurrentPage = 1;
		context = this;
		// The first request is always for the overview category, which matches the button
		// highlighted at the end of onCreate.
		mCmsCategoryId = CmsCategoryIdEnum.OVERVIEW.getCmsCategoryId();

		ImageView mRefreshImageView = findViewById(R.id.refresh_content_imageview);
		mRefreshImageView.setOnClickListener(onRefreshImageClick());

		mNoInternetLinear = findViewById(R.id.no_internet_linear);
		mHeaderLayout = findViewById(R.id.headerlayout);
		// Must be read before loadData runs, because loadData branches on it.
		notification = getIntent().getBooleanExtra("notification", false);

		zodiac_sign_text = findViewById(R.id.zodiac_sign_text);
		header_text = findViewById(R.id.header_text);
		dateofbirth_tv = findViewById(R.id.dateofbirth_tv);
		image_horoscope = findViewById(R.id.image_horoscope);
		backbutton = findViewById(R.id.backbutton);
		backbutton.setOnClickListener(this);

		btns_career = findViewById(R.id.btns_career);
		btns_love = findViewById(R.id.btns_love);
		btns_finance = findViewById(R.id.btns_finance);
		btns_overview = findViewById(R.id.btns_overview);
		btns_health = findViewById(R.id.btns_health);

		btns_career.setOnClickListener(this);
		btns_love.setOnClickListener(this);
		btns_finance.setOnClickListener(this);
		btns_overview.setOnClickListener(this);
		btns_health.setOnClickListener(this);
		// May be null; SetImage turns a null name into an empty string before comparing.
		intentSign = getIntent().getExtras().getString("signzodiac");

		Typeface type_face_thin = Typeface.createFromAsset(getAssets(),
				"font/Roboto-Regular.ttf");
		dateofbirth_tv.setTypeface(type_face_thin);

		Typeface type_face_ultra_light = Typeface.createFromAsset(getAssets(),
				"font/Roboto-Light.ttf");
		header_text.setTypeface(type_face_ultra_light);
		btns_overview.setTypeface(type_face_ultra_light);
		btns_finance.setTypeface(type_face_ultra_light);
		btns_love.setTypeface(type_face_ultra_light);
		btns_career.setTypeface(type_face_ultra_light);

		btns_health.setTypeface(type_face_ultra_light);


		// The date is formatted once, as month-day-year with a four-digit year, so every request
		// made from this screen uses the day it was opened.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);

		Calendar c = Calendar.getInstance();
		formattedDate = sdf.format(c.getTime());

		cd = new ConnectionDetector(this.getApplicationContext());

		viewPager = findViewById(R.id.pager);
		indicator = findViewById(R.id.tab_layout);


		// Converts dp to pixels: with a density of 2.0 the 3dp indicator is 6 pixels tall and the
		// 60dp title padding is 120 pixels.
		final float density = getResources().getDisplayMetrics().density;

		indicator.setFooterColor(ContextCompat.getColor(this, R.color.purple));
		indicator.setFooterLineHeight(0 * density);
		indicator.setFooterIndicatorHeight(3 * density); //3dp
		indicator.setFooterIndicatorStyle(TitlePageIndicator.IndicatorStyle.None);
		indicator.setTextColor(ContextCompat.getColor(this, R.color.dateofbirth));
		indicator.setSelectedColor(ContextCompat.getColor(this, R.color.textColorPrimary));
		indicator.setTitlePadding(60 * density);
		indicator.setSelectedBold(true);

		// Overview is the default selection, so pressed_btn starts as "1".
		number = 1;  //by default value
		pressed_btn = String.valueOf(number);
		mZodiacId = getIntent().getIntExtra("SignZodiacID", 0);
		signzodiac = getIntent().getStringExtra("signzodiac");
		mDailyHoroscopeApiCall = new DailyHoroscopeApiCall(HoroscopeViewScreen.this, this);
		// The request is started first, and SetImage then fills the header from the intent values
		// right away instead of waiting for the response.
		loadData();
		SetImage();

		// Marks overview as the selected button, matching mCmsCategoryId set earlier.
		btns_overview.setBackgroundResource(R.drawable.buttonbackcolor);
		btns_finance.setBackgroundResource(R.drawable.buttonbacklignht);
		btns_love.setBackgroundResource(R.drawable.buttonbacklignht);
		btns_career.setBackgroundResource(R.drawable.buttonbacklignht);
		btns_health.setBackgroundResource(R.drawable.buttonbacklignht);

	}

	/**
	 * Has three outcomes. Offline, it shows the no-internet panel in place of the header. Online
	 * from a notification, it requests a token refresh and leaves the fetch to
	 * onRefreshTokenSuccess. Online otherwise, it fetches directly for the current category.
	 */
	private void loadData() {
		if (cd.isConnectingToInternet()) {
			if (notification) {
				// This is the only place the refresh call object is created, so it stays null
				// unless the notification path ran; onDestroy checks for that.
				mRefreshTokenApiCall = new RefreshTokenApiCall(HoroscopeViewScreen.this, this);
				RefreshTokenRequestBean mRefreshTokenRequestBean = new RefreshTokenRequestBean(
						StatusPreference.getAccessToken(this), CommUtil.APP_ID,
						getAppCurrentVersionId());
				mRefreshTokenApiCall.getRefreshToken(mRefreshTokenRequestBean, true, "");
				// Records that back should lead to PickYourSign; it is set only when this path
				// runs online.
				navigation = "pickyousign";
			} else {
				mDailyHoroscopeApiCall.getDailyHoroscopeService(formattedDate, mZodiacId, mCmsCategoryId);
				navigation = "finish";
			}
		} else {
			Toast.makeText(this.getApplicationContext(), "Internet Connection is not Available!",
					Toast.LENGTH_SHORT).show();
			// The refresh image inside this panel calls loadData again, so the user can retry.
			mNoInternetLinear.setVisibility(View.VISIBLE);
			mHeaderLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Each category case sets number and pressed_btn, requests the predictions for that category,
	 * stores its id and makes the buttons unclickable until a callback runs. Offline, it shows the
	 * no-internet panel and leaves mCmsCategoryId as it was. The pressed button is highlighted in
	 * both cases.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backbutton:
				// Back goes through onBackPressed so that the notification navigation applies here
				// as well.
				onBackPressed();
				break;

			case R.id.btns_overview:
				number = 1;
				pressed_btn = String.valueOf(number);
				if (cd.isConnectingToInternet()) {
					mDailyHoroscopeApiCall.getDailyHoroscopeService(formattedDate, mZodiacId, CmsCategoryIdEnum.OVERVIEW.getCmsCategoryId());
					// The id is stored so that a retry or a token refresh asks for this category
					// again.
					mCmsCategoryId = CmsCategoryIdEnum.OVERVIEW.getCmsCategoryId();
					clickableCategoryButton(false);
				} else {
					mNoInternetLinear.setVisibility(View.VISIBLE);
					mHeaderLayout.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT)
							.show();
				}

				btns_overview.setBackgroundResource(R.drawable.buttonbackcolor);
				btns_finance.setBackgroundResource(R.drawable.buttonbacklignht);
				btns_love.setBackgroundResource(R.drawable.buttonbacklignht);
				btns_career.setBackgroundResource(R.drawable.buttonbacklignht);
				btns_health.setBackgroundResource(R.drawable.buttonbacklignht);
				break;

			case R.id.btns_finance:
				number = 4;
				pressed_btn = String.valueOf(number);
				if (cd.isConnectingToInternet()) {
					mDailyHoroscopeApiCall.getDailyHoroscopeService(formattedDate, mZodiacId, CmsCategoryIdEnum.FINANCE.getCmsCategoryId());
					mCmsCategoryId = CmsCategoryIdEnum.FINANCE.getCmsCategoryId();
					clickableCategoryButton(false);
				} else {
					mNoInternetLinear.setVisibility(View.VISIBLE);
					mHeaderLayout.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT)
							.show();
				}
				btns_finance.setBackgroundResource(R.drawable.buttonbackcolor);
				btns_overview.setBackgroundResource(R.drawable.buttonbacklignht);
				btns_love.setBackgroundResource(R.drawable.buttonbacklignht);
				btns_career.setBackgroundResource(R.drawable.buttonbacklignht);
				btns_health.setBackgroundResource(R.drawable.buttonbacklignht);
				break;
			case R.id.btns_love:
				number = 2;
				pressed_btn = String.valueOf(number);
				if (cd.isConnectingToInternet()) {
					// Love, career and health disable the buttons before starting the request;
					// overview and finance do it after.
					clickableCategoryButton(false);
					mDailyHoroscopeApiCall.getDailyHoroscopeService(formattedDate, mZodiacId, CmsCategoryIdEnum.LOVE.getCmsCategoryId());
					mCmsCategoryId = CmsCategoryIdEnum.LOVE.getCmsCategoryId();

				} else {
					mNoInternetLinear.setVisibility(View.VISIBLE);
					mHeaderLayout.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT)
							.show();
				}
				btns_love.setBackgroundResource(R.drawable.buttonbackcolor);
				btns_overview.setBackgroundResource(R.drawable.buttonbacklignht);
				btns_finance.setBackgroundResource(R.drawable.buttonbacklignht);
				btns_career.setBackgroundResource(R.drawable.buttonbacklignht);
				btns_health.setBackgroundResource(R.drawable.buttonbacklignht);
				break;

			case R.id.btns_career:
				number = 3;
				pressed_btn = String.valueOf(number);
				if (cd.isConnectingToInternet()) {
					clickableCategoryButton(false);
					mDailyHoroscopeApiCall.getDailyHoroscopeService(formattedDate, mZodiacId, CmsCategoryIdEnum.CAREER
							.getCmsCategoryId());
					mCmsCategoryId = CmsCategoryIdEnum.CAREER.getCmsCategoryId();
				} else {
					mNoInternetLinear.setVisibility(View.VISIBLE);
					mHeaderLayout.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT)
							.show();
				}
				btns_career.setBackgroundResource(R.drawable.buttonbackcolor);
				btns_overview.setBackgroundResource(R.drawable.buttonbacklignht);
				btns_finance.setBackgroundResource(R.drawable.buttonbacklignht);
				btns_love.setBackgroundResource(R.drawable.buttonbacklignht);
				btns_health.setBackgroundResource(R.drawable.buttonbacklignht);
				break;

			case R.id.btns_health:
				number = 5;
				pressed_btn = String.valueOf(number);
				if (cd.isConnectingToInternet()) {
					clickableCategoryButton(false);
					mDailyHoroscopeApiCall.getDailyHoroscopeService(formattedDate, mZodiacId, CmsCategoryIdEnum.WELLNESS
							.getCmsCategoryId());
					mCmsCategoryId = CmsCategoryIdEnum.WELLNESS.getCmsCategoryId();
				} else {
					mNoInternetLinear.setVisibility(View.VISIBLE);
					mHeaderLayout.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT)
							.show();
				}
				btns_health.setBackgroundResource(R.drawable.buttonbackcolor);
				btns_overview.setBackgroundResource(R.drawable.buttonbacklignht);
				btns_finance.setBackgroundResource(R.drawable.buttonbacklignht);
				btns_love.setBackgroundResource(R.drawable.buttonbacklignht);
				btns_career.setBackgroundResource(R.drawable.buttonbacklignht);
				break;
		}

	}

	/**
	 * Picks the sign by comparing the intent name with each enum constant name, ignoring case, or
	 * by comparing mZodiacId with each sign id. The branches are tested in order from ARIES to
	 * PISCES and the first true one wins, so a name and an id that point to different signs
	 * resolve to whichever comes first in the chain. If neither matches any sign, the header is
	 * left unchanged.
	 */
	public void SetImage() {
		String sign = intentSign;
		if (sign == null) {
			sign = "";
		}
		// Resets signzodiac to the intent value, so a name set from a response does not survive a
		// later call.
		signzodiac = sign;
		// The toast appears only when the name is empty and the id is 0 together; either value
		// alone is enough to try the matches below.
		if (sign.equalsIgnoreCase("") && mZodiacId == 0) {
			Toast.makeText(this, "THE SIGn is not there", Toast.LENGTH_LONG).show();
		} else {
			if (signzodiac.equalsIgnoreCase(ZodiacSignEnum.ARIES.name()) || mZodiacId == ZodiacSignEnum.ARIES.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.arieswhite));
				dateofbirth_tv.setText("March 21 - April 20");
				zodiac_sign_text.setText(ZodiacSignEnum.ARIES.name());
				// CommUtil.sharesign is static, so the chosen sign's upper-case enum name stays
				// readable after this screen is gone.
				CommUtil.sharesign = ZodiacSignEnum.ARIES.name();
			} else if (signzodiac.equalsIgnoreCase(ZodiacSignEnum.TAURUS.name()) || mZodiacId == ZodiacSignEnum.TAURUS.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tauruswhite));
				dateofbirth_tv.setText("April 21 - May 20");
				zodiac_sign_text.setText(ZodiacSignEnum.TAURUS.name());
				CommUtil.sharesign = ZodiacSignEnum.TAURUS.name();
			} else if (signzodiac.equalsIgnoreCase(ZodiacSignEnum.GEMINI.name()) || mZodiacId == ZodiacSignEnum.GEMINI.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.geminiwhite));
				dateofbirth_tv.setText("May 21 - June 21");
				zodiac_sign_text.setText(ZodiacSignEnum.GEMINI.name());
				CommUtil.sharesign = ZodiacSignEnum.GEMINI.name();
			} else if (signzodiac.equalsIgnoreCase(ZodiacSignEnum.CANCER.name()) || mZodiacId == ZodiacSignEnum.CANCER.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.cancerwhite));
				dateofbirth_tv.setText("June 22 - July 22");
				zodiac_sign_text.setText(ZodiacSignEnum.CANCER.name());
				CommUtil.sharesign = ZodiacSignEnum.CANCER.name();
			} else if (signzodiac.equalsIgnoreCase(ZodiacSignEnum.LEO.name()) || mZodiacId == ZodiacSignEnum.LEO.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.leowhite));
				dateofbirth_tv.setText("July 23 - August 22");
				zodiac_sign_text.setText(ZodiacSignEnum.LEO.name());
				CommUtil.sharesign = ZodiacSignEnum.LEO.name();
			} else if (signzodiac.equalsIgnoreCase(ZodiacSignEnum.VIRGO.name()) || mZodiacId == ZodiacSignEnum.VIRGO.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.virgowhite));
				dateofbirth_tv.setText("Aug 23 - Sept 22");
				zodiac_sign_text.setText(ZodiacSignEnum.VIRGO.name());
				CommUtil.sharesign = ZodiacSignEnum.VIRGO.name();
			} else if (signzodiac.equalsIgnoreCase(ZodiacSignEnum.LIBRA.name()) || mZodiacId == ZodiacSignEnum.LIBRA.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.librawhite));
				dateofbirth_tv.setText("Sept 23 - Oct 23");
				zodiac_sign_text.setText(ZodiacSignEnum.LIBRA.name());
				CommUtil.sharesign = ZodiacSignEnum.LIBRA.name();
			} else if (signzodiac.equalsIgnoreCase(ZodiacSignEnum.SCORPIO.name()) || mZodiacId == ZodiacSignEnum.SCORPIO.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.scorpiowhite));
				dateofbirth_tv.setText("Oct 24 - Nov 21");
				zodiac_sign_text.setText(ZodiacSignEnum.SCORPIO.name());
				CommUtil.sharesign = ZodiacSignEnum.SCORPIO.name();
			} else if (signzodiac.equalsIgnoreCase(ZodiacSignEnum.SAGITTARIUS.name()) || mZodiacId == ZodiacSignEnum.SAGITTARIUS.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sagittariuswhite));
				dateofbirth_tv.setText("Nov 22 - Dec 21");
				zodiac_sign_text.setText(ZodiacSignEnum.SAGITTARIUS.name());
				CommUtil.sharesign = ZodiacSignEnum.SAGITTARIUS.name();
			} else if (signzodiac.equalsIgnoreCase(ZodiacSignEnum.CAPRICORN.name()) || mZodiacId == ZodiacSignEnum.CAPRICORN.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.capricornwhite));
				dateofbirth_tv.setText("Dec 22 - Jan 19");
				zodiac_sign_text.setText(ZodiacSignEnum.CAPRICORN.name());
				CommUtil.sharesign = ZodiacSignEnum.CAPRICORN.name();
			} else if (signzodiac.equalsIgnoreCase(ZodiacSignEnum.AQUARIUS.name()) || mZodiacId == ZodiacSignEnum.AQUARIUS.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.aquariuswhite));
				dateofbirth_tv.setText("Jan 20 - Feb18");
				zodiac_sign_text.setText(ZodiacSignEnum.AQUARIUS.name());
				CommUtil.sharesign = ZodiacSignEnum.AQUARIUS.name();
			} else if (signzodiac.equalsIgnoreCase(ZodiacSignEnum.PISCES.name()) || mZodiacId == ZodiacSignEnum.PISCES.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pisceswhite));
				dateofbirth_tv.setText("Feb 19 - March 20");
				zodiac_sign_text.setText(ZodiacSignEnum.PISCES.name());
				CommUtil.sharesign = ZodiacSignEnum.PISCES.name();
			}
		}
	}

	/**
	 * Any response, even a null one, hides the no-internet panel and shows the header, and the
	 * buttons become clickable again at the end.
	 */
	@Override
	public void onDailyHoroscopeValueSuccess(ApiBaseResponse<DailyHoroscopeModelResponseBean> response) {
		mNoInternetLinear.setVisibility(View.GONE);
		mHeaderLayout.setVisibility(View.VISIBLE);
		if (response != null) {
			// Each entry is routed by its frequency name, compared without case against the
			// CmsFrequencyIdEnum names. Entries with other frequencies are skipped, and a
			// frequency missing from this response keeps the value from an earlier response.
			for (DailyHoroscopeModelResponseBean mDailyHoroscopeModelResponseBean : response.getData()) {
				if (mDailyHoroscopeModelResponseBean.getHoroscopeFrequency().equalsIgnoreCase(CmsFrequencyIdEnum.TODAY.name())) {
					today = mDailyHoroscopeModelResponseBean.getPrediction();
					todaydate = mDailyHoroscopeModelResponseBean.getPredictionDate().getDateStr();
					// Only the TODAY entry updates the sign name.
					signzodiac = mDailyHoroscopeModelResponseBean.getZodiacSignEnName();
				} else if (mDailyHoroscopeModelResponseBean.getHoroscopeFrequency()
						.equalsIgnoreCase(CmsFrequencyIdEnum.TOMORROW.name())) {
					tommarow = mDailyHoroscopeModelResponseBean.getPrediction();
					tomorrowdate = mDailyHoroscopeModelResponseBean.getPredictionDate().getDateStr();
				} else if (mDailyHoroscopeModelResponseBean.getHoroscopeFrequency()
						.equalsIgnoreCase(CmsFrequencyIdEnum.YESTERDAY.name())) {
					yesterday = mDailyHoroscopeModelResponseBean.getPrediction();
					yesterdaydate = mDailyHoroscopeModelResponseBean.getPredictionDate().getDateStr();
				} else if (mDailyHoroscopeModelResponseBean.getHoroscopeFrequency().equalsIgnoreCase(CmsFrequencyIdEnum.WEEKLY.name())) {
					thisWeak = mDailyHoroscopeModelResponseBean.getPrediction();
					thisweekdate = mDailyHoroscopeModelResponseBean.getPredictionDate().getDateStr();
				} else if (mDailyHoroscopeModelResponseBean.getHoroscopeFrequency()
						.equalsIgnoreCase(CmsFrequencyIdEnum.MONTHLY.name())) {
					previousMonth = mDailyHoroscopeModelResponseBean.getPrediction();
					thismonthdate = mDailyHoroscopeModelResponseBean.getPredictionDate().getDateStr();

				} else if (mDailyHoroscopeModelResponseBean.getHoroscopeFrequency().equalsIgnoreCase(CmsFrequencyIdEnum.YEARLY.name())) {
					thisYear = mDailyHoroscopeModelResponseBean.getPrediction();
					// The yearly date is cut down to its year through getYearFromString; every
					// other date keeps the text returned by getDateStr.
					thisyeardate = getYearFromString(mDailyHoroscopeModelResponseBean.getPredictionDate().getValue());
				}
			}
			// SetImage runs after the loop and resets signzodiac from the intent, then
			// saveCardDetails stores the fields and rebuilds the pager.
			SetImage();
			saveCardDetails();
		}

		clickableCategoryButton(true);

	}

	/**
	 * Stores the refreshed token before fetching, so the fetch that follows comes after the new
	 * token is saved.
	 */
	@Override
	public void onRefreshTokenSuccess(RefreshTokenApiMainResponse response, boolean fullscreen,
			String notification_viewed) {
		StatusPreference.setRefreshedToken(HoroscopeViewScreen.this,
				response.getRefreshToken().getRefreshedToken());

		mNoInternetLinear.setVisibility(View.GONE);
		mHeaderLayout.setVisibility(View.VISIBLE);
		// Connectivity is checked again because it may have changed while the refresh was running.
		if ( cd.isConnectingToInternet()) {
			// After a token refresh, the request asks for the last requested category, which is
			// overview when the screen opens.
			mDailyHoroscopeApiCall.getDailyHoroscopeService(formattedDate, mZodiacId, mCmsCategoryId);
		} else {
			mNoInternetLinear.setVisibility(View.VISIBLE);
			mHeaderLayout.setVisibility(View.GONE);
			Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each call object is asked to cancel only if it was created; the refresh call exists only
		// on the notification path.
		if (mDailyHoroscopeApiCall != null) {
			mDailyHoroscopeApiCall.cancelCall();
		}

		if(mRefreshTokenApiCall!=null){
			mRefreshTokenApiCall.cancelCall();
		}

	}

	/**
	 * Writes every prediction and date field to preferences, including fields still null because
	 * no matching entry arrived. It then builds a new adapter on each success and sets the pager
	 * back to the page saved in ServiceConstants.CurrentPage, so switching category stays on the
	 * same pager page.
	 */
	public void saveCardDetails() {

		StatusPreference.setPredictionToday(HoroscopeViewScreen.this, today);
		StatusPreference.setPredictionYesterday(HoroscopeViewScreen.this, yesterday);
		StatusPreference.setPredictionTommarow(HoroscopeViewScreen.this, tommarow);

		StatusPreference.setPredictionThisweek(HoroscopeViewScreen.this, thisWeak);
		StatusPreference.setPredictionPremonth(HoroscopeViewScreen.this, previousMonth);
		StatusPreference.setPredictionThisYear(HoroscopeViewScreen.this, thisYear);

		// previousYear is written as well, although no code in this class assigns it.
		StatusPreference.setPredictionPreYear(HoroscopeViewScreen.this, previousYear);

		StatusPreference.setYesterdaydate(HoroscopeViewScreen.this, yesterdaydate);
		StatusPreference.setTodayDate(HoroscopeViewScreen.this, todaydate);
		StatusPreference.setTomarrowdate(HoroscopeViewScreen.this, tomorrowdate);

		StatusPreference.setThisWeekdate(HoroscopeViewScreen.this, thisweekdate);

		StatusPreference.setThisMonthdate(HoroscopeViewScreen.this, thismonthdate);
		StatusPreference.setThisYeardate(HoroscopeViewScreen.this, thisyeardate);

		// The selected category number is saved through the zodiac-sign-notification setter.
		StatusPreference.setZodiacSignNotification(HoroscopeViewScreen.this, pressed_btn);
		adapter = new NewAdapterHarjesh(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		viewPager.setCurrentItem(ServiceConstants.CurrentPage);
		indicator.setViewPager(viewPager);

		// A listener is added on each rebuild; every one of them records the selected position in
		// the shared page index that the next rebuild reads.
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				ServiceConstants.CurrentPage = position;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

	}

	/**
	 * From a notification, back opens PickYourSign and finishes, but only when navigation is
	 * "pickyousign", which requires loadData to have run online. Otherwise it finishes.
	 * super.onBackPressed runs in every case.
	 */
	@Override
	public void onBackPressed() {
		if (notification) {
			if (navigation.equalsIgnoreCase("pickyousign")) {
				startActivity(new Intent(HoroscopeViewScreen.this, PickYourSign.class)
						.putExtra("notification", notification));
				finish();
			}
		}else{
			finish();
		}
		super.onBackPressed();

	}

	/**
	 * All five buttons are always switched together, so no category can be started while another
	 * request is pending.
	 */
	private void clickableCategoryButton(boolean enable) {
		btns_overview.setClickable(enable);
		btns_finance.setClickable(enable);
		btns_love.setClickable(enable);
		btns_career.setClickable(enable);
		btns_health.setClickable(enable);
	}

	/**
	 * The buttons become clickable again for every error. Only the exact slow-connection message,
	 * compared without case, switches to the no-internet panel; any other message keeps the header
	 * visible.
	 */
	@Override
	public void onError(String message) {
		Toast.makeText(this.getApplicationContext(), message,
				Toast.LENGTH_LONG).show();
		clickableCategoryButton(true);
		if (message.equalsIgnoreCase("Internet connection is slow please try again.")) {
			mNoInternetLinear.setVisibility(View.VISIBLE);
			mHeaderLayout.setVisibility(View.GONE);
		} else {
			mNoInternetLinear.setVisibility(View.GONE);
			mHeaderLayout.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * A retry reuses loadData, so it takes the token path again when the screen came from a
	 * notification and otherwise asks for mCmsCategoryId.
	 */
	private View.OnClickListener onRefreshImageClick() {
		return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

				loadData();

            }
        };
	}

	/**
	 * Parses text that starts with a date, a literal T and a time to the second, and returns the
	 * year through a GregorianCalendar as a decimal string. The whole input does not have to
	 * match, so text after the seconds is ignored. If parsing fails, the stack trace is printed
	 * and an empty string is returned.
	 */
	private String getYearFromString(String date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss", Locale.ENGLISH);
		SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);

		try {

			Date dates = format.parse(date);
			if (dates != null) {
				Calendar calendar = new GregorianCalendar();
				calendar.setTime(dates);
				String year = String.valueOf(calendar.get(Calendar.YEAR));
				return year;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return  "";
	}

}
