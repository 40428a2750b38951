/*
 * Lets the user choose a zodiac sign for a horoscope reminder, either by tapping one of twelve
 * sign tiles or by picking a birth date that the server maps to a sign. Both paths end in
 * saveCardDetails, which sends the sign id with the device's ANDROID_ID to the reminder service.
 * Its success callback stores the sign name and id in StatusPreference and opens
 * HoroscopeNotification. The fields signzodiac and mZodiacSignId carry the chosen sign from the
 * click or birthday callback to that success callback, so they must be set before saveCardDetails
 * runs. A separate time-picker path writes a reminder time to StatusPreference and shows it in a
 * confirmation dialog, and pending network calls are cancelled in onDestroy.
 */
package tarot.fortuneteller.reading.java.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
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
import tarot.fortuneteller.reading.services.updatealarmreminderapi.UpdateAlarmReminderApiInterface;
import tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapicall.UpdateAlarmReminderApiCall;
import tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapiresponsebean.UpdateAlarmNotificationRequestBean;
import tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapiresponsebean.UpdateAlarmReminderApiResponseBean;
import tarot.fortuneteller.reading.services.updatebirthdayapi.UpdateBirthdayApiInterface;
import tarot.fortuneteller.reading.services.updatebirthdayapi.updatebirthdayapicall.UpdateBirthdayApiCall;
import tarot.fortuneteller.reading.services.updatebirthdayapi.updatebirthdayapiresponsebean.ZodiacApiResponseModelBean;
import tarot.fortuneteller.reading.utils.CustomDatePickerFragment;
import tarot.fortuneteller.reading.utils.OnDateSelectedInterface;
import tarot.fortuneteller.reading.utils.CommUtil;
import tarot.fortuneteller.reading.utils.StatusPreference;
import tarot.fortuneteller.reading.utils.ZodiacSignEnum;

/**
 * The activity is its own click listener and implements all three callback interfaces, so the
 * tiles, both network calls and the date picker all report back to this instance.
 */
public class HoroscopeReminderPickSign extends BaseActivity implements View.OnClickListener, UpdateBirthdayApiInterface, UpdateAlarmReminderApiInterface, OnDateSelectedInterface {

  public static TimePickerDialog mTimePicker;
  private LinearLayout aries_imagebtn, capricorn_imagebtn, libra_imagebtn, saggitarius_imagebtn, aquarius_imagebtn;
  private LinearLayout taurus_imagebtn, cancer_imagebtn, leo_imagebtn, virgo_imagebtn, scorpio_imagebtn, gemini_imagebtn;
  private LinearLayout pisces_imagebtn;

