package tarot.fortuneteller.reading.services.updatepushnotificationapi.updatepushnotificationapiresponsebean;

/**
 * Time is passed through as a string, and no format is enforced here. IsActive carries the
 * toggle's on or off state.
 */
public class UpdatePushNotificationRequestBean {

    private String DeviceId;
    private int AppId;
    private String Time;
    private boolean IsActive;

    public UpdatePushNotificationRequestBean(String deviceId, int appId, String time, boolean isActive) {
        DeviceId = deviceId;
        AppId = appId;
        Time = time;
        IsActive = isActive;
    }
}
