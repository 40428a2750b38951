/*
 * Keeps the app's small pieces of state in Android SharedPreferences, with a static setter and
 * getter for each value. Most values share one private file named "start"; the access, refresh and
 * updated tokens, the time and time offset, the FCM token and three boolean flags each sit in
 * their own file. Each getter returns a fixed default until its setter has run: null for strings,
 * 0 for ints, false for booleans, and "1" for the push status. removeValue, the only instance
 * method, clears a set of keys from "start" in one commit and leaves the other files alone.
 */
package tarot.fortuneteller.reading.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each static method takes its own Context and opens the file by name. Android caches one
 * SharedPreferences object per file name in the process, so repeated calls share the same
 * in-memory values.
 */
public class StatusPreference {
    /**
     * Set by getInstance on first use. It is public and not final, so any code can replace or
     * clear it.
     */
    public static StatusPreference instance;
    private static final String APP_USER_ID = "AppUserId";
    private static final String COMMON_DIALOGUE_COUNT = "common_dialogue_count";
    private static final String DIALOGUE_FIRST_NO = "dialogue_first_no";
    private static final String DIALOGUE_FIRST_YES = "dialogue_first_yes";
    private static String KEY_IMAGEONE = "";
    private static String KEY_RATE_US = "";
    private static String KEY_PREDICTION_YESTERDAY = "";
    private static String KEY_PREDICTION_THISWEEK = "";
    private static String KEY_PREDICTION_PREMONTH = "";
    private static String KEY_PREDICTION_THISYEAR = "";
    private static String KEY_PREDICTION_PREYEAR = "";
    private static String KEY_PREDICTION_TOMMAROW = "";
    private static String KEY_PREDICTION = "";
    private static String KEY_ZODIACSIGN = "";
    private static String KEY_CARDVIEWNAME = "";
    private static String KEY_SINGLECARD = "";
    private static String KEY_CARDQUESTION = "";
    private static String KEY_PRESENTCARDNO = "";
    private static String KEY_FUTURECARDNO = "";
    private static String KEY_PASTCARDNO = "";
    private static String KEY_HEADERTITLE = "";
    private static String KEY_CARDPASTNAME = "";
    private static String KEY_CARDPRESENTNAME = "";
    private static String KEY_CARDFUTURENAME = "";
    private static String KEY_TOKENVALUE = "";
    private static String KEY_APPLAUNCH = "";

    private static String KEY_DATE_THISMONTH = "";
    private static String KEY_DATE_THISTEAR = "";
    private static String KEY_DATE_THISWEEK = "";
    private static String KEY_DATE_TODAY = "";
    private static String KEY_DATE_TOMARROW = "";
    private static String KEY_DATE_YESTERDAY = "";
    private static String KEY_HOURS = "0";
    private static String KEY_MIN = "";
    private static String KEY_ZODIACSIGN_NOTIFICATION = "";
    private static String KEY_TIME_NOTIFICATION = "";
    private static String KEY_ADDId = "";


    /**
     * These values are the key names written to disk. Changing one makes the code read the default
     * for data that older installs stored under the old name.
     */
    private static final String KEY_STORE_ADDId = "addid";
    private static final String KEY_STORE_APPLAUNCH = "applaunch";

    /**
     * Keys are case-sensitive, so "Cardpastname" with a capital C is a different key from
     * "cardpastname".
     */
    private static final String KEY_STORE_CARDPASTNAME = "Cardpastname";
    private static final String KEY_STORE_CARDPRESENTNAME = "cardpresentname";
    private static final String KEY_STORE_CARDFUTURENAME = "cardfuturename";
    private static final String KEY_STORE_IMAGEONE = "imageone";
    private static final String KEY_STORE_RATE_US = "rateus";
    private static final String KEY_STORE_PREDICTION_YESTERDAY = "yesterday";
    private static final String KEY_STORE_DATE_YESTERDAY = "yesterdaydate";
    private static final String KEY_STORE_DATE_TODAY = "todaydate";
    /**
     * setDynamicLink and getDynamicLink use this key, and removeValue clears it along with the
     * dates.
     */
    private static final String KEY_STORE_DATE_DY = "dy";
    private static final String KEY_STORE_DATE_TOMARROW = "tommarowdate";
    private static final String KEY_STORE_DATE_THISWEEK = "thisweekdate";
    private static final String KEY_STORE_DATE_THISMONTH = "thismonthdate";
    private static final String KEY_STORE_DATE_THISYEAR = "thisyeardate";

