/*
 * Handles Firebase Cloud Messaging events: each new token is stored in preferences with a refresh
 * flag, and each incoming data message becomes one system notification. onMessageReceived creates
 * the channel on Android O and later. It then sends messages that have a notification part to
 * sendNotification and data-only messages to sendNotificationWithoutNotification. Both copy data
 * keys into instance fields; setNoteficationData then reads the zodiac sign from the Payload JSON,
 * and setNotefication picks the target activity by ClickAction and posts the notification. The
 * parsed values live in fields, so a key missing from one message keeps whatever an earlier
 * message left in that service instance.
 */
package tarot.fortuneteller.reading;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONObject;

import tarot.fortuneteller.reading.java.activity.HoroscopeViewScreen;
import tarot.fortuneteller.reading.java.activity.MainActivity;
import tarot.fortuneteller.reading.java.activity.MonthlyPickYourSign;
import tarot.fortuneteller.reading.java.activity.MyApplication;
import tarot.fortuneteller.reading.java.activity.PickYourSign;
import tarot.fortuneteller.reading.java.activity.SingleCardReading;
import tarot.fortuneteller.reading.java.activity.ThreeCardReading;
import tarot.fortuneteller.reading.java.activity.YearlyPickYourSign;
import tarot.fortuneteller.reading.services.ConnectionDetector;
import tarot.fortuneteller.reading.utils.StatusPreference;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Title and text shown in the notification. They come from the Title and Body data keys, or
     * from the JSON in the Notification key, which wins when it is present.
     */
    String title, Message;
    private int ArticleId;
    private PendingIntent pandinintent1;
    private ConnectionDetector cd;
    Intent intent;
    private String mZodiacSign    ;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * ClickAction picks both the action code and the target activity. Payload holds JSON with the
     * zodiac sign for some actions and is also forwarded raw to the horoscope screen.
     */
    String ClickAction,Payload;
    private String NotificationType,notifications;
    private NotificationManager mManager;
    boolean flag;
    /**
     * The same ID is used to create the channel and to build each notification, so on Android O
     * and later the two must stay equal or the notification has no channel.
     */
    public static final String ANDROID_CHANNEL_ID = "tarot.fortuneteller.reading.netway";
    public static final String ANDROID_CHANNEL_NAME = "ANDROID CHANNEL";
    private PendingIntent pendingIntent;
    String Tool;
    String ImageUrl;

    String SessionMetricsId;
    String ExpertChatConnectionId;
    /**
     * Stays 0 until a payload supplies ZodiacSignId, and is passed on to the reading and
     * sign-picker activities.
     */
    private int mZodiacSignId;

    /**
     * Makes the zodiac sign name non-null before any payload sets it, because it is put into
     * intent extras as is.
     */
    public MyFirebaseMessagingService() {
        this.mZodiacSign = "";
    }

    @Override
    public void onNewToken(String gcm_token) {
        super.onNewToken(gcm_token);
        // The token is saved first and then the refresh flag is set to true, so the stored token
        // and the flag change together.
        StatusPreference.setFcmToken(MyFirebaseMessagingService.this, gcm_token);
        StatusPreference.setRefreshFcm(MyFirebaseMessagingService.this, true);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        try {
            if(remoteMessage!= null && remoteMessage.getData()!=null) {
                try {
                    // NotificationChannel exists only from API 26. Creating a channel that already
                    // exists with the same ID does not reset it, so calling this for every message
                    // is harmless.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        createChannels();
                    }
                    // Messages with both a data map and a notification part take the first path;
                    // data-only messages take the second; messages with no data entries produce
                    // nothing.
                    if (remoteMessage.getData().size() > 0 && remoteMessage.getNotification() != null) {
                        sendNotification(remoteMessage);

                    } else if (remoteMessage.getData().size() > 0) {
                        sendNotificationWithoutNotification(remoteMessage);
                    }
                } catch (Exception e) {
                    MyApplication.getInstance().trackException(e);
                    e.printStackTrace();

                }
            }
        } catch (Exception e){
            MyApplication.getInstance().trackException(e);
            e.printStackTrace();

        }
    }

    /**
     * Handles a data-only message; title and body come from the JSON in the "Notification" entry.
     */
    private void sendNotificationWithoutNotification(RemoteMessage remoteMessage){
        try {

            // Keys match regardless of case. Unknown keys are ignored, and this path does not read
            // the Title and Body keys.
            if (remoteMessage.getData().size() > 0) {
                Map<String, String> map= remoteMessage.getData();
                for (Map.Entry<String, String> entry: map.entrySet()) {
                    String key= entry.getKey();
                    String value= entry.getValue();
                    if(key.equalsIgnoreCase("Notification")) {
                        notifications=value;
                    }
                    if(key.equalsIgnoreCase("NotificationType")) {
                        NotificationType=value;
                    }
                    if(key.equalsIgnoreCase("ClickAction")) {
                        ClickAction=value;
                    }
                    if(key.equalsIgnoreCase("Payload")) {
                        Payload=value;
                    }


                }
            }
            // A notification is built only for the type PushNotificationActivity. If no message
            // has ever set NotificationType, the call on null throws, and the catch below reports
            // it.
            if (NotificationType.equalsIgnoreCase("PushNotificationActivity")) {
                setNoteficationData(ClickAction, remoteMessage);
            }
        } catch (Exception e) {
            MyApplication.getInstance().trackException(e);
            e.printStackTrace();

        }
    }


    /**
     * Resolves the title, text and zodiac data for the current ClickAction, then always hands off
     * to setNotefication.
     */
    private void setNoteficationData(String ClickAction, RemoteMessage remoteMessage) {
        try {
           if(notifications!=null && !notifications.isEmpty()){
               // When the Notification entry holds JSON, its title and body replace any values
               // read from data keys. If either field is missing, getString throws and the action
               // mapping below is skipped.
               JSONObject json = new JSONObject(notifications);
               title = json.getString("title");
               Message = json.getString("body");
           }
            // Maps ClickAction to a numeric code; unknown actions get -1, which reads no payload.
            // For example, MonthlyTarot becomes 3, so ZodiacSign and ZodiacSignId are read from
            // Payload.
            int action = 1;
            switch (ClickAction) {
                case "MonthlyTarot":
                    action = 3;
                    break;
                case "OneCardReading":
                    action = 4;
                    break;
                case "ThreeCardReading":
                    action = 7;
                    break;
                case "YearlyTarot":
                    action = 2;
                    break;
                case "StateofMindTarot":
                    action = 8;
                    break;
                case "LoveTarot":
                    action = 5;
                    break;
                case "WellnessTarot":
                    action = 6;
                    break;
                case "AlarmReminder":
                    action = 0;
                    break;
                case "HoroscopeMainScreen":
                    action = 1;
                    break;
                default:
                    action = -1;
                    break;
            }
            // Only the alarm, monthly and single card actions read the zodiac sign from the payload.
            switch (action) {
                case 0:
                    if (Payload != null) {
                        final JSONObject json = new JSONObject(Payload);
                        // ZodiacSign is optional here: if it is missing, the error is swallowed
                        // and the previous name (initially empty) is kept.
                        try {
                            mZodiacSign = json.getString("ZodiacSign");
                        } catch (final Exception e) {

                        }
                        // ZodiacSignId is required when Payload is present. A missing key throws
                        // JSONException and a non-numeric value throws NumberFormatException; both
                        // go to the outer catch. For example, {"ZodiacSignId":"5"} gives 5.
                        mZodiacSignId = Integer.parseInt(json.getString("ZodiacSignId"));
                    }
                    break;

                case 3:
                    if (Payload != null) {
                        final JSONObject json = new JSONObject(Payload);
                        try {
                            mZodiacSign = json.getString("ZodiacSign");
                        } catch (final Exception e) {

                        }
                        mZodiacSignId = Integer.parseInt(json.getString("ZodiacSignId"));
                    }
                    break;
                case 4:
                    if (Payload != null) {
                        final JSONObject json = new JSONObject(Payload);
                        try {
                            mZodiacSign = json.getString("ZodiacSign");
                        } catch (final Exception e) {

                        }
                        mZodiacSignId = Integer.parseInt(json.getString("ZodiacSignId"));
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            MyApplication.getInstance().trackException(e);
            e.printStackTrace();

        }
        // Sits outside the try, so a notification is still posted after a parse failure, using
        // whatever the fields hold. A null ClickAction throws here and reaches the caller's catch.
        setNotefication(remoteMessage);
    }

    /**
     * Handles messages that have a notification part. Title and text come from the Title and Body
     * data keys, not from the notification part itself.
     */
    private void sendNotification(RemoteMessage remoteMessage){
        try {


            if (remoteMessage.getData().size() > 0) {
                Map<String, String> map= remoteMessage.getData();
                for (Map.Entry<String, String> entry: map.entrySet()) {
                    String key= entry.getKey();
                    String value= entry.getValue();

                    if(key.equalsIgnoreCase("NotificationType")) {
                         NotificationType=value;
                    }
                    if(key.equalsIgnoreCase("ClickAction")) {
                         ClickAction=value;
                    }
                    if(key.equalsIgnoreCase("ImageUrl")) {
                         ImageUrl=value;
                    }

                    if(key.equalsIgnoreCase("Payload")) {
                         Payload=value;
                    }
                    if(key.equalsIgnoreCase("AstroTopicId")) {

                    }
                    if(key.equalsIgnoreCase("SessionMetricsId")) {
                         SessionMetricsId=value;
                    }
                    if(key.equalsIgnoreCase("ExpertChatConnectionId")) {
                        ExpertChatConnectionId=value;
                    }
                    if(key.equalsIgnoreCase("Tool")) {
                         Tool=value;
                    }
                    if(key.equalsIgnoreCase("Body")) {
                         Message=value;
                    }
                    if(key.equalsIgnoreCase("Title")) {
                         title=value;
                    }
                }


            }


            // setNoteficationData may still replace title and text if the notifications field was
            // set by an earlier data-only message on this instance.
            setNoteficationData(ClickAction,remoteMessage);

        } catch (Exception e) {
            MyApplication.getInstance().trackException(e);
            e.printStackTrace();

        }
    }




    private void setNotefication(RemoteMessage  remoteMessage) {
        // Most branches launch their screen only when online and fall back to MainActivity
        // otherwise. StateofMindTarot skips the check, and unknown actions always go to
        // MainActivity.
        cd = new ConnectionDetector(getApplicationContext());
        switch (ClickAction)
        {

            case "StateofMindTarot":
                flag =true;
                // The header title goes to preferences rather than into an extra, because four
                // actions (state of mind, wellness, love and three card) open the same
                // ThreeCardReading activity.
                StatusPreference.setHeaderTitle(MyFirebaseMessagingService.this, "STATE OF MIND READING");
                intent = new Intent(MyFirebaseMessagingService.this, ThreeCardReading.class);
                intent.putExtra("notification", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) ;
                // CLEAR_TASK with NEW_TASK starts the screen in a fresh task and removes any
                // existing activities of that task. The offline MainActivity intents carry no
                // flags.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case "WellnessTarot":
                flag =true;
                if (cd.isConnectingToInternet()) {
                    StatusPreference.setHeaderTitle(MyFirebaseMessagingService.this, "WELLNESS TAROT READING");
                    intent = new Intent(MyFirebaseMessagingService.this, ThreeCardReading.class);
                    intent.putExtra("notification", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) ;
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
                }
                break;
            case "LoveTarot":
                flag =true;
                if (cd.isConnectingToInternet()) {
                    StatusPreference.setHeaderTitle(MyFirebaseMessagingService.this, "LOVE TAROT READING");
                    intent = new Intent(MyFirebaseMessagingService.this, ThreeCardReading.class);
                    intent.putExtra("notification", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) ;
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
                }
                break;
            case "OneCardReading":
                flag =true;
                if (cd.isConnectingToInternet()) {
                    intent = new Intent(MyFirebaseMessagingService.this, SingleCardReading.class);
                    intent.putExtra("notification", true);
                    intent.putExtra("ZodiacSignName", mZodiacSign);
                    // Extra key names differ between screens: ZodiacSignId here and for the yearly
                    // and monthly pickers, SignZodiacID for the horoscope screens. Each receiver
                    // must read its own spelling.
                    intent.putExtra("ZodiacSignId", mZodiacSignId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) ;
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
                }
                break;
            case "AlarmReminder":
                flag =true;
                // The analytics event is logged with empty parameters before the connectivity
                // check, so it is recorded even when the fallback screen opens.
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                Bundle params = new Bundle();
                mFirebaseAnalytics.logEvent("AlarmReminder", params);
                if (cd.isConnectingToInternet()) {
                    intent = new Intent(MyFirebaseMessagingService.this, HoroscopeViewScreen.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) ;
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The raw Payload is passed along with the sign and ID already parsed from it,
                    // together with the title and text.
                    intent.putExtra("Payload", Payload);
                    intent.putExtra("signzodiac", mZodiacSign);
                    intent.putExtra("SignZodiacID", mZodiacSignId);
                    intent.putExtra("notification", true);
                    intent.putExtra("Deeplink", true);
                    intent.putExtra("Message", Message);
                    intent.putExtra("title", title);
                    intent.putExtra("navigation", true);
                } else {
                    intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
                }
                break;
            case "HoroscopeMainScreen":
                flag =true;
                if (cd.isConnectingToInternet()) {
                    intent = new Intent(MyFirebaseMessagingService.this, PickYourSign.class);
                    intent.putExtra("notification", true);
                    intent.putExtra("SignZodiacID", mZodiacSignId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) ;
                    intent.putExtra("navigation", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
                }
                break;
            case "YearlyTarot":
                flag =true;
                if (cd.isConnectingToInternet()) {
                    intent = new Intent(MyFirebaseMessagingService.this, YearlyPickYourSign.class);
                    intent.putExtra("notification", true);
                    intent.putExtra("ZodiacSignId", mZodiacSignId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) ;
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
                }
                break;
            case "MonthlyTarot":
                flag =true;
                if (cd.isConnectingToInternet()) {
                    intent = new Intent(MyFirebaseMessagingService.this, MonthlyPickYourSign.class);
                    intent.putExtra("notification", true);
                    intent.putExtra("ZodiacSignId", mZodiacSignId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) ;
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
                }
                break;
            case "ThreeCardReading":
                // Unlike the other branches, flag is set only when online.
                if (cd.isConnectingToInternet()) {
                    flag =true;
                    StatusPreference.setHeaderTitle(MyFirebaseMessagingService.this, "THREE CARD READING");
                    intent = new Intent(MyFirebaseMessagingService.this, ThreeCardReading.class);
                    intent.putExtra("notification", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) ;
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
                }
                break;
            default:
                intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
                break;
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means all notifications share one PendingIntent.
        // A new message replaces the extras of the previous one. FLAG_ONE_SHOT lets it fire only
        // once, and FLAG_IMMUTABLE, which target SDK 31 and up require, keeps it unchanged.
        pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // On Android O and later the channel's settings decide sound and importance; the sound and
        // colour set on the builder matter mainly on older versions.
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,ANDROID_CHANNEL_ID)
                .setSmallIcon(R.drawable.tarot_notification_icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_test))
                .setContentTitle(title)
                .setContentText(Message).setStyle(new NotificationCompat.BigTextStyle().bigText(Message))
                .setAutoCancel(true)
                .setSound(soundUri)
                .setColor(ContextCompat.getColor(this, R.color.testing_color))
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed ID of 0 means each new notification replaces the one before it, so only the
        // latest message is ever shown.
        notificationManager.notify(0, notificationBuilder.build());



    }

    /**
     * Once a channel exists, the system keeps its importance, lights, vibration and lock-screen
     * visibility. Changing these values does not affect devices where the channel was already
     * created.
     */
    public void createChannels(){
        NotificationChannel notificationChannel = new NotificationChannel(ANDROID_CHANNEL_ID, ANDROID_CHANNEL_NAME,  NotificationManager.IMPORTANCE_DEFAULT);
        // Configure the notification channel.
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        notificationChannel.setLightColor(Color.GREEN);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        getManager().createNotificationChannel(notificationChannel);
    }


    /**
     * Looks up the NotificationManager on first use and caches it in mManager for later calls.
     */
    private NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }


}
