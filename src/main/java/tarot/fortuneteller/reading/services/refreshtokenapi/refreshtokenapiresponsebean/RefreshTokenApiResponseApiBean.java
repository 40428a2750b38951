package tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the token refresh.
 */
public class RefreshTokenApiResponseApiBean {
    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("Data")
    @Expose
    private RefreshTokenApiMainResponse data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public RefreshTokenApiMainResponse getData() {
        return data;
    }
}
