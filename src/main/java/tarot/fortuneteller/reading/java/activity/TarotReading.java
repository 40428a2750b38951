/*
 * Shows a menu of five tarot readings, each opening SingleCardReading or ThreeCardReading, with
 * two native ads and a banner ad that are filled in as they load. onCreate binds the views and
 * starts the ad loads, then installs the row click handlers through activity() only when the
 * device is online. A boolean "notification" intent extra switches the screen into a second mode.
 * In that mode onCreate starts a prefetch token refresh, each row waits for a further refresh
 * whose success in onRefreshTokenSuccess opens the chosen screen, and back leads to MainActivity.
 * The four rows other than single card all open ThreeCardReading and differ only in the header
 * title written to StatusPreference just before.
 */
package tarot.fortuneteller.reading.java.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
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

public class TarotReading extends BaseActivity implements View.OnClickListener, RefreshTokenApiResponseInterface {
	/**
	 * Outer row layouts that receive the clicks; the matching inner _r layouts only get the ripple
	 * background.
	 */
	private RelativeLayout single_cardreading_ll,three_cardreadingll,lovetarot_readingll,wellnesstarrot_readingll,stateofmind_readingll;
	private TextView tarotreadheader,single_cardreading,three_cardreading,lovetarot_reading,wellnesstarrot_reading,stateofmind_reading;
	private ProgressDialog pDialog;
	private ConnectionDetector cd;
	/**
	 * Re-read from the ConnectionDetector before each decision rather than kept from onCreate,
	 * since connectivity can change while the screen is open.
	 */
	private Boolean isInternetPresent = false;
	private Intent intent;
	/**
	 * Read once in onCreate from the "notification" extra, defaulting to false; it decides whether
	 * rows go through a token refresh and where back leads.
	 */
	private boolean notification ;
	private ImageButton back,backbutton;
	private String fontheader ,headername;
	private LinearLayout single_cardreading_ll_r,three_cardreadingll_r,lovetarot_readingll_r,wellnesstarrot_readingll_r,stateofmind_readingll_r;

	/**
	 * Both this bean and the call below are created only by notificationDatacheck, so they stay
	 * null unless the screen was opened from a notification while online; the notification-mode
	 * row handlers and onDestroy depend on that.
	 */
	private RefreshTokenRequestBean mRefreshTokenRequestBean;
	private RefreshTokenApiCall mRefreshTokenApiCall;

	private NativeAdView adView;


	private static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";

	// The ad unit ID for the native ad.
	private static final String NATIVE_ADMOB_ID = "ca-app-pub-0000000000000000/0000000000";

