/*
 * Shows the daily horoscope reminder screen, where the user switches the reminder on or off and
 * sees a small icon for the saved zodiac sign. onCreate restores the toggle from StatusPreference,
 * loads a banner ad and attaches the listeners. Each toggle change writes the new state to
 * StatusPreference first, then async() builds an UpdateAlarmNotificationRequestBean from stored
 * values and sends it through UpdateAlarmReminderApiCall, which reports back to
 * onUpdateAlarmReminderSuccess. Tapping the time-edit image opens HoroscopeReminderPickSign in
 * place of this screen, and onDestroy cancels the last call that async() started.
 */
package tarot.fortuneteller.reading.java.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.services.ConnectionDetector;
import tarot.fortuneteller.reading.services.updatealarmreminderapi.UpdateAlarmReminderApiInterface;
import tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapicall.UpdateAlarmReminderApiCall;
import tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapiresponsebean.UpdateAlarmNotificationRequestBean;
import tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapiresponsebean.UpdateAlarmReminderApiResponseBean;
import tarot.fortuneteller.reading.utils.CommUtil;
import tarot.fortuneteller.reading.utils.StatusPreference;

/**
 * Deprecation warnings are silenced for the whole class, which declares a ProgressDialog field.
 */
@SuppressWarnings("deprecation")
public class HoroscopeNotification extends BaseActivity implements View.OnClickListener,UpdateAlarmReminderApiInterface {
	private ImageButton backbutton;
	private ToggleButton toggleButton;
	private TextView header_text;
	/**
	 * status becomes "1" or "0" on each toggle change, but the request in async() reads the toggle
	 * state back from StatusPreference rather than from this field.
	 */
	private String updatetoken,token,status = "",zodiacsign,signzodiac,notifytime,horoscopestatus;
	private ImageView edit_sign,edit_notificationtime;
	private int hours,minut;
	private Button button_ok;
	private TextView reminder_text, reminder_timeset;
    private static final int RQS_1 = 1259;
    private final String time = "8:30";
    private String newtime;
    private Context context;
    private ProgressDialog pDialog;
    private ConnectionDetector cd;

	/**
	 * Holds only the most recent call; each online async() replaces it, and onDestroy cancels
	 * whatever it refers to.
	 */
	private UpdateAlarmReminderApiCall mUpdateAlarmReminderApiCall;

    @Override
    protected void onResume() {
        super.onResume();
        // setChecked fires the change listener only when the value differs from the current one.
        // Returning with the same stored value does nothing, while a value changed elsewhere saves
        // it again, calls async() and shows a toast.
        toggleButton.setChecked(StatusPreference.getAlarmToggle(this));
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.horoscope_notification);

        // SetImage passes this context to ContextCompat.getDrawable, so it must be assigned before
        // SetImage runs below.
        context =this;
        cd = new ConnectionDetector(getApplicationContext());

		// FIND ELEMENT BY ID //
		backbutton = (ImageButton)findViewById(R.id.backbutton);
		toggleButton = (ToggleButton)findViewById(R.id.horoscope_status);
		header_text = (TextView)findViewById(R.id.header_text);
		edit_sign = (ImageView)findViewById(R.id.edit_sign);


		//set sign Image SMALL
		try {
			// Any exception from SetImage is ignored so setup continues, and the sign icon keeps
			// whatever the layout shows by default.
			SetImage();
		} catch (Exception e) {

		}
		
		//Add ADMob
		AdView mAdView = (AdView) findViewById(R.id.adView);
        try {
            Bundle extras = new Bundle();

            // This AdMob network extra limits served ads to the general-audience content rating.
            extras.putString("max_ad_content_rating", "G");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            mAdView.loadAd(adRequest);
        }catch(Exception e){
            e.printStackTrace();
        }

		//get saved notification time
		notifytime = StatusPreference.getTimeNotification(HoroscopeNotification.this);

