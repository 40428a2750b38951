package tarot.fortuneteller.reading.services.updatepushnotificationapi.updatepushnotificationapiresponsebean;

/**
 * Time is passed through as a string, and no format is enforced here.
 */
public class UpdatePushNotificationRequestBean {

    private String DeviceId;
    private int AppId;
    private String Time;

    public UpdatePushNotificationRequestBean(String deviceId, int appId, String time) {
        DeviceId = deviceId;
        AppId = appId;
        Time = time;
    }
}