	private NativeAdView secondAdView;
	/**
	 * Kept so onDestroy can release each loaded ad; each stays null until its loader delivers an
	 * ad.
	 */
	private NativeAd mNativeAd, mSecondNativeAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tarot_reading_n);

		//ads
		adView = (NativeAdView) findViewById(R.id.ad_view);
		// The asset views must be registered before an ad arrives, because populateNativeAdView
		// reads them back through the getters and casts them to TextView, Button and ImageView.
		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.ad_icon));

		// Loading is asynchronous; the view is filled later from the loader callback, so onCreate
		// does not wait for it.
		loadNativeAds();


		//second ads
		secondAdView = (NativeAdView) findViewById(R.id.second_ad_view);
		secondAdView.setHeadlineView(secondAdView.findViewById(R.id.second_ad_headline));
		secondAdView.setBodyView(secondAdView.findViewById(R.id.second_ad_body));
		secondAdView.setCallToActionView(secondAdView.findViewById(R.id.second_ad_call_to_action));
		secondAdView.setIconView(secondAdView.findViewById(R.id.second_ad_icon));

		loadSecondNativeAds();


		AdView mAdView = (AdView) findViewById(R.id.adView);
		try {
			Bundle extras = new Bundle();
			// Limits the banner to ads rated G; any exception while building or loading the
			// request is printed and the rest of onCreate continues.
			extras.putString("max_ad_content_rating", "G");
			AdRequest adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.build();
			mAdView.loadAd(adRequest);
		}catch(Exception e){
			e.printStackTrace();
		}



		cd = new ConnectionDetector(getApplicationContext());
		intent = getIntent();
		try{
			// A launch without the extra gives false, so the screen then behaves as a plain menu.
			notification = intent.getBooleanExtra("notification", false);

		}catch(Exception e){
			e.printStackTrace();
		}

		single_cardreading_ll = findViewById(R.id.single_cardreading_ll);
		three_cardreadingll = findViewById(R.id.three_cardreadingll);
		lovetarot_readingll = findViewById(R.id.lovetarot_readingll);
		wellnesstarrot_readingll = findViewById(R.id.wellnesstarrot_readingll);
		stateofmind_readingll = findViewById(R.id.stateofmind_readingll);

		tarotreadheader = findViewById(R.id.tarotreadheader);
		single_cardreading = findViewById(R.id.single_cardreading);
		three_cardreading = findViewById(R.id.three_cardreading);
		lovetarot_reading= findViewById(R.id.lovetarot_reading);
		wellnesstarrot_reading= findViewById(R.id.wellnesstarrot_reading);
		stateofmind_reading = findViewById(R.id.stateofmind_reading);
		backbutton = findViewById(R.id.backbutton);



		single_cardreading_ll_r = findViewById(R.id.single_cardreading_ll_r);
		three_cardreadingll_r = findViewById(R.id.three_cardreadingll_r);
		lovetarot_readingll_r = findViewById(R.id.lovetarot_readingll_r);
		wellnesstarrot_readingll_r = findViewById(R.id.wellnesstarrot_readingll_r);
		stateofmind_readingll_r = findViewById(R.id.stateofmind_readingll_r);

		// Each inner row layout gets its own drawable from ContextCompat, so the five ripples
		// animate independently.
		single_cardreading_ll_r.setBackground(ContextCompat.getDrawable(TarotReading.this, R.drawable.ripple));
		three_cardreadingll_r.setBackground(ContextCompat.getDrawable(TarotReading.this, R.drawable.ripple));
		lovetarot_readingll_r.setBackground(ContextCompat.getDrawable(TarotReading.this, R.drawable.ripple));
		wellnesstarrot_readingll_r.setBackground(ContextCompat.getDrawable(TarotReading.this, R.drawable.ripple));
		stateofmind_readingll_r.setBackground(ContextCompat.getDrawable(TarotReading.this, R.drawable.ripple));


		backbutton.setOnClickListener(this);
		// One Roboto Light typeface from the app's assets is shared by the header and all five row
		// labels.
		Typeface sb = Typeface.createFromAsset(getAssets(),"font/Roboto-Light.ttf");
		single_cardreading.setTypeface(sb);
		three_cardreading.setTypeface(sb);
		lovetarot_reading.setTypeface(sb);
		wellnesstarrot_reading.setTypeface(sb);
		stateofmind_reading.setTypeface(sb);
		tarotreadheader.setTypeface(sb);

		isInternetPresent= cd.isConnectingToInternet();
		// Only when online and in notification mode is a refresh started here, ahead of any click,
		// so its call and request bean exist before a row needs them.
		if(cd.isConnectingToInternet())
		{
			if(notification) {
				notificationDatacheck();
			}
		}else
		{
			Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
		}

		// When offline, both checks show the same toast and activity() is skipped, so the rows get
		// no click handlers for the life of this screen.
		isInternetPresent= cd.isConnectingToInternet();
		if(isInternetPresent)
		{
			activity();
		}else
		{
			Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
		}
	}

	public void notificationDatacheck(){

		// Prefetch is true and no screen is named, so in onRefreshTokenSuccess this request only
		// stores the new token and opens nothing.
		mRefreshTokenApiCall = new RefreshTokenApiCall(this, TarotReading.this);
		//Add mRefreshTokenRequestBean data to request bean
		mRefreshTokenRequestBean = new RefreshTokenRequestBean(StatusPreference.getAccessToken(this),
				CommUtil.APP_ID, getAppCurrentVersionId());
		//Calling the refresh token Api
		mRefreshTokenApiCall.getRefreshToken(mRefreshTokenRequestBean, true,"");

	}



	@Override
	public void onClick(View v) {

		// Only the back button is registered with this listener; the rows use their own lambdas
		// set in activity().
		if (v.getId() == R.id.backbutton){
			onBackPressed();
		}

	}
	/**
	 * Runs only from onCreate when online. The single-card row handles its own routing, while the
	 * other four set headername, save it and then defer to activityrun.
	 */
	public void activity()

	{

		single_cardreading_ll.setOnClickListener(view -> {
            isInternetPresent= cd.isConnectingToInternet();
            if(isInternetPresent)
            {

                if(notification) {

                    if (cd.isConnectingToInternet())
                    {
                        // Reuses the call and bean from notificationDatacheck; with prefetch false
                        // and "SingleCardReading", a successful refresh starts that screen. On
                        // this path the menu is not finished.
                        mRefreshTokenApiCall.getRefreshToken(mRefreshTokenRequestBean, false, "SingleCardReading");
                    } else {

                        Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
                    }

                }else{
                    // finish removes this menu, so back from SingleCardReading does not return
                    // here.
                    Intent go = new Intent(TarotReading.this,SingleCardReading.class);
                    startActivity(go);
                    finish();
                }

            }else
            {
                Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
            }

        });

		three_cardreadingll.setOnClickListener(view -> {
            // headername is one shared field, so each row must set it and save it before
            // activityrun; for example, the love row stores "LOVE TAROT READING" for
            // ThreeCardReading to show.
            headername="THREE CARD READING";
            saveHeaderDetails();
            activityrun();
        });

		lovetarot_readingll.setOnClickListener(view -> {
            headername="LOVE TAROT READING";
            saveHeaderDetails();
            activityrun();
        });

		wellnesstarrot_readingll.setOnClickListener(view -> {

            headername="WELLNESS TAROT READING";
            saveHeaderDetails();
            activityrun();
        });

		stateofmind_readingll.setOnClickListener(v -> {

            headername="STATE OF MIND READING";
            saveHeaderDetails();
            activityrun();
        });
	}

	/**
	 * Shared by the three-card, love, wellness and state-of-mind rows. All four open
	 * ThreeCardReading, and the only thing that tells them apart is the header title stored just
	 * before this runs. Opened from a notification, they refresh the token first, and its success
	 * opens ThreeCardReading.
	 */
	private void activityrun(){
		isInternetPresent= cd.isConnectingToInternet();
		if(isInternetPresent){

			if(notification) {


				if (cd.isConnectingToInternet())
				{
					// This call and request bean are the ones built in notificationDatacheck, the
					// only place that creates them. Passing false makes a successful refresh open
					// the screen named here.
					mRefreshTokenApiCall.getRefreshToken(mRefreshTokenRequestBean, false, "ThreeCardReading");
				} else {

					Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
				}

			}else{
				// As with the single-card row, finishing here keeps back from returning to this
				// menu.
				Intent go = new Intent(TarotReading.this,ThreeCardReading.class);
				startActivity(go);
				finish();

			}

		}else
		{
			Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Writes whatever headername currently holds; it is called only from the four row lambdas
	 * right after each sets the field.
	 */
	private void saveHeaderDetails()
	{

		StatusPreference.setHeaderTitle(this,headername);
	}

	@Override public void onBackPressed() {

		// In notification mode, back starts MainActivity before closing; otherwise it only closes,
		// returning to whatever opened this screen.
		if(notification){
			Intent go = new Intent(TarotReading.this,MainActivity.class);
			startActivity(go);
			finish();
		}else{
			finish();
		}

	}

	@Override
	public void onRefreshTokenSuccess(RefreshTokenApiMainResponse mainResponse, boolean prefetch, String requestbased) {

		// A null response or a null token leaves the stored token unchanged and opens nothing.
		if(mainResponse!=null &&mainResponse.getRefreshToken()!=null){

			StatusPreference.setRefreshedToken(this,
					mainResponse.getRefreshToken().getRefreshedToken());

			// The prefetch result from notificationDatacheck stops after saving the token; a row's
			// request goes on to open its screen, and any other requestbased value opens nothing.
			if(!prefetch){

				// requestbased names the screen of the row that asked for the refresh.
				if (requestbased.equalsIgnoreCase("SingleCardReading")) {
					startActivity(new Intent(TarotReading.this, SingleCardReading.class));
				} else if (requestbased.equalsIgnoreCase("ThreeCardReading")) {
					startActivity(new Intent(TarotReading.this, ThreeCardReading.class));
				}

			}

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Loaded native ads are released with the screen.
		if (mNativeAd != null)
			mNativeAd.destroy();
		if (mSecondNativeAd != null)
			mSecondNativeAd.destroy();

		// Null unless notificationDatacheck ran, which is why it is checked before cancelling.
		if (mRefreshTokenApiCall != null) {

			mRefreshTokenApiCall.cancelCall();
		}

	}

	private void loadNativeAds() {

		// Both loaders use the same ad unit; this one feeds only the first ad view, through
		// populateNativeAdView.
		AdLoader.Builder builder = new AdLoader.Builder(this, NATIVE_ADMOB_ID);

		builder.forNativeAd(
				new NativeAd.OnNativeAdLoadedListener() {
					// OnLoadedListener implementation.
					@Override
					public void onNativeAdLoaded(NativeAd nativeAd) {
						populateNativeAdView(nativeAd);
					}
				});
		AdLoader adLoader =
				builder
						.withAdListener(
								new AdListener() {
									// A failed load is not handled: there is no retry, and the ad
									// view keeps whatever its layout shows.
									@Override
									public void onAdFailedToLoad(LoadAdError errorCode) {

									}
								})
						.withNativeAdOptions(new NativeAdOptions.Builder().build())
						.build();

		adLoader.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Populates a {@link NativeAdView} object with data from a given {@link NativeAd}.
	 *
	 * @param nativeAd the object containing the ad's assets
	 *
	 */
	private void populateNativeAdView(NativeAd nativeAd) {



		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

		((TextView) adView.getBodyView()).setText(nativeAd.getBody());

		((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

		// INVISIBLE rather than GONE keeps the icon's space, so the ad layout does not shift when
		// an ad has no icon.
		if (nativeAd.getIcon() == null) {
			adView.getIconView().setVisibility(View.INVISIBLE);
		} else {
			((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
			adView.getIconView().setVisibility(View.VISIBLE);
		}

		// This method tells the Google Mobile Ads SDK that you have finished populating your
		// native ad view with this native ad.
		mNativeAd = nativeAd;
		adView.setNativeAd(nativeAd);


	}

	private void loadSecondNativeAds() {

		// Same as the first loader except that its callback fills secondAdView through
		// populateSecondNativeAdView.
		AdLoader.Builder builder = new AdLoader.Builder(this, NATIVE_ADMOB_ID);

		builder.forNativeAd(
				new NativeAd.OnNativeAdLoadedListener() {
					// OnLoadedListener implementation.
					@Override
					public void onNativeAdLoaded(NativeAd nativeAd) {
						populateSecondNativeAdView(nativeAd);
					}
				});
		AdLoader adLoader =
				builder
						.withAdListener(
								new AdListener() {
									// A failed load is not handled here either, just as with the
									// first ad.
									@Override
									public void onAdFailedToLoad(LoadAdError errorCode) {

									}
								})
						.withNativeAdOptions(new NativeAdOptions.Builder().build())
						.build();

		adLoader.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Populates a {@link NativeAdView} object with data from a given {@link NativeAd}.
	 *
	 * @param nativeAd the object containing the ad's assets
	 */
	private void populateSecondNativeAdView(NativeAd nativeAd) {




        ((TextView) secondAdView.getHeadlineView()).setText(nativeAd.getHeadline());

		((TextView) secondAdView.getBodyView()).setText(nativeAd.getBody());

		((Button) secondAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

		// Same icon rule as for the first ad view: a missing icon hides the view but keeps its
		// space.
		if (nativeAd.getIcon() == null) {
			secondAdView.getIconView().setVisibility(View.INVISIBLE);
		} else {
			((ImageView)secondAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
			secondAdView.getIconView().setVisibility(View.VISIBLE);
		}

		// This method tells the Google Mobile Ads SDK that you have finished populating your
		// native ad view with this native ad.

		mSecondNativeAd = nativeAd;
		secondAdView.setNativeAd(nativeAd);


	}


}