		// GET TYPEFACE //
		Typeface t = Typeface.createFromAsset(getAssets(),
				"font/Roboto-Light.ttf");

		// SET FONTS AND SIZE //
		header_text.setTypeface(t);
		// Must be found before the click listener is attached further down, or that call would
		// fail on a null view.
		edit_notificationtime = (ImageView) findViewById(R.id.edit_notificationtime);
		header_text.setText("HOROSCOPE REMINDER");
		// Clearing all three labels leaves the toggle with no ON/OFF text, so only its drawable
		// shows the state.
		toggleButton.setText(null);
		toggleButton.setTextOn(null);
		toggleButton.setTextOff(null);


		// OVERRIDE ON CLICK OF ELEMENT //
		edit_notificationtime.setOnClickListener(this);

        // The saved state is restored before the listener is attached below, so this setChecked
        // does not save again or send a request.
        toggleButton.setChecked(StatusPreference.getAlarmToggle(this));
        // Without a connection at creation a toast says so. A change is always saved, and async()
        // sends it only while online.
        if (!cd.isConnectingToInternet()) {
            Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();
        }
        // The preference is written before async() runs because async() reads the toggle state
        // from StatusPreference, not from isChecked. For example, turning it on stores true and
        // the request then carries true.
        toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                status = "1";
                StatusPreference.setAlarmToggle(HoroscopeNotification.this,true);
                async();
                Toast.makeText(getApplicationContext(), "Reminder is ON",Toast.LENGTH_SHORT).show();
            } else {
                status = "0";
                StatusPreference.setAlarmToggle(HoroscopeNotification.this,false);
                async();
                Toast.makeText(getApplicationContext(), "Reminder is OFF",Toast.LENGTH_SHORT).show();
            }
        });


        // The back arrow only closes this screen, and it makes no request.
        backbutton.setOnClickListener(view -> finish());

    }

	// ON CLICK OF BUTTON //
	@Override
	public void onClick(View v) {
		// Only the time-edit image registers this listener. finish() takes this screen off the
		// back stack, so leaving the picker does not return here.
		if (v.getId() == R.id.edit_notificationtime) {
			Intent i = new Intent(getApplicationContext(),
					HoroscopeReminderPickSign.class);
			startActivity(i);
			finish();
		}
	}

	// ============ DECLARE DIALOG BOX FUNCTION====
	public void dialogbox() {
		// =========== CREATE DIALOG BOX OBJECT==============
		Dialog dialog = new Dialog(HoroscopeNotification.this);

		// DECLARATIONS OF ELEMENT FOR DIALOG BOX //
		int width = ViewGroup.LayoutParams.MATCH_PARENT;
		int height = ViewGroup.LayoutParams.WRAP_CONTENT;

		// SET NEW VIEW TO DIALOG BOX //
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.reminder_dialog);
		// FIND ELEMENT BY IDs //

		button_ok = (Button) dialog.findViewById(R.id.button_ok);
		reminder_text = (TextView) dialog.findViewById(R.id.reminder_text);
		reminder_timeset = (TextView) dialog.findViewById(R.id.reminder_timeset);
		reminder_timeset.setText(newtime);
        // The dialog also stores newtime as the saved notification time, which is the value
        // onCreate reads into notifytime on the next visit.
        StatusPreference.setTimeNotification(HoroscopeNotification.this,newtime);
		reminder_text.setText("Daily horoscope reminder \n is set for");
       
		Typeface font2 = Typeface.createFromAsset(getAssets(),
				"font/Roboto-Regular.ttf");
		
		 button_ok.setTypeface(font2);
		
		Typeface font3 = Typeface.createFromAsset(getAssets(),
				"font/Roboto-Light.ttf");
		reminder_text.setTypeface(font3);
		reminder_timeset.setTypeface(font3);
		dialog.show();
		// The window layout is set after show(), stretching the dialog to full width while its
		// height fits the content.
		dialog.getWindow().setLayout(width, height);
		// ================ DIALOG BOX OK BUTTON ================
		button_ok.setOnClickListener(view -> dialog.dismiss());
	}

	// SET IMAGE FUNCTION ============//
	public void SetImage() {
		// Matching ignores case, so "aries" and "Aries" both pick the Aries icon. A null or
		// unrecognised name leaves the image as it was.
		signzodiac = StatusPreference.getZodiacName(HoroscopeNotification.this);
		if (signzodiac != null) {
			if (signzodiac.equalsIgnoreCase("ARIES")) {
				edit_sign.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ariessmallicon));
			} else if (signzodiac.equalsIgnoreCase("TAURUS")) {
				edit_sign.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.taurussmallicon));
			} else if (signzodiac.equalsIgnoreCase("GEMINI")) {
				edit_sign.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.geminismallicon));
			} else if (signzodiac.equalsIgnoreCase("CANCER")) {
				edit_sign.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.cancersmallicon));
			} else if (signzodiac.equalsIgnoreCase("LEO")) {
				edit_sign.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.leosmallicon));
			} else if (signzodiac.equalsIgnoreCase("VIRGO")) {
				edit_sign.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.virgosmallicon));
			} else if (signzodiac.equalsIgnoreCase("LIBRA")) {
				edit_sign.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.librasmallicon));
			} else if (signzodiac.equalsIgnoreCase("SCORPIO")) {
				edit_sign.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.scorpiosmallicon));
			} else if (signzodiac.equalsIgnoreCase("SAGITTARIUS")) {
				edit_sign.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.sagittariussmallicon));
			} else if (signzodiac.equalsIgnoreCase("CAPRICORN")) {
				edit_sign.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.capricornsmallicon));
			} else if (signzodiac.equalsIgnoreCase("AQUARIUS")) {
				edit_sign.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.aquariussmallicon));
			} else if (signzodiac.equalsIgnoreCase("PISCES")) {
				edit_sign.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.piscessmallicon));
			}
		}
	}
	
	//BACK PRESS FUNCTION OVERRIDE
    @Override
    public void onBackPressed() {
        // Closes this screen before the default back handling runs.
        finish();
        super.onBackPressed();
    }

	/**
	 * The response is not used, since the toggle state was already stored before the request went
	 * out.
	 */
	@Override
	public void onUpdateAlarmReminderSuccess(
			UpdateAlarmReminderApiResponseBean updateAlarmReminderApiResponseBean) {

	}

	public void async() {
		// Offline, nothing is sent or queued, and the changed state exists only in
		// StatusPreference.
		if (cd.isConnectingToInternet()) {
			// A new call object is built on every online change, replacing the one onDestroy would
			// otherwise cancel.
			mUpdateAlarmReminderApiCall = new UpdateAlarmReminderApiCall(
					HoroscopeNotification.this,this);

			// The request always carries the fixed time field ("8:30"), the app id, the
			// device's ANDROID_ID, and the stored zodiac id, offset and toggle state.
			mUpdateAlarmReminderApiCall.updateAlarmReminderService(new
                    UpdateAlarmNotificationRequestBean(Settings.Secure.getString
                    (getContentResolver(), Settings.Secure.ANDROID_ID),StatusPreference.getZodiacId
                    (this),CommUtil.APP_ID,time,StatusPreference.getUpdatedTimeoffset(this),
                    StatusPreference.getAlarmToggle(HoroscopeNotification.this)));
		}else{
			// The toast appears on each offline toggle, in addition to the one shown when the
			// screen opened offline.
			Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();
		}
	}
    @Override
    protected void onDestroy() {
        // The field stays null when async() never ran while online, so there is nothing to cancel.
        if (mUpdateAlarmReminderApiCall!=null){
            mUpdateAlarmReminderApiCall.cancelCall();

        }

        // The call is cancelled before the superclass teardown so it cannot report back through
        // this activity afterwards.
        super.onDestroy();
    }


}
