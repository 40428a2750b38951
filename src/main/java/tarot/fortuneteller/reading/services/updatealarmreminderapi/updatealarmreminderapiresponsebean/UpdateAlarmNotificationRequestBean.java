/*
 * Body sent by UpdateAlarmReminderApiCall.updateAlarmReminderService, carrying the device, zodiac
 * sign, app, reminder time, timezone offset and popup flag.
 */
package tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapiresponsebean;

public class UpdateAlarmNotificationRequestBean {

    private String DeviceId;
    private int ZodiacSignId;
    private int AppId;
    private String Time;
    private String TimezoneOffset;
    private boolean IsPopupActive;

    /**
     * The class has no getters or setters, so these values are fixed once the object is built.
     */
    public UpdateAlarmNotificationRequestBean(String deviceId, int zodiacSignId, int appId, String time, String timezoneOffset, boolean isPopupActive) {
        DeviceId = deviceId;
        ZodiacSignId = zodiacSignId;
        AppId = appId;
        Time = time;
        TimezoneOffset = timezoneOffset;
        IsPopupActive = isPopupActive;
    }
}
