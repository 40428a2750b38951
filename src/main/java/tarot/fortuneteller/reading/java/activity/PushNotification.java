/*
 * Shows a screen with one push-notification toggle, a back button and a banner ad. onCreate
 * restores the toggle from the stored push status and only then attaches its listener. Each later
 * flip stores "1" or "0" through StatusPreference, shows a toast and calls async(). When a
 * connection is present, async() sends the device's Android ID, the app id, the time field and the
 * on/off flag to the update service. The success callback does nothing, and onDestroy cancels the
 * last request that was started.
 */
package tarot.fortuneteller.reading.java.activity;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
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

public class PushNotification extends BaseActivity implements UpdatePushNotificationApiInterface {

    /**
     * Holds "1" or "0" once the toggle listener sets it; async() dereferences it, so async() must
     * run only after the listener has assigned a value.
     */
    String status;
    boolean notificationstatus;
    ConnectionDetector cd;
    ImageButton backbutton;
    TextView header_text;
    String token;
    String horoscopestatus = "";
    String time = "";
    String signzodiac = "";
    Boolean isInternetPresent = false;
    ToggleButton toggleButton;
    String push_status;
    private ProgressDialog pDialog;
    /**
     * Holds only the most recent request; each online flip replaces it, and onDestroy cancels
     * whichever one is held.
     */
    private UpdatePushNotificationApiCall mUpdatePushNotificationApiCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_notification_screen);

        cd = new ConnectionDetector(this
                .getApplicationContext());
        backbutton = (ImageButton) findViewById(R.id.backbutton);
        backbutton.setOnClickListener(v -> finish());
        toggleButton = (ToggleButton) findViewById(R.id.pushnotification_status);
        // Clearing the plain, on and off texts leaves the toggle with no label in either state;
        // the listener's toasts report the state instead.
        toggleButton.setText(null);
        toggleButton.setTextOn(null);
        toggleButton.setTextOff(null);
        header_text = (TextView) findViewById(R.id.header_text);
        Typeface face = Typeface.createFromAsset(getAssets(),
                "font/Roboto-Light.ttf");
        header_text.setTypeface(face);
        header_text.setText("PUSH NOTIFICATION");
        push_status = StatusPreference.getPushStatus(this);
        // Restored before the listener is attached below, so setting the initial state sends no
        // request and shows no toast. A stored "1" checks the toggle, and any other value leaves
        // it off.
        toggleButton.setChecked(push_status.equals("1"));
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        // An exception from building or loading the banner request is printed and swallowed, so
        // the toggle listener below is still attached.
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

        // The new value is written to preferences before the server update is attempted, so it
        // stays changed even when async() finds no connection.
        toggleButton.setOnCheckedChangeListener((compoundButton, check) -> {
            if (check) {
                status = "1";

                Toast.makeText(getApplicationContext(), "Notification is ON", Toast.LENGTH_LONG).show();


            } else {
                status = "0";

                Toast.makeText(getApplicationContext(), "Notification is OFF", Toast.LENGTH_LONG).show();

            }

            StatusPreference.setPushStatus(PushNotification.this, status);
            async();
        });

    }

    public void async() {
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            mUpdatePushNotificationApiCall = new UpdatePushNotificationApiCall(this, this);
            // Request fields are the device's Android ID from Settings.Secure, CommUtil.APP_ID,
            // the time field, and a flag that is true only when status is "1".
            UpdatePushNotificationRequestBean updatePushNotificationRequestBean = new UpdatePushNotificationRequestBean(Settings.Secure
                    .getString(this.getContentResolver(),
                            Settings.Secure.ANDROID_ID), CommUtil.APP_ID, time, status.equals("1"));
            mUpdatePushNotificationApiCall.updatePushNotificationService(updatePushNotificationRequestBean);

        } else

        {
            // Offline, nothing is sent and nothing is retried later; only this toast tells the
            // user.
            Toast.makeText(this.getApplicationContext(),
                    "Internet Connection is not Available!", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onUpdatePushNotificationSuccess(UpdatePushNotificationApiMainResponseBean response) {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the toggle was never flipped while online, so there is no call to cancel.
        if (mUpdatePushNotificationApiCall != null) {
            mUpdatePushNotificationApiCall.cancelCall();
        }
    }
}
