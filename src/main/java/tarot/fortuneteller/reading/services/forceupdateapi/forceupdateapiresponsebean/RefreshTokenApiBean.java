/*
 * Gson-mapped holder for a single refreshed token read from the RefreshedToken JSON key.
 */
package tarot.fortuneteller.reading.services.forceupdateapi.forceupdateapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefreshTokenApiBean {

    @SerializedName("RefreshedToken")
    @Expose
    private String refreshedToken;

    public RefreshTokenApiBean() {
    }

    public RefreshTokenApiBean(String refreshedToken) {
        this.refreshedToken = refreshedToken;
    }

    /**
     * Returns the String field typed as Object, so callers must cast it or call toString to use it
     * as text.
     */
    public Object getRefreshedToken() {
        return refreshedToken;
    }

    public void setRefreshedToken(String refreshedToken) {
        this.refreshedToken = refreshedToken;
    }

}
