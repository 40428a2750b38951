package tarot.fortuneteller.reading.services.appregistrationapi.appregistrationapiresponseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's user record of this install. A null push id means the server has none for the device.
 */
public class AppUserApiResponseBean {
    @SerializedName("AppUserId")
    @Expose
    private Integer appUserId;

    @SerializedName("GcmRegistrationId")
    @Expose
    private String gcmRegistrationId;

    public Integer getAppUserId() {
        return appUserId;
    }

    public String getGcmRegistrationId() {
        return gcmRegistrationId;
    }
}
