/*
 * Shows one zodiac sign's monthly tarot reading in a swipeable pager. onCreate binds the views and
 * loads a banner ad. It fills in the sign's icon and date range from the intent extras, then asks
 * MonthlyTarotApiCall for the reading if a connection is present, or shows the no-internet panel
 * if not. The request answers through onMonthlyTarotSuccess or onError. On success, the first
 * current-month and previous-month predictions and their dates are written to StatusPreference
 * before a NewAdapterMonthly is attached to the pager. The refresh icon repeats the request, and
 * onDestroy cancels it.
 */
package tarot.fortuneteller.reading.java.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.List;

import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.adapter.NewAdapterMonthly;
import tarot.fortuneteller.reading.services.ConnectionDetector;
import tarot.fortuneteller.reading.services.RetrofitClient;
import tarot.fortuneteller.reading.services.monthlytarotapi.MonthlyTarotApiInterface;
import tarot.fortuneteller.reading.services.monthlytarotapi.monthlytarotapicall.MonthlyTarotApiCall;
import tarot.fortuneteller.reading.services.monthlytarotapi.monthlytarotapiresponsebean.MonthlyCurrentMonthApiResponseBean;
import tarot.fortuneteller.reading.services.monthlytarotapi.monthlytarotapiresponsebean.MonthlyPreviousMonthApiResponseBean;
import tarot.fortuneteller.reading.services.monthlytarotapi.monthlytarotapiresponsebean.MonthlyTarotDataApiResponseBean;
import tarot.fortuneteller.reading.utils.CmsFrequencyIdEnum;
import tarot.fortuneteller.reading.utils.StatusPreference;
import tarot.fortuneteller.reading.utils.ZodiacSignEnum;

public class MonthlyTarotReadingFullScreen extends BaseActivity implements View.OnClickListener, MonthlyTarotApiInterface {
	
