/*
 * Keeps app-wide static values: shared-sign strings, one HoroscopePojo, fixed keys and ids, and a
 * response code, plus a helper that counts the seconds until 12:30 today.
 */
package tarot.fortuneteller.reading.utils;

import java.util.Calendar;
import java.util.Date;

import tarot.fortuneteller.reading.pojo.HoroscopePojo;

public class CommUtil {



    /**
     * These non-final statics are shared across the whole process and stay null until some caller
     * assigns them.
     */
    public static String sharesign;
    public static String yearlysharesign;
    public static String monthlysharesign;
    public static HoroscopePojo horoscopepojo = new HoroscopePojo();
    public static final int APP_ID = 1;
    public static String possibleEmail = "";
    public static final String ZODIAC_SIGN_NAME = "ZodiacSignName";
    public static final String ZODIAC_SIGN_ID = "ZodiacSignId";

    public static final String DEVICE_ID = "DeviceId";
    public static final String API_SUCCESS = "Success";
    public static final String REMINDER_FROM_PUSH_NOTIFICATION = "PushNotificationKey";
    public static int ResponseCode = 0;
    public static String yearlyonenew;
    public static String yearlynew;
    public static String yearlytwonew;

    /**
     * Returns the seconds from now to 12:30:00.000 on today's date in the default time zone,
     * negative once that time has passed; at 12:00:00 it gives 1800, and at 13:00:00 it gives
     * -1800.
     */
    private static int checkTimeDifference() {
        //Current date Time
        Date currentDate = new Date();
        //Date to set
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date dateToSet = calendar.getTime();
        //difference in seconds between the set time and now
        return (int) ((dateToSet.getTime() - currentDate.getTime()) / 1000);
    }
}
