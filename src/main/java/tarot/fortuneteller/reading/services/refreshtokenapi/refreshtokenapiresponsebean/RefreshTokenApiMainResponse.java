package tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import tarot.fortuneteller.reading.services.forceupdateapi.forceupdateapiresponsebean.ForceUpdateResponseBean;

/**
 * Data of the token refresh: the refreshed token, the push id the server holds for the device
 * (null when none) and the update verdict for the installed version.
 */
public class RefreshTokenApiMainResponse {
    @SerializedName("RefreshToken")
    @Expose
    private RefreshTokenResponse refreshToken;

    @SerializedName("GcmRegistrationId")
    @Expose
    private String gcmRegistrationId;

    @SerializedName("ForceUpdate")
    @Expose
    private ForceUpdateResponseBean forceUpdate;

    public RefreshTokenResponse getRefreshToken() {
        return refreshToken;
    }

    public String getGcmRegistrationId() {
        return gcmRegistrationId;
    }

    public ForceUpdateResponseBean getForceUpdate() {
        return forceUpdate;
    }
}
