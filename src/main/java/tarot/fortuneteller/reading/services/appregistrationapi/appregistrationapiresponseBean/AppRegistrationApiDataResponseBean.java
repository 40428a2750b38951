/*
 * Gson fills both fields from the registration answer's data object by their JSON names, and the
 * getters only read them; a field the server leaves out stays null.
 */
package tarot.fortuneteller.reading.services.appregistrationapi.appregistrationapiresponseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The registered install: its access token and its user record.
 */
public class AppRegistrationApiDataResponseBean {
    @SerializedName("AccessToken")
    @Expose
    private String accessToken;

    @SerializedName("AppUser")
    @Expose
    private AppUserApiResponseBean appUser;

    public String getAccessToken() {
        return accessToken;
    }

    public AppUserApiResponseBean getAppUser() {
        return appUser;
    }
}
