/*
 * Shows a push-notification settings screen with a toggle, a button that leads to choosing a
 * zodiac sign for a reminder, a back button and a banner ad. The toggle is restored from
 * StatusPreference before its listener is attached. Each later flip stores "1" or "0", shows a
 * toast and calls updateNotification(). When a connection is present, updateNotification() sends
 * the device's Android ID, the app id, the time field and the on/off flag to the update service.
 * The add-reminder button and the back key both close this screen, and onDestroy cancels the last
 * request that was started.
 */
package tarot.fortuneteller.reading.java.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.services.ConnectionDetector;
import tarot.fortuneteller.reading.services.updatepushnotificationapi.UpdatePushNotificationApiInterface;
import tarot.fortuneteller.reading.services.updatepushnotificationapi.updatepushnotificationapicall.UpdatePushNotificationApiCall;
import tarot.fortuneteller.reading.services.updatepushnotificationapi.updatepushnotificationapiresponsebean.UpdatePushNotificationApiMainResponseBean;
import tarot.fortuneteller.reading.services.updatepushnotificationapi.updatepushnotificationapiresponsebean.UpdatePushNotificationRequestBean;
import tarot.fortuneteller.reading.utils.CommUtil;
import tarot.fortuneteller.reading.utils.StatusPreference;

public class PushNotificationWithoutZodiacActivity extends BaseActivity implements UpdatePushNotificationApiInterface {

    private ImageButton backbutton;
    private Button add_reminder;
    private TextView no_reminder, text_horocopereminder;
    private ToggleButton mPushNotificationToggleButton;
    /**
     * Starts empty and becomes "1" or "0" in the toggle listener before updateNotification() runs;
     * if it were still empty, the request would carry the off flag, because only "1" maps to true.
     */
    private String mStatus = "";
    private ConnectionDetector cd;
    private String time;
    /**
     * Holds only the latest request; every online flip builds a new call and overwrites this
     * reference.
     */
    private UpdatePushNotificationApiCall mUpdatePushNotificationApiCall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_notification_without_zodiac);
        backbutton = (ImageButton) findViewById(R.id.backbutton);
        add_reminder = (Button) findViewById(R.id.add_reminder);
        no_reminder = (TextView) findViewById(R.id.no_reminder);
        text_horocopereminder = (TextView) findViewById(R.id.text_horocopereminder);
        mPushNotificationToggleButton = (ToggleButton) findViewById(R.id.pushnotification_status);
        // All three texts are cleared so the toggle shows no label; the toasts in the listener
        // tell the user the state.
        mPushNotificationToggleButton.setText(null);
        mPushNotificationToggleButton.setTextOn(null);
        mPushNotificationToggleButton.setTextOff(null);
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        cd = new ConnectionDetector(this
                .getApplicationContext());

        String pushStatus = StatusPreference.getPushStatus(this);
        // Set before the listener is attached further down, so restoring the saved state neither
        // calls the server nor shows a toast. Only a stored "1" turns the toggle on.
        mPushNotificationToggleButton.setChecked(pushStatus.equals("1"));

        // A failure while building or loading the banner request is printed and ignored, so the
        // fonts and listeners below are still set up.
        try {
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "G");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            mAdView.loadAd(adRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }

        Typeface face1 = Typeface.createFromAsset(getAssets(),
                "font/Roboto-Light.ttf");
        add_reminder.setTypeface(face1);
        no_reminder.setTypeface(face1);
        text_horocopereminder.setTypeface(face1);

        backbutton.setOnClickListener(v -> finish());
        // Opens the sign picker with the PushNotificationKey extra set to true. This screen then
        // finishes, so it is removed from the back stack, and going back from the picker does not
        // return here.
        add_reminder.setOnClickListener(v -> {
                    Intent i = new Intent(PushNotificationWithoutZodiacActivity.this, HoroscopeReminderPickSign.class);
                    i.putExtra("PushNotificationKey", true);
                    startActivity(i);
                    finish();
                }
        );
        // The preference is written before the network attempt, so the stored status follows the
        // toggle even when the update cannot be sent.
        mPushNotificationToggleButton.setOnCheckedChangeListener((compoundButton, check) -> {
            if (check) {
                mStatus = "1";
                Toast.makeText(getApplicationContext(), "Notification is ON", Toast.LENGTH_LONG).show();
            } else {
                mStatus = "0";
                Toast.makeText(getApplicationContext(), "Notification is OFF", Toast.LENGTH_LONG).show();
            }

            StatusPreference.setPushStatus(PushNotificationWithoutZodiacActivity.this, mStatus);
            updateNotification();
        });


    }

    @Override
    public void onBackPressed() {
        finish();
    }


    public void updateNotification() {
        // Connectivity is checked on every flip, so each change is judged by the connection at
        // that moment.
        if (cd.isConnectingToInternet()) {
            mUpdatePushNotificationApiCall = new UpdatePushNotificationApiCall(this, this);
            // Sends the device's Android ID from Settings.Secure, CommUtil.APP_ID, the time field,
            // and true only when mStatus equals "1".
            UpdatePushNotificationRequestBean updatePushNotificationRequestBean = new UpdatePushNotificationRequestBean(Settings.Secure
                    .getString(this.getContentResolver(),
                            Settings.Secure.ANDROID_ID), CommUtil.APP_ID, time, mStatus.equals("1"));
            mUpdatePushNotificationApiCall.updatePushNotificationService(updatePushNotificationRequestBean);

        } else

        {
            // No request is queued for later; the flip stays saved locally, and only the toast
            // reports that it was not sent.
            Toast.makeText(this.getApplicationContext(),
                    "Internet Connection is not Available!", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onUpdatePushNotificationSuccess(UpdatePushNotificationApiMainResponseBean updatePushNotificationApiMainResponseBean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until the toggle has changed while online.
        if (mUpdatePushNotificationApiCall != null) {
            mUpdatePushNotificationApiCall.cancelCall();
        }
    }
}
