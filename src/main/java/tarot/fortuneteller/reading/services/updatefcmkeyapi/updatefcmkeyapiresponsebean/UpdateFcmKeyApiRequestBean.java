/*
 * Carries the four values that UpdateFcmKeyApiCall sends as the body of updateFcmKeyData; they are
 * set only in the constructor, and no getters are declared.
 */
package tarot.fortuneteller.reading.services.updatefcmkeyapi.updatefcmkeyapiresponsebean;

public class UpdateFcmKeyApiRequestBean {

    private String DeviceId;
    private int AppId;
    private String DeviceType;
    private String GcmRegistrationId;

    public UpdateFcmKeyApiRequestBean(String deviceId, int appId, String deviceType, String gcmRegistrationId) {
        DeviceId = deviceId;
        AppId = appId;
        DeviceType = deviceType;
        GcmRegistrationId = gcmRegistrationId;
    }
}