    /**
     * Paired with the key below. The notification time and the notification zodiac sign are stored
     * as separate strings in "start".
     */
    private static final String KEY_STORE_TIME_NOTIFICATION = "notificationtime";
    private static final String KEY_STORE_ZODIACSIGN_NOTIFICATION = "predictionzodiacsign";
    /**
     * getPushStatus reads this key with a default of "1", so an unset or removed value reads as
     * "1".
     */
    private static final String PUSH_STATUS = "pushstatus";

    private static final String KEY_STORE_PREDICTION_PREYEAR = "predictionpreyear";
    private static final String KEY_STORE_PREDICTION_THISYEAR = "predictionthisyear";
    private static final String KEY_STORE_PREDICTION_PREMONTH = "predictionpremonth";
    private static final String KEY_STORE_PREDICTION_THISWEEK = "predictionthisweek";
    private static final String KEY_STORE_PREDICTION_TOMMAROW = "predictiontommarow";
    private static final String KEY_STORE_PREDICTION = "prediction";
    private static final String KEY_STORE_ZODIACSIGN = "zodiacSignnp";
    private static final String KEY_STORE_CARDVIEWNAME = "viename";
    private static final String KEY_STORE_SINGLECARD = "singlecard";
    private static final String KEY_STORE_CARDQUESTION = "Cardquestion";
    private static final String KEY_STORE_PRESENTCARDNO = "present_cardno";
    private static final String KEY_STORE_FUTURECARDNO = "future_cardno";
    private static final String KEY_STORE_PASTCARDNO = "past_cardno";
    private static final String KEY_STORE_HEADERTITLE = "header_title";
    /**
     * The three token keys below also serve as the names of the files that hold them, so each
     * token lives alone in its own file.
     */
    private static final String KEY_STORE_TOKENVALUE = "tokenvaluenp";
    private static final String KEY_STORE_REFRESHTOKENVALUE = "tokenvaluerefresh";
    private static final String KEY_STORE_UPDATEDTOKENVALUE = "updatedtokenvalue";
    private static final String KEY_STORE_HOURS = "timehours";
    private static final String KEY_STORE_MIN = "timemin";
    /**
     * TIME and TIMEOFFSET are used both as file names and as key names by setUpdatedTime and
     * setUpdatedTimeoffset.
     */
    private static final String KEY_STORE_TIME= "time";
    private static final String KEY_STORE_TIMEOFFSET= "timeoffset";

    /**
     * Set once by the constructor. The static methods and removeValue use the Context passed to
     * them instead.
     */
    Context mContext;
    /**
     * Names the shared preference file for most values. setZodiacName and getZodiacName also use
     * this same string as a key inside that file.
     */
    private static final String SP_START_SERVICE = "start";
    /**
     * Int key in "start" for the zodiac id. It is not in removeValue's list, so the id survives a
     * reset.
     */
    private static String ZODIAC_ID = "Zodiac_id";
    /**
     * Int key in "start" for the update count. removeValue does not clear it either.
     */
    private static String OPTIONAL_UPDATE_COUNT = "Optional_Update";
    SharedPreferences sharedPreferences;


    /**
     * Public, so callers can build extra instances besides the shared one. It only keeps the
     * Context.
     */
    public StatusPreference(Context context) {
        mContext = context;
    }

    /**
     * Creates the instance on the first call and keeps the Context from that call. Later calls
     * return the same object and ignore the Context they pass.
     */
    public static StatusPreference getInstance(Context context) {
        if (instance == null) {
            instance = new StatusPreference(context);
        }
        return instance;
    }

