/*
 * Holds one refreshed token string that Gson maps from the RefreshedToken JSON key, with an empty
 * constructor and a constructor that sets the token directly.
 */
package tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefreshTokenResponse {

    @SerializedName("RefreshedToken")
    @Expose
    private String refreshedToken;

    public RefreshTokenResponse() {
    }

    public RefreshTokenResponse(String refreshedToken) {
        this.refreshedToken = refreshedToken;
    }

    public String getRefreshedToken() {
        return refreshedToken;
    }

    public void setRefreshedToken(String refreshedToken) {
        this.refreshedToken = refreshedToken;
    }

}