	/**
	 * today holds the first previous-month prediction and yesterday the first current-month
	 * prediction, as assigned in onMonthlyTarotSuccess. They keep their values across later
	 * responses.
	 */
	private String today, yesterday;
	private NewAdapterMonthly adapter;
	private ViewPager viewPager;
	/**
	 * Prediction dates that go with today and yesterday. They are filled from the same list
	 * entries and with the same null rules.
	 */
	private String todaydate, yesterdaydate;
	/**
	 * Sign name taken from the intent, or "" when the extra is absent. SetImage sets it, and
	 * saveCardDetails writes it back into zodiac_sign_text.
	 */
	private String signzodiac;
	private ProgressDialog pDialog;
	private Context context;
	private ImageButton backbutton;
	private TitlePageIndicator indicator;
	/**
	 * The device's local date as two-digit month, two-digit day and four-digit year, joined by
	 * dashes. It is computed once in onCreate and reused by every retry.
	 */
	private String formattedDate;
	private TextView header_text, dateofbirth_tv, zodiac_sign_text;
	/**
	 * Sign id from the intent, or 0 when the extra is missing; 0 counts as "no id" in SetImage.
	 */
	private int mZodiacSignId;
	private ConnectionDetector cd;
	private Boolean isInternetPresent = false;
	private LinearLayout mHeaderLayout;
	private LinearLayout mNoInternetLinear;
	private MonthlyTarotApiCall mMonthlyTarotApiCall;
	private ImageView image_horoscope;
	private ProgressBar mProgressBar;
	/**
	 * task starts as "notload" and turns into "load" once the delay scheduled by add() has passed.
	 * delay and addtime are read only by add().
	 */
	private String task;
	private int delay;
	private String addtime, intentSign;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yearly_fullscreen);
		mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
		mNoInternetLinear = (LinearLayout) findViewById(R.id.no_internet_linear);
		mHeaderLayout = (LinearLayout) findViewById(R.id.headerlayout);
		ImageView mRefreshImageView = (ImageView) findViewById(R.id.refresh_content_imageview);
		mRefreshImageView.setOnClickListener(onRefreshImageClick());
		
		task = "notload";
		context = this;
		// getExtras() must return a bundle here. getString gives null when the "signzodiac" key is
		// absent, and SetImage turns that null into an empty string.
		intentSign = getIntent().getExtras().getString("signzodiac");
		AdView adView = (AdView) this.findViewById(R.id.adView);

		// Limits banner ads to the general-audience rating. Any exception while building or
		// loading the ad is only printed, so the rest of onCreate still runs.
		try {
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "G");
		    AdRequest adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.build();

            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

		zodiac_sign_text = findViewById(R.id.zodiac_sign_text);
		image_horoscope = findViewById(R.id.image_horoscope);
		viewPager = findViewById(R.id.pager);
		header_text = findViewById(R.id.header_text);
		header_text.setText("MONTHLY TAROT READING");
		dateofbirth_tv = findViewById(R.id.dateofbirth_tv);
		backbutton = findViewById(R.id.backbutton);
		backbutton.setOnClickListener(this);
		Typeface customFont_DateOfBirth = Typeface.createFromAsset(getAssets(), "font/Roboto-Regular.ttf");
		dateofbirth_tv.setTypeface(customFont_DateOfBirth);
		
		Typeface customFont = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");
		header_text.setTypeface(customFont);
		// Locale.ENGLISH keeps the digits in ASCII whatever the device language is, so the server
		// always gets the same date shape.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
		Calendar c = Calendar.getInstance();
		formattedDate = sdf.format(c.getTime());
		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();
		mZodiacSignId = getIntent().getIntExtra("ZodiacSignId", 0);
		// Must run after the views are bound and mZodiacSignId is read, because SetImage uses
		// both.
		SetImage();
		// The activity passes itself as the callback, so results arrive in onMonthlyTarotSuccess
		// or onError.
		mMonthlyTarotApiCall = new MonthlyTarotApiCall(this);
		// With no connection the progress bar stays hidden and the header is hidden. The user can
		// retry later through the refresh icon.
		if (isInternetPresent) {
			mProgressBar.setVisibility(View.VISIBLE);
			mMonthlyTarotApiCall.getMonthlyTarotService(RetrofitClient.getAppHeader(), formattedDate, mZodiacSignId, CmsFrequencyIdEnum.MONTHLY.getCmsFrequencyId());
		} else {
			Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
			mNoInternetLinear.setVisibility(View.VISIBLE);
			mHeaderLayout.setVisibility(View.GONE);
		}
		indicator = findViewById(R.id.tab_layout);
		final float density = getResources().getDisplayMetrics().density;
		indicator.setFooterColor(ContextCompat.getColor(this, R.color.purple));
		// Sizes are in dp and are multiplied by density to get pixels. At density 2.0, the 3dp
		// indicator becomes 6px and the 60dp title padding becomes 120px. A line height of 0 hides
		// the footer line.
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
		// Only the back button is handled; clicks on any other registered view do nothing.
		switch (v.getId()) {
			case R.id.backbutton:
				finish();
				break;
			default:
				break;
		}
	}
	
	/**
	 * addtime must hold a decimal integer string, read as milliseconds, before this runs, or
	 * parseInt throws. The posted lambda runs on the thread that called add().
	 */
	public void add() {
		delay = Integer.parseInt(addtime);
		Handler handler = new Handler();
		handler.postDelayed(() -> task = "load", delay);
	}
	
	/**
	 * Picks the sign by name, ignoring case, or by id, checking branches in zodiac order so the
	 * first match wins. For example, name "LEO" with Aries' id shows Aries, because the Aries
	 * branch matches on id first. A name or id that matches nothing leaves the views unchanged. A
	 * toast appears only when both the name and the id are missing.
	 */
	public void SetImage() {
		// Turning null into "" lets every equalsIgnoreCase call below run without a null check.
		signzodiac = intentSign == null ? "" : intentSign;
		if (!signzodiac.equalsIgnoreCase("") || mZodiacSignId != 0) {
			if (signzodiac.equalsIgnoreCase("ARIES") || mZodiacSignId == ZodiacSignEnum.ARIES.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.arieswhite));
				dateofbirth_tv.setText("March 21 - April 20");
				zodiac_sign_text.setText(ZodiacSignEnum.ARIES.name());
			} else if (signzodiac.equalsIgnoreCase("TAURUS") || mZodiacSignId == ZodiacSignEnum.TAURUS.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tauruswhite));
				dateofbirth_tv.setText("April 21 - May 20");
				zodiac_sign_text.setText(ZodiacSignEnum.TAURUS.name());
			} else if (signzodiac.equalsIgnoreCase("GEMINI") || mZodiacSignId == ZodiacSignEnum.GEMINI.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.geminiwhite));
				dateofbirth_tv.setText("May 21 - June 21");
				zodiac_sign_text.setText(ZodiacSignEnum.GEMINI.name());
			} else if (signzodiac.equalsIgnoreCase("CANCER") || mZodiacSignId == ZodiacSignEnum.CANCER.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.cancerwhite));
				dateofbirth_tv.setText("June 22 - July 22");
				zodiac_sign_text.setText(ZodiacSignEnum.CANCER.name());
			} else if (signzodiac.equalsIgnoreCase("LEO") || mZodiacSignId == ZodiacSignEnum.LEO.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.leowhite));
				dateofbirth_tv.setText("July 23 - August 22");
				zodiac_sign_text.setText(ZodiacSignEnum.LEO.name());
			} else if (signzodiac.equalsIgnoreCase("VIRGO") || mZodiacSignId == ZodiacSignEnum.VIRGO.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.virgowhite));
				dateofbirth_tv.setText("Aug 23 - Sept 22");
				zodiac_sign_text.setText(ZodiacSignEnum.VIRGO.name());
			} else if (signzodiac.equalsIgnoreCase("LIBRA") || mZodiacSignId == ZodiacSignEnum.LIBRA.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.librawhite));
				dateofbirth_tv.setText("Sept 23 - Oct 23");
				zodiac_sign_text.setText(ZodiacSignEnum.LIBRA.name());
			} else if (signzodiac.equalsIgnoreCase("SCORPIO") || mZodiacSignId == ZodiacSignEnum.SCORPIO.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.scorpiowhite));
				dateofbirth_tv.setText("Oct 24 - Nov 21");
				zodiac_sign_text.setText(ZodiacSignEnum.SCORPIO.name());
			} else if (signzodiac.equalsIgnoreCase("SAGITTARIUS") || mZodiacSignId == ZodiacSignEnum.SAGITTARIUS.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sagittariuswhite));
				dateofbirth_tv.setText("Nov 22 - Dec 21");
				zodiac_sign_text.setText(ZodiacSignEnum.SAGITTARIUS.name());
			} else if (signzodiac.equalsIgnoreCase("CAPRICORN") || mZodiacSignId == ZodiacSignEnum.CAPRICORN.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.capricornwhite));
				dateofbirth_tv.setText("Dec 22 - Jan 19");
				zodiac_sign_text.setText(ZodiacSignEnum.CAPRICORN.name());
			} else if (signzodiac.equalsIgnoreCase("AQUARIUS") || mZodiacSignId == ZodiacSignEnum.AQUARIUS.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.aquariuswhite));
				dateofbirth_tv.setText("Jan 20 - Feb18");
				zodiac_sign_text.setText(ZodiacSignEnum.AQUARIUS.name());
			} else if (signzodiac.equalsIgnoreCase("PISCES") || mZodiacSignId == ZodiacSignEnum.PISCES.getZodiacSignId()) {
				image_horoscope.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pisceswhite));
				dateofbirth_tv.setText("Feb 19 - March 20");
				zodiac_sign_text.setText(ZodiacSignEnum.PISCES.name());
			}
		} else {
			Toast.makeText(this, "THE SIGn is not there", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void onMonthlyTarotSuccess(MonthlyTarotDataApiResponseBean monthlyTarotDataApiResponseBean) {
		// The progress bar is hidden and the header shown before the body is checked, so a null
		// response still clears the loading state.
		mProgressBar.setVisibility(View.GONE);
		mNoInternetLinear.setVisibility(View.GONE);
		mHeaderLayout.setVisibility(View.VISIBLE);
		if (monthlyTarotDataApiResponseBean != null) {
			// Only the first entry of each list is used. A null first entry gives an empty
			// prediction and date, and an empty or null list leaves the earlier field values as
			// they were.
			List<MonthlyCurrentMonthApiResponseBean> currentweekApiResponseBeanList = monthlyTarotDataApiResponseBean.getCurrentMonth();
			if (currentweekApiResponseBeanList != null && monthlyTarotDataApiResponseBean.getCurrentMonth().size() > 0) {
				yesterday = monthlyTarotDataApiResponseBean.getCurrentMonth().get(0) != null ? monthlyTarotDataApiResponseBean.getCurrentMonth().get(0).getPrediction() : "";
				yesterdaydate = monthlyTarotDataApiResponseBean.getCurrentMonth().get(0) != null ? monthlyTarotDataApiResponseBean.getCurrentMonth().get(0).getPredictionDate().getDateStr() : "";
			}
			if (monthlyTarotDataApiResponseBean.getPreviousMonth() != null && monthlyTarotDataApiResponseBean.getPreviousMonth().size() > 0) {
				today = monthlyTarotDataApiResponseBean.getPreviousMonth().get(0) != null ? monthlyTarotDataApiResponseBean.getPreviousMonth().get(0).getPrediction() : "";
				todaydate = monthlyTarotDataApiResponseBean.getPreviousMonth().get(0) != null ? monthlyTarotDataApiResponseBean.getPreviousMonth().get(0).getPredictionDate().getDateStr() : "";
			}
			// The pager is built only when all four fields are non-null. After a refresh, values
			// kept from an earlier response can satisfy this check.
			if (yesterday != null && today != null && yesterdaydate != null && todaydate != null)
				saveCardDetails();
		}
	}
	
	private void saveCardDetails() {
		// Puts the raw intent name back into the label. When the sign came only by id, signzodiac
		// is "", which replaces the enum name that SetImage wrote.
		zodiac_sign_text.setText(signzodiac);
		// These values are stored before the adapter is created, and the adapter receives only the
		// fragment manager.
		StatusPreference.setPredictionYesterday(this, yesterday);
		StatusPreference.setPredictionToday(this, today);
		StatusPreference.setYesterdaydate(this, yesterdaydate);
		StatusPreference.setTodayDate(this, todaydate);
		
		// Each successful response replaces the adapter. Position 1 opens the pager on its second
		// page.
		adapter = new NewAdapterMonthly(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		int currentPosition = 1;
		viewPager.setCurrentItem(currentPosition);
		// The indicator is bound only after the pager has an adapter. It is not attached in
		// onCreate because no adapter exists until a response arrives.
		indicator.setViewPager(viewPager);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any request still running when the screen is destroyed.
		if (mMonthlyTarotApiCall != null)
			mMonthlyTarotApiCall.cancelCall();
	}
	
	@Override
	public void onError(String err) {
		mProgressBar.setVisibility(View.GONE);
		Toast.makeText(getApplicationContext(), err, Toast.LENGTH_LONG).show();
		// Only this exact message, matched without regard to case, brings back the no-internet
		// panel. Any other error keeps the header visible, and the text is shown only as a toast.
		if (err.equalsIgnoreCase("Internet connection is slow please try again.")) {
			mNoInternetLinear.setVisibility(View.VISIBLE);
			mHeaderLayout.setVisibility(View.GONE);
		} else {
			mNoInternetLinear.setVisibility(View.GONE);
			mHeaderLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Each tap checks connectivity again and sends the same request as onCreate, including the
	 * date captured at creation. Without a connection it shows only a toast and leaves the panels
	 * as they are.
	 */
	private View.OnClickListener onRefreshImageClick() {
		return view -> {
			// Re-check the connection so a retry works once it is back
			isInternetPresent = cd.isConnectingToInternet();
			if (isInternetPresent) {
				mProgressBar.setVisibility(View.VISIBLE);
				mMonthlyTarotApiCall.getMonthlyTarotService(RetrofitClient.getAppHeader(), formattedDate, mZodiacSignId, CmsFrequencyIdEnum.MONTHLY.getCmsFrequencyId());
			} else {
				Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();
			}
		};
	}
	
}