    /**
     * Clears the listed keys from "start" using the Context argument. Keys it leaves in place
     * include the zodiac id, the update count and the zodiac name stored under the key "start". It
     * also leaves every value kept in a separate file, such as the tokens, time, offset, FCM token
     * and flags. Afterwards those cleared string getters return null and getPushStatus returns
     * "1".
     */
    public void removeValue(Context cntxt){
        // All removals are staged on one editor and take effect together on commit. Removing a key
        // that was never set does nothing.
        SharedPreferences.Editor editor = cntxt.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).edit();
        editor.remove(KEY_STORE_ADDId);
        editor.remove(KEY_STORE_APPLAUNCH);
        editor.remove(KEY_STORE_MIN);
        editor.remove(KEY_STORE_HOURS);
        editor.remove(KEY_STORE_IMAGEONE);
        editor.remove(KEY_STORE_RATE_US);
        editor.remove(KEY_STORE_DATE_YESTERDAY);
        editor.remove(KEY_STORE_DATE_TODAY);
        editor.remove(KEY_STORE_DATE_DY);
        editor.remove(KEY_STORE_DATE_TOMARROW);
        editor.remove(KEY_STORE_DATE_THISWEEK);
        editor.remove(KEY_STORE_DATE_THISMONTH);
        editor.remove(KEY_STORE_DATE_THISYEAR);
        editor.remove(KEY_STORE_TIME_NOTIFICATION);
        editor.remove(KEY_STORE_ZODIACSIGN_NOTIFICATION);
        editor.remove(KEY_STORE_PREDICTION_YESTERDAY);
        editor.remove(KEY_STORE_PREDICTION_PREYEAR);
        editor.remove(KEY_STORE_PREDICTION_THISYEAR);
        editor.remove(KEY_STORE_PREDICTION_PREMONTH);
        editor.remove(KEY_STORE_PREDICTION_THISWEEK);
        editor.remove(KEY_STORE_PREDICTION_TOMMAROW);
        editor.remove(KEY_STORE_PREDICTION);
        editor.remove(KEY_STORE_ZODIACSIGN);
        editor.remove(KEY_STORE_CARDVIEWNAME);
        editor.remove(KEY_STORE_SINGLECARD);
        editor.remove(KEY_STORE_CARDPASTNAME);
        editor.remove(KEY_STORE_CARDPRESENTNAME);
        editor.remove(KEY_STORE_CARDFUTURENAME);
        editor.remove(KEY_STORE_CARDQUESTION);
        editor.remove(KEY_STORE_PASTCARDNO);
        editor.remove(KEY_STORE_PRESENTCARDNO);
        editor.remove(KEY_STORE_FUTURECARDNO);
        editor.remove(KEY_STORE_HEADERTITLE);
        // This key is removed from "start", but setAccessToken writes the token to a file
        // of the same name, so the stored token stays.
        editor.remove(KEY_STORE_TOKENVALUE);
        // setRefreshedToken also writes to its own file named "tokenvaluerefresh", so this removal
        // from "start" leaves that value as well.
        editor.remove(KEY_STORE_REFRESHTOKENVALUE);
        editor.remove(PUSH_STATUS);
        // commit writes to disk before it returns. Its boolean result is not checked here.
        editor.commit();

    }


    /**
     * Returns 0 when nothing is stored, so a stored 0 and a missing id look the same to callers.
     */
    public static int getZodiacId(Context cntxt){
        SharedPreferences prefs = cntxt.getSharedPreferences(SP_START_SERVICE,Context.MODE_PRIVATE);
        return prefs.getInt(ZODIAC_ID,0);
    }

    /**
     * Overwrites any earlier id, and commit persists it before the method returns.
     */
    public static void setZodiacId(Context cntxt,int zodiacId){
        SharedPreferences.Editor editor = cntxt.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).edit();
        editor.putInt(ZODIAC_ID,zodiacId);
        editor.commit();
    }

    /**
     * Stores the count exactly as given. Counting up is left to the caller: for example, read 2
     * with getCountForUpdate, then store 3 here.
     */
    public static void setCountForUpdate(Context cntxt,int countValue){
        SharedPreferences.Editor editor = cntxt.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).edit();
        editor.putInt(OPTIONAL_UPDATE_COUNT,countValue);
        editor.commit();
    }

    /**
     * Defaults to 0 until setCountForUpdate runs.
     */
    public static int getCountForUpdate(Context cntxt){
        SharedPreferences prefs = cntxt.getSharedPreferences(SP_START_SERVICE,Context.MODE_PRIVATE);
        return prefs.getInt(OPTIONAL_UPDATE_COUNT,0);
    }

    /**
     * In Android, putString with a null value removes the key, so passing null makes getPushStatus
     * return "1" again.
     */
    public static void setPushStatus(Context cntxt, String value) {
        SharedPreferences.Editor editor = cntxt.getSharedPreferences(SP_START_SERVICE, cntxt.MODE_PRIVATE).edit();
        editor.putString(PUSH_STATUS, value);
        editor.commit();
    }

    /**
     * The default "1" applies both before the first set and after removeValue clears PUSH_STATUS.
     */
    public static String getPushStatus(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(PUSH_STATUS, "1");
    }

    /**
     * Writes to the file "tokenvaluenp" under a key of the same name, not to "start". A new value
     * replaces the old one.
     */
    public static void setAccessToken(Context cntxt, String value) {
        SharedPreferences.Editor editor = cntxt.getSharedPreferences(KEY_STORE_TOKENVALUE, cntxt.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_TOKENVALUE, value);
        editor.commit();
    }

    /**
     * Returns null until setAccessToken has stored a token.
     */
    public static String getAccessToken(Context context) {
        return context.getSharedPreferences(KEY_STORE_TOKENVALUE, Context.MODE_PRIVATE).getString(KEY_STORE_TOKENVALUE, null);
    }

    /**
     * Writes to its own file, "tokenvaluerefresh", under a key of the same name.
     */
    public static void setRefreshedToken(Context cntxt, String value) {
        SharedPreferences.Editor editor = cntxt.getSharedPreferences(KEY_STORE_REFRESHTOKENVALUE, cntxt.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_REFRESHTOKENVALUE, value);
        editor.commit();
    }

    /**
     * Returns null until setRefreshedToken runs.
     */
    public static String getRefreshedToken(Context context) {
        return context.getSharedPreferences(KEY_STORE_REFRESHTOKENVALUE, Context.MODE_PRIVATE).getString(KEY_STORE_REFRESHTOKENVALUE, null);
    }


    /**
     * Minutes and hours are separate string keys written by separate commits, so each one is
     * replaced on its own.
     */
    public static void setTimemin(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_START_SERVICE, context.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_MIN, value);
        editor.commit();
    }

    /**
     * Returns the stored string exactly as saved, or null if it was never set or was cleared by
     * removeValue.
     */
    public static String getTimemin(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_MIN, null);
    }

    /**
     * Stores the hour as a string. No range or format is checked here.
     */
    public static void setTimehours(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_START_SERVICE, context.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_HOURS, value);
        editor.commit();
    }

    /**
     * Returns null when unset. Callers that parse the value as a number must handle that case.
     */
    public static String getTimehours(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_HOURS, null);
    }

    /**
     * The date setters below store whatever string they receive, without checking its format,
     * under their own keys in "start".
     */
    public static void setThisYeardate(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_START_SERVICE, context.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_DATE_THISYEAR, value);
        editor.commit();
    }

    /**
     * Returns null until set or after removeValue.
     */
    public static String getThisYeardate(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_DATE_THISYEAR, null);
    }

    public static void setThisMonthdate(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_START_SERVICE, context.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_DATE_THISMONTH, value);
        editor.commit();
    }

    public static String getThisMonthdate(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_DATE_THISMONTH, null);
    }

    /**
     * Stores the week's date string. removeValue clears it with the other dates.
     */
    public static void setThisWeekdate(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_START_SERVICE, context.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_DATE_THISWEEK, value);
        editor.commit();
    }

    public static String getThisWeekdate(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_DATE_THISWEEK, null);
    }

    /**
     * Stores tomorrow's date string in "start" and commits it.
     */
    public static void setTomarrowdate(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_START_SERVICE, context.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_DATE_TOMARROW, value);
        editor.commit();
    }

    public static String getTomarrowdate(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_DATE_TOMARROW, null);
    }

    /**
     * Stores yesterday's date string in "start" and commits it.
     */
    public static void setYesterdaydate(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_START_SERVICE, context.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_DATE_YESTERDAY, value);
        editor.commit();
    }

    public static String getYesterdaydate(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_DATE_YESTERDAY, null);
    }

    /**
     * Stores today's date string. It is read back by getTodayDate and cleared by removeValue.
     */
    public static void setTodayDate(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_START_SERVICE, context.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_DATE_TODAY, value);
        editor.commit();
    }

    public static String getTodayDate(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_DATE_TODAY, null);
    }

    /**
     * Stores the link under the key "dy" in "start".
     */
    public static void setDynamicLink(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_START_SERVICE, context.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_DATE_DY, value);
        editor.commit();
    }

    public static String getDynamicLink(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_DATE_DY, null);
    }

    /**
     * Reads go through getTimeNotification, which uses the same key.
     */
    public static void setTimeNotification(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_START_SERVICE, context.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_TIME_NOTIFICATION, value);
        editor.commit();
    }

    public static String getTimeNotification(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_TIME_NOTIFICATION, null);
    }

    /**
     * Stores the notification's zodiac sign as a string in "start". It is separate from the zodiac
     * name and the zodiac id.
     */
    public static void setZodiacSignNotification(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_START_SERVICE, context.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_ZODIACSIGN_NOTIFICATION, value);
        editor.commit();
    }

    /**
     * Returns null until set or after removeValue.
     */
    public static String getZodiacSignNotification(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_ZODIACSIGN_NOTIFICATION, null);
    }

    /**
     * The prediction setters use apply, not commit. apply updates the cached values at once and
     * writes to disk later, so a getter in the same process sees the new value straight away.
     */
    public static void setPredictionYesterday(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_START_SERVICE, context.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_PREDICTION_YESTERDAY, value);
        editor.apply();
    }

    public static String getPredictionYesterday(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_PREDICTION_YESTERDAY, null);
    }

    /**
     * Stores the previous year's prediction. apply means the disk write may still be pending when
     * the method returns.
     */
    public static void setPredictionPreYear(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_START_SERVICE, context.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_PREDICTION_PREYEAR, value);
        editor.apply();
    }

    public static String getPredictionPreYear(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_PREDICTION_PREYEAR, null);
    }

    /**
     * Stores the current year's prediction using apply.
     */
    public static void setPredictionThisYear(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_START_SERVICE, context.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_PREDICTION_THISYEAR, value);
        editor.apply();
    }

    public static String getPredictionThisYear(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_PREDICTION_THISYEAR, null);
    }

    /**
     * Stores the previous month's prediction using apply.
     */
    public static void setPredictionPremonth(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_START_SERVICE, context.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_PREDICTION_PREMONTH, value);
        editor.apply();
    }

    public static String getPredictionPremonth(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_PREDICTION_PREMONTH, null);
    }

    /**
     * Stores this week's prediction using apply.
     */
    public static void setPredictionThisweek(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_START_SERVICE, context.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_PREDICTION_THISWEEK, value);
        editor.apply();
    }

    public static String getPredictionThisweek(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_PREDICTION_THISWEEK, null);
    }

    /**
     * Stores tomorrow's prediction using apply.
     */
    public static void setPredictionTommarow(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_START_SERVICE, context.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_PREDICTION_TOMMAROW, value);
        editor.apply();
    }

    public static String getPredictionTommarow(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_PREDICTION_TOMMAROW, null);
    }

    /**
     * Today's prediction uses the plain key "prediction", which has no period suffix.
     */
    public static void setPredictionToday(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_START_SERVICE, context.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_PREDICTION, value);
        editor.apply();
    }

    /**
     * Returns null until setPredictionToday runs or after removeValue.
     */
    public static String getPredictionToday(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_PREDICTION, null);
    }


    // The zodiac name is stored under the preference file's own name as key
    public static void setZodiacName(Context cntxt, String value) {
        SharedPreferences.Editor editor = cntxt.getSharedPreferences(SP_START_SERVICE, cntxt.MODE_PRIVATE).edit();
        // removeValue has no entry for the key "start", so the stored zodiac name survives a
        // reset.
        editor.putString(SP_START_SERVICE, value);
        editor.commit();
    }

    public static String getZodiacName(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(SP_START_SERVICE, null);
    }


    /**
     * Stored under the key "viename" in "start".
     */
    public static void setViewerName(Context cntxt, String value) {
        SharedPreferences.Editor editor = cntxt.getSharedPreferences(SP_START_SERVICE, cntxt.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_CARDVIEWNAME, value);
        editor.commit();
    }

    public static String getViewerName(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_CARDVIEWNAME, null);
    }

    /**
     * The card number is kept as a string. No numeric check is done here.
     */
    public static void setSingleCardNumber(Context cntxt, String value) {
        SharedPreferences.Editor editor = cntxt.getSharedPreferences(SP_START_SERVICE, cntxt.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_SINGLECARD, value);
        editor.commit();
    }

    public static String getSingleCardNumber(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_SINGLECARD, null);
    }

    /**
     * Stores the question text in "start"; removeValue clears it.
     */
    public static void setCardQuestionValue(Context cntxt, String value) {
        SharedPreferences.Editor editor = cntxt.getSharedPreferences(SP_START_SERVICE, cntxt.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_CARDQUESTION, value);
        editor.commit();
    }

    public static String getCardQuestionValue(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_CARDQUESTION, null);
    }

    /**
     * Card three maps to the future slot. In a three-card spread, one is past, two is present and
     * three is future.
     */
    public static void setCardthreeValue(Context cntxt, String value) {
        SharedPreferences.Editor editor = cntxt.getSharedPreferences(SP_START_SERVICE, cntxt.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_FUTURECARDNO, value);
        editor.commit();
    }

    public static String getCardthreeValue(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_FUTURECARDNO, null);
    }

    /**
     * Card two maps to the present slot key.
     */
    public static void setCardtwoValue(Context cntxt, String value) {
        SharedPreferences.Editor editor = cntxt.getSharedPreferences(SP_START_SERVICE, cntxt.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_PRESENTCARDNO, value);
        editor.commit();
    }

    public static String getCardtwoValue(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_PRESENTCARDNO, null);
    }

    /**
     * Card one maps to the past slot key.
     */
    public static void setCardoneValue(Context cntxt, String value) {
        SharedPreferences.Editor editor = cntxt.getSharedPreferences(SP_START_SERVICE, cntxt.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_PASTCARDNO, value);
        editor.commit();
    }

    public static String getCardoneValue(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_PASTCARDNO, null);
    }

    /**
     * Stores the header title in "start" and commits it; removeValue clears it.
     */
    public static void setHeaderTitle(Context cntxt, String value) {
        SharedPreferences.Editor editor = cntxt.getSharedPreferences(SP_START_SERVICE, cntxt.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_HEADERTITLE, value);
        editor.commit();
    }

    public static String getHeaderTitle(Context context) {
        return context.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE).getString(KEY_STORE_HEADERTITLE, null);
    }

    /**
     * Uses its own file, separate from "start", so removeValue leaves the toggle unchanged.
     */
    public static void setAlarmToggle(Context ctx, boolean isChecked) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences("JORDAN", ctx.MODE_PRIVATE).edit();
        editor.putBoolean("JordanAlarm", isChecked);
        editor.commit();

    }

    /**
     * Reads false until setAlarmToggle stores a value.
     */
    public static boolean getAlarmToggle(Context ctx) {
        return ctx.getSharedPreferences("JORDAN", ctx.MODE_PRIVATE).getBoolean("JordanAlarm", false);
    }

    /**
     * The file and the key share one name. The result is false until setReminderFlag stores
     * true.
     */
    public static boolean getReminderFlag(Context ctx) {
        return ctx.getSharedPreferences("JORDANQRSnp", ctx.MODE_PRIVATE).getBoolean("JORDANQRSnp", false);
    }

    /**
     * Uses apply, unlike the alarm toggle, so the disk write happens after the method returns.
     */
    public static void setReminderFlag(Context ctx, boolean flag) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences("JORDANQRSnp", ctx.MODE_PRIVATE).edit();
        editor.putBoolean("JORDANQRSnp", flag);
        editor.apply();
    }

    /**
     * Returns null until setFcmToken has stored a token.
     */
    public static String getFcmToken(Context context) {
        return context.getSharedPreferences("TarotReading_Gcmtoken", Context.MODE_PRIVATE).getString("TarotReading_Gcmtoken", null);
    }

    /**
     * Stored in its own file under a key of the same name, so removeValue does not clear it.
     */
    public static void setFcmToken(Context cntxt, String value) {
        SharedPreferences.Editor editor = cntxt.getSharedPreferences(
                "TarotReading_Gcmtoken", cntxt.MODE_PRIVATE).edit();
        editor.putString("TarotReading_Gcmtoken", value);
        editor.commit();
    }

    /**
     * Reads false until setRefreshFcm stores true.
     */
    public static boolean getRefreshFcm(Context cntxt) {
        return cntxt.getSharedPreferences("TarotReading_RefresFCm", cntxt.MODE_PRIVATE).getBoolean("TarotReading_RefresFCm", false);
    }

    /**
     * Commits the flag to its own file.
     */
    public static void setRefreshFcm(Context cntxt, boolean flag) {
        SharedPreferences.Editor editor = cntxt.getSharedPreferences("TarotReading_RefresFCm", cntxt.MODE_PRIVATE).edit();
        editor.putBoolean("TarotReading_RefresFCm", flag);
        editor.commit();
    }

    /**
     * Writes to its own file "updatedtokenvalue". It is separate from the access token and from
     * the refresh token.
     */
    public static void setUpdatedToken(Context cntxt, String value) {
        SharedPreferences.Editor editor = cntxt.getSharedPreferences(KEY_STORE_UPDATEDTOKENVALUE, cntxt.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_UPDATEDTOKENVALUE, value);
        editor.commit();
    }

    /**
     * Returns null until setUpdatedToken runs.
     */
    public static String getUpdatedToken(Context context) {
        return context.getSharedPreferences(KEY_STORE_UPDATEDTOKENVALUE, Context.MODE_PRIVATE).getString(KEY_STORE_UPDATEDTOKENVALUE, null);
    }

    /**
     * Stores the offset string in the file "timeoffset", not in "start".
     */
    public static void setUpdatedTimeoffset(Context cntxt, String value) {
        SharedPreferences.Editor editor = cntxt.getSharedPreferences(KEY_STORE_TIMEOFFSET, cntxt.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_TIMEOFFSET, value);
        editor.commit();
    }

    public static String getUpdatedTimeoffset(Context context) {
        return context.getSharedPreferences(KEY_STORE_TIMEOFFSET, Context.MODE_PRIVATE).getString(KEY_STORE_TIMEOFFSET, null);
    }

    /**
     * Stores the time string in the file "time", not in "start", so removeValue leaves it.
     */
    public static void setUpdatedTime(Context cntxt, String value) {
        SharedPreferences.Editor editor = cntxt.getSharedPreferences(KEY_STORE_TIME, cntxt.MODE_PRIVATE).edit();
        editor.putString(KEY_STORE_TIME, value);
        editor.commit();
    }

    /**
     * Returns null until setUpdatedTime has stored a value.
     */
    public static String getUpdatedTime(Context context) {
        return context.getSharedPreferences(KEY_STORE_TIME, Context.MODE_PRIVATE).getString(KEY_STORE_TIME, null);
    }


}