  private ImageButton backbutton;
  private TextView textdate;
  private ConnectionDetector cd;
  private Boolean isInternetPresent = false;
  private TextView reminder_text;
  private TextView picksign_text;
  private TextView donotknow_sign_text;
  private TextView reminder_timeset;
  private TextView header_text;
  /**
   * Upper-case English sign name, set together with mZodiacSignId by onClick or
   * onUpdateBirthdaySuccess and persisted only once the reminder update succeeds.
   */
  private String signzodiac;
  /**
   * Birth date text sent to the birthday lookup, in unpadded month/day/year form.
   */
  private String dob;
  private ProgressDialog pDialog;
  private Button button_ok;
  private boolean isFromPushNotification;
  private UpdateBirthdayApiCall mUpdateBirthdayApiCall;
  private int mZodiacSignId;
  private UpdateAlarmReminderApiCall mUpdateAlarmReminderApiCall;
  private String token;
  private CustomDatePickerFragment mDatePickerFragment;
  private ImageView mSignIdQuestion;
  private RelativeLayout bottom_rl;
  /**
   * Hour and minute the time picker works with: the current time when time() opens it, then the
   * last values the user set.
   */
  private int pickedHour;
  private int pickedMinute;
  private String time;
  /**
   * Zero-padded HH:mm reminder time built in the time-set listener; dialogbox shows and stores it,
   * so it stays null until a time has been set.
   */
  private String newtime;
  private String mHour;
  private String mMinute;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pick_sign_new_layout);
    mSignIdQuestion = findViewById(R.id.question_signid_imageview);
    mSignIdQuestion.setOnClickListener(this);
    cd = new ConnectionDetector(getApplicationContext());
    picksign_text = findViewById(R.id.picksign_text);
    header_text = findViewById(R.id.header_text);
    header_text.setText("HOROSCOPE REMINDER");

    textdate = findViewById(R.id.textdate);

    // Read from the launching intent, and false when the extra is absent.
    isFromPushNotification = getIntent().getBooleanExtra("PushNotificationKey", false);

    Typeface type = Typeface.createFromAsset(getAssets(), "font/Roboto-Regular.ttf");
    picksign_text.setTypeface(type);
    type = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");
    header_text.setTypeface(type);

    AdView adView = findViewById(R.id.adView);

    try {
      Bundle extras = new Bundle();
      // The extras bundle is handed to the AdMob adapter so that requested ads are limited to the
      // G content rating.
      extras.putString("max_ad_content_rating", "G");//PG, T ,,MA
      AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
        .build();

      adView.loadAd(adRequest);
    } catch (Exception e) {
      e.printStackTrace();
    }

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

    // Every tile and the back button share this activity as their listener, and onClick tells them
    // apart by view id.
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

  @Override
  public void onClick(View v) {
    // Each sign branch sets the display name and the enum's id together before saving, because the
    // request sends the id and the success callback stores both.
    int id = v.getId();
    if (id == R.id.question_signid_imageview) {
      // The question icon starts the birth-date path instead of a direct sign choice.
      showDatePicker();
    } else if (id == R.id.backbutton) {
      finish();
    } else if (id == R.id.aries_imagebtn) {
      signzodiac = "ARIES";
      mZodiacSignId = ZodiacSignEnum.ARIES.getZodiacSignId();
      saveCardDetails();
    } else if (id == R.id.taurus_imagebtn) {
      signzodiac = "TAURUS";
      mZodiacSignId = ZodiacSignEnum.TAURUS.getZodiacSignId();
      saveCardDetails();
    } else if (id == R.id.gemini_imagebtn) {
      signzodiac = "GEMINI";
      mZodiacSignId = ZodiacSignEnum.GEMINI.getZodiacSignId();
      saveCardDetails();
    } else if (id == R.id.cancer_imagebtn) {
      signzodiac = "CANCER";
      mZodiacSignId = ZodiacSignEnum.CANCER.getZodiacSignId();
      saveCardDetails();
    } else if (id == R.id.leo_imagebtn) {
      signzodiac = "LEO";
      mZodiacSignId = ZodiacSignEnum.LEO.getZodiacSignId();
      saveCardDetails();
    } else if (id == R.id.virgo_imagebtn) {
      signzodiac = "VIRGO";
      mZodiacSignId = ZodiacSignEnum.VIRGO.getZodiacSignId();
      saveCardDetails();
    } else if (id == R.id.libra_imagebtn) {
      signzodiac = "LIBRA";
      mZodiacSignId = ZodiacSignEnum.LIBRA.getZodiacSignId();
      saveCardDetails();
    } else if (id == R.id.scorpio_imagebtn) {
      signzodiac = "SCORPIO";
      mZodiacSignId = ZodiacSignEnum.SCORPIO.getZodiacSignId();
      saveCardDetails();
    } else if (id == R.id.saggitarius_imagebtn) {
      signzodiac = "SAGITTARIUS";
      mZodiacSignId = ZodiacSignEnum.SAGITTARIUS.getZodiacSignId();
      saveCardDetails();
    } else if (id == R.id.capricorn_imagebtn) {
      signzodiac = "CAPRICORN";
      mZodiacSignId = ZodiacSignEnum.CAPRICORN.getZodiacSignId();
      saveCardDetails();
    } else if (id == R.id.aquarius_imagebtn) {
      signzodiac = "AQUARIUS";
      mZodiacSignId = ZodiacSignEnum.AQUARIUS.getZodiacSignId();
      saveCardDetails();
    } else if (id == R.id.pisces_imagebtn) {
      signzodiac = "PISCES";
      mZodiacSignId = ZodiacSignEnum.PISCES.getZodiacSignId();
      saveCardDetails();
    }
  }

  public void action() {

  }

  public void dialogbox() {
    // Builds an untitled confirmation dialog that shows the reminder time; it depends on newtime
    // having been set by the time-set listener.
    final Dialog dialog = new Dialog(HoroscopeReminderPickSign.this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.reminder_dialog);
    button_ok = (Button) dialog.findViewById(R.id.button_ok);
    reminder_text = (TextView) dialog.findViewById(R.id.reminder_text);
    reminder_timeset = (TextView) dialog.findViewById(R.id.reminder_timeset);

    reminder_timeset.setText(newtime);
    // Persists the same text it shows, so the stored notification time matches what the user sees.
    StatusPreference.setTimeNotification(this, newtime);

    Typeface type = Typeface.createFromAsset(getAssets(), "font/Roboto-Regular.ttf");
    button_ok.setTypeface(type);
    type = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");
    reminder_text.setTypeface(type);
    reminder_timeset.setTypeface(type);

    dialog.show();
    // Stretches the dialog to full screen width, with its height fitted to its content.
    dialog.getWindow()
      .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  /**
   * Sends the current sign id to the server, keyed by the device's ANDROID_ID. The reminder is
   * always sent with the app id and the fixed time "8:30" plus the stored time offset and the toggle, which
   * is first set to true as the next screen shows it. Without a connection only a toast is shown
   * and nothing is saved.
   */
  private void saveCardDetails() {
    // Check Internet Connection
    if (cd.isConnectingToInternet()) {
      StatusPreference.setAlarmToggle(HoroscopeReminderPickSign.this, true);
      // A new call object is created on each save and kept in the field, so onDestroy cancels the
      // most recent request.
      mUpdateAlarmReminderApiCall = new UpdateAlarmReminderApiCall(this, this);
      mUpdateAlarmReminderApiCall.updateAlarmReminderService(
        new UpdateAlarmNotificationRequestBean(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
          mZodiacSignId, CommUtil.APP_ID, "8:30", StatusPreference.getUpdatedTimeoffset(HoroscopeReminderPickSign.this), StatusPreference.getAlarmToggle(HoroscopeReminderPickSign.this)));
    } else {
      // Internet Connection is not present
      Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
    }
  }

  private void showDatePicker() {
    // The icon stays unclickable while the picker is open, so repeated taps cannot stack pickers;
    // onDateSelected makes it clickable again.
    mSignIdQuestion.setClickable(false);
    mDatePickerFragment = new CustomDatePickerFragment();
    // The fragment reports the picked date through onDateSelected on this activity.
    mDatePickerFragment.setCallback(this);
    if (!mDatePickerFragment.isAdded()) {
      mDatePickerFragment.show(getSupportFragmentManager(), "Date Picker");
    }
  }

  @Override
  public void onUpdateBirthdaySuccess(ApiBaseResponse<ZodiacApiResponseModelBean> response) {
    // The sign is taken from the last bean in the returned list, which for a single bean is simply
    // the server's sign. A null list stops here with nothing saved, while an empty list still
    // calls saveCardDetails with whatever sign fields were already set.
    List<ZodiacApiResponseModelBean> list = response.getData();

    if (list != null) {
      for (ZodiacApiResponseModelBean bean : list) {
        signzodiac = bean.getZodiacSignEnName();
        mZodiacSignId = bean.getZodiacSignId();
      }

      saveCardDetails();
    }
  }

  @Override
  public void onUpdateAlarmReminderSuccess(UpdateAlarmReminderApiResponseBean updateAlarmReminderApiResponseBean) {
    // The sign name and id are written to preferences only here, after the server has accepted the
    // update.
    StatusPreference.setZodiacName(HoroscopeReminderPickSign.this, signzodiac);
    StatusPreference.setZodiacId(HoroscopeReminderPickSign.this, mZodiacSignId);
    // intent to next screen
    Intent i = new Intent(getApplicationContext(), HoroscopeNotification.class);
    StatusPreference.setAlarmToggle(HoroscopeReminderPickSign.this, true);
    i.putExtra("signzodiac", signzodiac);
    i.putExtra("SignZodiacID", mZodiacSignId);

    startActivity(i);
    // Finishing removes this picker from the back stack, so Back on the notification screen does
    // not return here.
    finish();
  }


  @Override
  public void onDateSelected(int year, int month, int dayOfMonth) {
    // A year of 0 skips validation and lookup; the icon is re-enabled in every case so the picker
    // can be opened again.
    if (year != 0) {
      checkDate(year, month, dayOfMonth);
    }
    mSignIdQuestion.setClickable(true);
  }

  public void populateSetDate(int year, int month, int day) {
    // The month arrives already one-based from checkDate and nothing is zero-padded, so month 3
    // and day 7 give "3/7/" followed by the year.
    textdate.setText(month + "/" + day + "/" + year);
    if (textdate.getText().toString().equals("12/2015/" + year)) {
      dob = "12/31/" + year;
    } else {
      dob = textdate.getText().toString();
    }

    // get Internet status
    cd = new ConnectionDetector(getApplicationContext());
    isInternetPresent = cd.isConnectingToInternet();
    // check for Internet status
    if (isInternetPresent) {
      // send the birth date to the server to look up the sign
      mUpdateBirthdayApiCall = new UpdateBirthdayApiCall(this, this);
      // The server's answer arrives in onUpdateBirthdaySuccess, which then saves the returned
      // sign.
      mUpdateBirthdayApiCall.updateBirthdayService(dob);
    }else {
      // Internet Connection is not present
      Toast.makeText(getApplicationContext(), "Internet Connection is not Available !", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Opens a 24-hour time picker at the current time and stores that current hour and minute in
   * StatusPreference before the user picks anything, so those values remain stored if no time is
   * ever set.
   */
  public void time() {

    final Calendar c = Calendar.getInstance();
    TimePickerDialog.OnTimeSetListener onTimeSetListener;

    pickedHour = c.get(Calendar.HOUR_OF_DAY);
    pickedMinute = c.get(Calendar.MINUTE);

    String hours = String.valueOf(pickedHour);
    String mins = String.valueOf(pickedMinute);

    StatusPreference.setTimehours(this, hours);
    StatusPreference.setTimemin(this, mins);

    onTimeSetListener = (view, hourOfDay, minute) -> {
      // For example, 7 hours and 5 minutes give newtime "07:05", while the raw unpadded values 7
      // and 5 go to the hour and minute preferences.
      newtime = pad(hourOfDay) + ":" + pad(minute);
      StatusPreference.setTimehours(HoroscopeReminderPickSign.this, String.valueOf(hourOfDay));
      StatusPreference.setTimemin(HoroscopeReminderPickSign.this, String.valueOf(minute));

      // setHour and setMinute exist only from API 23, so older devices use setCurrentHour and
      // setCurrentMinute.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        view.setHour(pickedHour);
        view.setMinute(pickedMinute);
      } else {
        view.setCurrentHour(pickedHour);
        view.setCurrentMinute(pickedMinute);
      }

      pickedHour = hourOfDay;
      pickedMinute = minute;

      view.setOnTimeChangedListener((timePicker, hour, minuteOfHour) -> {
        Toast.makeText(HoroscopeReminderPickSign.this, "OK Click...", Toast.LENGTH_SHORT).show();
        pickedHour = hour;
        pickedMinute = minuteOfHour;
      });
      // dialogbox must run after newtime is assigned, because it displays and persists that value.
      action();
      dialogbox();

    };

    // Create a 24-hour time picker starting at the current time
    mTimePicker = new TimePickerDialog(this, onTimeSetListener, pickedHour, pickedMinute,
      true);

    // Set header
    TextView textView = new TextView(HoroscopeReminderPickSign.this);
    // A custom TextView replaces the dialog's default title so its colours and centring can be
    // set.
    textView.setText("Select time for reminder");
    textView.setTextColor(Color.parseColor("#ffffff"));
    textView.setBackgroundColor(Color.parseColor("#9f334f"));
    textView.setPadding(5, 3, 5, 3);
    textView.setGravity(Gravity.CENTER_HORIZONTAL);
    mTimePicker.setCustomTitle(textView);
    mTimePicker.show();
  }


  @Override
  public void onBackPressed() {
    // Back closes this picker in the same way as the header back button.
    finish();
    super.onBackPressed();
  }

  /**
   * Left-pads a single digit with one zero, so 5 becomes "05", while values of 10 and above come
   * back unchanged, so 23 stays "23".
   */
  public String pad(int c) {
    if (c >= 10)
      return String.valueOf(c);
    else
      return "0" + String.valueOf(c);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling the birthday lookup and the reminder update stops their success callbacks from
    // reaching an activity that is already destroyed.
    if (mUpdateBirthdayApiCall != null)
      mUpdateBirthdayApiCall.cancelCall();
    if (mUpdateAlarmReminderApiCall != null)
      mUpdateAlarmReminderApiCall.cancelCall();
  }

  /**
   * Accepts only today or an earlier date. The month is zero-based as given by the picker and
   * Calendar.MONTH, and it is passed on one-based. A later year is always rejected, a later month
   * only within the current year, and a later day only within the current month of the current
   * year. For example, if the current month index is 4 and today is day 10, month 4 day 12 of this
   * year is rejected, but month 3 day 12 is accepted and shown as "4/12/" plus the year.
   */
  private void checkDate(int year, int month, int day) {
    Calendar c = Calendar.getInstance();
    int thisYear = c.get(Calendar.YEAR);
    int thisMonth = c.get(Calendar.MONTH);
    int thisDay = c.get(Calendar.DAY_OF_MONTH);
    if (year > thisYear) {
      Toast.makeText(this, "Date is not valid", Toast.LENGTH_SHORT).show();
    } else {
      if (month > thisMonth) {
        if (year == thisYear) {
          Toast.makeText(this, "Please Choose Past Date", Toast.LENGTH_SHORT).show();
        } else {
          populateSetDate(year, (month + 1), day);
        }
      } else {
        if (day > thisDay) {
          // Reaching this point means the month is not later than this month, so a later day is
          // acceptable only in an earlier month or an earlier year.
          if (month < thisMonth || year < thisYear) {
            populateSetDate(year, (month + 1), day);
          } else {
            Toast.makeText(this, "Please Choose Past Date", Toast.LENGTH_SHORT).show();
          }
        } else {
          populateSetDate(year, (month + 1), day);
        }
      }
    }
  }

  /**
   * Wraps a platform DatePickerDialog whose starting date comes from the arguments bundle and
   * whose result goes to the listener passed to setCallBack.
   */
  public static class DatePickerFragment extends DialogFragment {
    DatePickerDialog.OnDateSetListener ondateSet;

    private int year, month, day;

    public DatePickerFragment() {
    }

    @Override
    public void setArguments(Bundle args) {
      super.setArguments(args);
      // args must not be null because it is read directly. A missing key reads as 0, and month is
      // kept zero-based as DatePickerDialog expects.
      year = args.getInt("year");
      month = args.getInt("month");
      day = args.getInt("day");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      // setCallBack has to be called before the dialog is created, since the listener is handed
      // over only here; with a null listener, picked dates are not reported.
      return new DatePickerDialog(getActivity(), ondateSet, year, month, day);
    }

    public void setCallBack(DatePickerDialog.OnDateSetListener ondate) {
      ondateSet = ondate;
    }
  }
}
