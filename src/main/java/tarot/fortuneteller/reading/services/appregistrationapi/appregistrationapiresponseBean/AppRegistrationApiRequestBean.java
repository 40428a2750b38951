/*
 * Request body for app registration, holding device id, FCM registration id, app id, time zone
 * offset and device type. The constructor takes these in a different order from the fields, so
 * callers must follow the parameter order.
 */
package tarot.fortuneteller.reading.services.appregistrationapi.appregistrationapiresponseBean;

public class AppRegistrationApiRequestBean {
    private String DeviceId;
    private String GcmRegistrationId;
    private int AppId;
    private String TimeZoneOffset;
    private String DeviceType;

    public AppRegistrationApiRequestBean(String deviceId, int appId, String deviceType, String gcmRegistrationId, String timeZoneOffset) {
        this.DeviceId = deviceId;
        this.GcmRegistrationId = gcmRegistrationId;
        this.AppId = appId;
        this.TimeZoneOffset = timeZoneOffset;
        this.DeviceType = deviceType;
    }

}
