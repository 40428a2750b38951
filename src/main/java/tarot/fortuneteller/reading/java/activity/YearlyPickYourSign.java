/*
 * Lets the user choose a zodiac sign, either by tapping one of twelve sign tiles or by entering a
 * birth date, and then opens the yearly reading screen for that sign. Each tile click and each
 * birthday lookup fills the shared fields signzodiac and mZodiacSignId and then calls
 * saveCardDetails. That method starts YearlyTarotReadingFullScreen directly, unless the screen was
 * launched with the notification extra. In that case it first refreshes the token, and the reading
 * opens from onRefreshTokenSuccess. The date path runs from showDatePicker to onDateSelected,
 * checkDate, populateSetDate, the birthday service and onUpdateBirthdaySuccess, and onDestroy
 * cancels any pending service calls.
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
 * Receives clicks, token refresh results, birthday lookup results and date picker results through
 * the four listener interfaces it implements. Every one of these callbacks is delivered to this
 * same instance.
 */
public class YearlyPickYourSign extends BaseActivity implements View.OnClickListener,RefreshTokenApiResponseInterface,UpdateBirthdayApiInterface
		,OnDateSelectedInterface {

	private ImageButton backbutton;
	private LinearLayout aries_imagebtn,taurus_imagebtn, gemini_imagebtn , cancer_imagebtn , leo_imagebtn , virgo_imagebtn;
	private LinearLayout libra_imagebtn , scorpio_imagebtn ,saggitarius_imagebtn ,capricorn_imagebtn ,aquarius_imagebtn ,pisces_imagebtn;
    private TextView textdate, picksign_text,donotknow_sign_text;
    private String dob;
    private ProgressDialog pDialog;
    private ConnectionDetector cd;
    private Intent  intent;
    /**
     * Read once from the launching intent in onCreate. It decides both the path saveCardDetails
     * takes and what onBackPressed does.
     */
    private boolean notification = false;
    private RelativeLayout bottom_rl;
    /**
     * Overwritten by a fresh connectivity check before each network action, so it holds only the
     * most recent result.
     */
    private Boolean isInternetPresent = false;
    private ImageView mSignIdQuestion;

 	/**
 	 * Both objects are built once in onCreate and reused by every refresh request this screen
 	 * makes.
 	 */
 	private RefreshTokenApiCall mRefreshTokenApiCall;
 	private RefreshTokenRequestBean mRefreshTokenRequestBean;

 	private UpdateBirthdayApiCall mUpdateBirthdayApiCall;
 	private TextView header_text;

 	/**
 	 * Name and numeric id of the chosen sign. A tile click sets both, and onUpdateBirthdaySuccess
 	 * sets both from the first item the service returns.
 	 */
 	private String signzodiac,token;
 	private int mZodiacSignId;
 	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pick_sign_new_layout);
		cd = new ConnectionDetector(getApplicationContext());
		intent = getIntent();
		mRefreshTokenApiCall = new RefreshTokenApiCall(this,this);
		// The access token is read from preferences at creation time, so a token stored later is
		// not picked up by this bean.
		mRefreshTokenRequestBean = new RefreshTokenRequestBean(StatusPreference.getAccessToken(this)
				,CommUtil.APP_ID, getAppCurrentVersionId());

 		mSignIdQuestion = (ImageView)findViewById(R.id.question_signid_imageview);
 		mSignIdQuestion.setOnClickListener(this);


 		// Failures here are only printed, and notification then keeps its false default.
 		try {
			notification = intent.getBooleanExtra("notification", false);
		}catch (Exception e){
			e.printStackTrace();
		}
		AdView adView = (AdView) findViewById(R.id.adView);
		// Asks for ads rated no higher than G through the AdMob network extras bundle; an
		// exception while loading is printed and the screen carries on without the ad.
		try {
			Bundle bundle = new Bundle();
			bundle.putString("max_ad_content_rating", "G");

			AdRequest adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, bundle)
					.build();
			adView.loadAd(adRequest);
		}catch (Exception e){
			e.printStackTrace();
		}

		isInternetPresent = cd.isConnectingToInternet();
		// notificationDatacheck uses only mRefreshTokenApiCall and its request bean, which must
		// already exist at this point. That is why the call sits after their construction at the
		// top of onCreate.
		if (cd.isConnectingToInternet()) {
			if (notification) {
				notificationDatacheck();
			}
		} else {
			Toast.makeText(getApplicationContext(),
					"Internet Connection is not Available !", Toast.LENGTH_SHORT)
					.show();
		}
		picksign_text = (TextView)findViewById(R.id.picksign_text);
		header_text=(TextView)findViewById(R.id.header_text);
		header_text.setText("YEARLY TAROT READING");
		
		Typeface font=Typeface.createFromAsset(getAssets(), "font/Roboto-Regular.ttf");		
		picksign_text.setTypeface(font);
		Typeface font1=Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");		
		
		header_text.setTypeface(font1);
		textdate = (TextView)findViewById(R.id.textdate);
		aries_imagebtn = (LinearLayout)findViewById(R.id.aries_imagebtn);
		taurus_imagebtn = (LinearLayout)findViewById(R.id.taurus_imagebtn);		
 		gemini_imagebtn = (LinearLayout)findViewById(R.id.gemini_imagebtn);		
		cancer_imagebtn =(LinearLayout)findViewById(R.id.cancer_imagebtn);		
		leo_imagebtn =(LinearLayout)findViewById(R.id.leo_imagebtn);		
		virgo_imagebtn =(LinearLayout)findViewById(R.id.virgo_imagebtn);
		libra_imagebtn = (LinearLayout)findViewById(R.id.libra_imagebtn);
		scorpio_imagebtn=(LinearLayout)findViewById(R.id.scorpio_imagebtn);
		saggitarius_imagebtn=(LinearLayout)findViewById(R.id.saggitarius_imagebtn);
		capricorn_imagebtn=(LinearLayout)findViewById(R.id.capricorn_imagebtn);
		aquarius_imagebtn=(LinearLayout)findViewById(R.id.aquarius_imagebtn);
		pisces_imagebtn=(LinearLayout)findViewById(R.id.pisces_imagebtn);
		
 		backbutton = (ImageButton)findViewById(R.id.backbutton);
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
	 * Takes the sign id from the launching intent, using 0 when the extra is absent. It then
	 * requests a token refresh with getRefreshTokenOnly set to true, so onRefreshTokenSuccess only
	 * stores the token and does not open the reading.
	 */
	public void notificationDatacheck() {
		Intent intent = getIntent();
		mZodiacSignId = intent.getIntExtra("ZodiacSignId", 0);
 		mRefreshTokenApiCall.getRefreshToken(mRefreshTokenRequestBean,true,"");
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the view id. The twelve sign branches differ only in the name and the
		// ZodiacSignEnum constant they store.
		int id = v.getId();
 		if (id == R.id.question_signid_imageview) {
			// Disabled so a second tap cannot open another picker while one is showing.
			// onDateSelected re-enables it whatever the outcome.
			mSignIdQuestion.setClickable(false);

			showDatePicker();
		} else if (id == R.id.backbutton) {
			onBackPressed();
		} else if (id == R.id.aries_imagebtn) {
			// Connectivity is checked again at click time rather than relying on the value found
			// in onCreate.
			isInternetPresent = cd.isConnectingToInternet();
			if (isInternetPresent) {
				signzodiac="ARIES";
				mZodiacSignId = ZodiacSignEnum.ARIES.getZodiacSignId();
				saveCardDetails();
			}
			else{
				Toast.makeText(getApplicationContext(),"Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
			}
		} else if (id == R.id.taurus_imagebtn) {
			isInternetPresent = cd.isConnectingToInternet();
			if (isInternetPresent) {
				signzodiac="TAURUS";
				mZodiacSignId = ZodiacSignEnum.TAURUS.getZodiacSignId();
				saveCardDetails();
			}
			else{
				Toast.makeText(getApplicationContext(),"Internet Connection is not Available !", Toast.LENGTH_SHORT)
				.show();
			}
		} else if (id == R.id.gemini_imagebtn) {
			isInternetPresent = cd.isConnectingToInternet();
			if (isInternetPresent) {
				signzodiac="GEMINI";
				mZodiacSignId = ZodiacSignEnum.GEMINI.getZodiacSignId();
				saveCardDetails();
			}
			else{
				Toast.makeText(getApplicationContext(),"Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
			}			
		} else if (id == R.id.cancer_imagebtn) {
			isInternetPresent = cd.isConnectingToInternet();
			if (isInternetPresent) {
				signzodiac="CANCER";
				mZodiacSignId = ZodiacSignEnum.CANCER.getZodiacSignId();
				saveCardDetails();
			}
			else{
				Toast.makeText(getApplicationContext(),"Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
			}						
		} else if (id == R.id.leo_imagebtn) {
			isInternetPresent = cd.isConnectingToInternet();
			if (isInternetPresent) {
				signzodiac="LEO";
				mZodiacSignId = ZodiacSignEnum.LEO.getZodiacSignId();
				saveCardDetails();
			}
			else{
				Toast.makeText(getApplicationContext(),"Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
			}
		} else if (id == R.id.virgo_imagebtn) {
			isInternetPresent = cd.isConnectingToInternet();
			if (isInternetPresent) {
				signzodiac="VIRGO";
				mZodiacSignId = ZodiacSignEnum.VIRGO.getZodiacSignId();
				saveCardDetails();
			}
			else{
				Toast.makeText(getApplicationContext(),"Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
			}			
		} else if (id == R.id.libra_imagebtn) {
			isInternetPresent = cd.isConnectingToInternet();
			if (isInternetPresent) {
				signzodiac="LIBRA";
				mZodiacSignId = ZodiacSignEnum.LIBRA.getZodiacSignId();
				saveCardDetails();
			}
			else{
				Toast.makeText(getApplicationContext(),"Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
			}			
		} else if (id == R.id.scorpio_imagebtn) {
			isInternetPresent = cd.isConnectingToInternet();
			if (isInternetPresent) {
				signzodiac="SCORPIO";
				mZodiacSignId = ZodiacSignEnum.SCORPIO.getZodiacSignId();
				saveCardDetails();
			}
			else{
				Toast.makeText(getApplicationContext(),"Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
			}			
		} else if (id == R.id.saggitarius_imagebtn) {
			isInternetPresent = cd.isConnectingToInternet();
			if (isInternetPresent) {
				signzodiac="SAGITTARIUS";
				mZodiacSignId = ZodiacSignEnum.SAGITTARIUS.getZodiacSignId();
				saveCardDetails();
			}
			else{
				Toast.makeText(getApplicationContext(),"Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
			}			
		} else if (id == R.id.capricorn_imagebtn) {
			isInternetPresent = cd.isConnectingToInternet();
			if (isInternetPresent) {
				signzodiac="CAPRICORN";
				mZodiacSignId = ZodiacSignEnum.CAPRICORN.getZodiacSignId();
				saveCardDetails();
			}
			else{
				Toast.makeText(getApplicationContext(),"Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
			}			
		} else if (id == R.id.aquarius_imagebtn) {
			isInternetPresent = cd.isConnectingToInternet();
			if (isInternetPresent) {
				signzodiac="AQUARIUS";
				mZodiacSignId = ZodiacSignEnum.AQUARIUS.getZodiacSignId();
				saveCardDetails();
			}
			else{
				Toast.makeText(getApplicationContext(),"Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
			}			
		} else if (id == R.id.pisces_imagebtn) {
			isInternetPresent = cd.isConnectingToInternet();
			if (isInternetPresent) {
				signzodiac="PISCES";
				mZodiacSignId = ZodiacSignEnum.PISCES.getZodiacSignId();
				saveCardDetails();
			}
			else{
				Toast.makeText(getApplicationContext(),"Internet Connection is not Available !", Toast.LENGTH_SHORT)
				.show();
			}
		}
	}

	private void saveCardDetails(){

		// Opened from a notification: refresh the token first, the reading opens in onRefreshTokenSuccess
		if (notification){
			if (cd.isConnectingToInternet()) {
				mRefreshTokenApiCall.getRefreshToken(mRefreshTokenRequestBean,false,"");
			} else {
				Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
			}
		}else {
			// The sign name is kept in a static field of CommUtil as well as being passed as an
			// intent extra.
			CommUtil.yearlysharesign=signzodiac;
			Intent intent = new Intent(YearlyPickYourSign.this,YearlyTarotReadingFullScreen.class);
			intent.putExtra("signzodiac",signzodiac);
			intent.putExtra("ZodiacSignId",mZodiacSignId);
			startActivity(intent);
		}
	}
	/**
	 * A new fragment is built on every call, so isAdded is false here. The check passes, and the
	 * picker reports back through onDateSelected.
	 */
	private void showDatePicker() {
		CustomDatePickerFragment date = new CustomDatePickerFragment();
		date.setCallback(this);

		if (!date.isAdded()) {
			date.show(getSupportFragmentManager(), "Date Picker");
		}
	}
	/**
	 * Nested dialog fragment that wraps a DatePickerDialog. It opens on the year, month and day
	 * taken from its arguments and reports the chosen date to the listener set through
	 * setCallBack.
	 */
	public static class DatePickerFragment extends DialogFragment {
	        private int year;
	        private int month;
	        private int day;
			DatePickerDialog.OnDateSetListener ondateSet;
	        
	        public DatePickerFragment() {
	 
	        }
	 
	        @Override
	        public void setArguments(Bundle args) {
	            super.setArguments(args);
	            // Bundle.getInt returns 0 for a missing key, so any date part that is not supplied
	            // starts the dialog at 0.
	            year = args.getInt("year");
	            month = args.getInt("month");
	            day = args.getInt("day");
	            
	        }
	   
	        @Override
	        public Dialog onCreateDialog(Bundle savedInstanceState) {
	            // The listener must be set before the dialog is created, because this passes
	            // whatever ondateSet holds at that moment.
	            return new DatePickerDialog(getActivity(), ondateSet, year, month, day);
	        }	
	        
	        public void setCallBack(DatePickerDialog.OnDateSetListener ondate) {
	        	ondateSet = ondate;
	        }
	        
	 
	    }
	 
	@Override
	public void onRefreshTokenSuccess(RefreshTokenApiMainResponse RefreshTokenApiResponseBean,boolean getRefreshTokenOnly,String caller) {
		// Nothing happens when the response or its token is null, so neither the token store nor
		// the navigation runs.
		if (RefreshTokenApiResponseBean != null && RefreshTokenApiResponseBean.getRefreshToken() != null) {
			StatusPreference.setRefreshedToken(this,RefreshTokenApiResponseBean.getRefreshToken().getRefreshedToken());
			// getRefreshTokenOnly is false only for the call made from saveCardDetails. Only that
			// call goes on to open the reading for the current mZodiacSignId.
			if (!getRefreshTokenOnly){
				StatusPreference.setRefreshedToken(this,RefreshTokenApiResponseBean.getRefreshToken().getRefreshedToken());
				CommUtil.yearlysharesign=signzodiac;
				Intent intent = new Intent(YearlyPickYourSign.this,YearlyTarotReadingFullScreen.class);
				intent.putExtra("ZodiacSignId",mZodiacSignId);
				startActivity(intent);
			}
		}

	}

	@Override
	public void onUpdateBirthdaySuccess(ApiBaseResponse<ZodiacApiResponseModelBean> apiBaseResponse) {
		// Only the first entry of the returned list is used. An empty or null list leaves the sign
		// fields unchanged and opens nothing.
		List<ZodiacApiResponseModelBean> responseList = apiBaseResponse.getData();
		if (responseList != null && responseList.size() > 0){
			signzodiac=responseList.get(0).getZodiacSignEnName();
			mZodiacSignId = responseList.get(0).getZodiacSignId();
			saveCardDetails();
		}
	}

	@Override
	public void onDateSelected(int year, int month, int day) {
		// A year of 0 skips validation entirely. The question icon is made clickable again either
		// way.
		if (year != 0) {
			checkDate(year, month, day);
		}
		mSignIdQuestion.setClickable(true);
	}
	/**
	 * Expects a one-based month from checkDate and builds an unpadded month/day/year string. For
	 * example, year 1990, month 3 and day 7 give 3/7/1990.
	 */
	public void populateSetDate(int year, int month, int day) {
		textdate.setText(month+"/"+day+"/"+year);

		if(textdate.getText().toString().equals("12/2015/"+year)){
			dob="12/31/"+year;

		}else{
			dob=textdate.getText().toString();

		}
		// A new birthday call object replaces the field each time. onDestroy can therefore cancel
		// only the most recent request.
		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {
			mUpdateBirthdayApiCall = new UpdateBirthdayApiCall(this,this);
			mUpdateBirthdayApiCall.updateBirthdayService(dob);
		}
		else{
			Toast.makeText(getApplicationContext(),"Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
		}

	}
	@Override
	public void onBackPressed() {
		// When opened from a notification, this starts MainActivity as a fresh task with the rest
		// of the back stack cleared, passing the flag along. Otherwise the screen just closes.
		if (notification) {
			Intent intent = new Intent(this, MainActivity.class).putExtra("notification", notification);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
		}else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The birthday call exists only after a date has been submitted, and the null checks cover
		// screens that never reached a call.
		if(mRefreshTokenApiCall != null){
			mRefreshTokenApiCall.cancelCall();
		}
		if(mUpdateBirthdayApiCall != null){
			mUpdateBirthdayApiCall.cancelCall();
		}

	}
	// Rejects future dates; month is zero-based
	private void checkDate(int year, int month, int day) {

		// Today's date comes from the device's default time zone. Calendar.MONTH is zero-based,
		// like the month parameter, so the two compare directly.
		Calendar today = Calendar.getInstance();
		int curYear = today.get(Calendar.YEAR);
		int curMonth = today.get(Calendar.MONTH);
		int curDate = today.get(Calendar.DATE);

		// Any later year is refused outright, before the month or day is looked at.
		if (year > curYear) {
			Toast.makeText(YearlyPickYourSign.this, "Date is not valid",
					Toast.LENGTH_SHORT).show();
		} else if (month > curMonth) {

			// A later month is refused only within the current year. If today is month index 5,
			// month index 8 of this year is refused, while month index 8 of any earlier year is
			// accepted and shown as month 9.
			if (year == curYear) {
				Toast.makeText(YearlyPickYourSign.this,
						"Please Choose Past Date", Toast.LENGTH_SHORT).show();
			} else {
				populateSetDate(year, month + 1, day);
			}
		} else if (day > curDate) {

			// Reached only with month no later than curMonth, so this rejects just a later day in
			// the current month and year. If today is the 10th of month index 5, the 15th of month
			// 5 this year is rejected, while the same day a year earlier passes.
			if (((month >= curMonth) && (year >= curYear))) {
				Toast.makeText(YearlyPickYourSign.this,
						"Please Choose Past Date", Toast.LENGTH_SHORT).show();
			} else {
				populateSetDate(year, month + 1, day);
			}
		} else {
			// Reached when the month is no later than the current month and the day is no later
			// than today's day. The date is accepted in any year that is not later than the
			// current one, and the zero-based month is shifted by one for display.
			populateSetDate(year, month + 1, day);
		}
	}
}
