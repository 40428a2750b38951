package tarot.fortuneteller.reading.services.appregistrationapi.appregistrationapiresponseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to the app registration: a status and, on success, the issued access token in data.
 */
public class AppRegistrationApiResponseBean {
    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("Data")
    @Expose
    private AppRegistrationApiDataResponseBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AppRegistrationApiDataResponseBean getData() {
        return data;
    }
}
