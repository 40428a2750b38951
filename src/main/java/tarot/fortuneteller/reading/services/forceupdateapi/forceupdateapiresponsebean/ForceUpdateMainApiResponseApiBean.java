package tarot.fortuneteller.reading.services.forceupdateapi.forceupdateapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the update check.
 */
public class ForceUpdateMainApiResponseApiBean {
    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Data")
    @Expose
    private ForceUpdateApiResponseApiBean data;

    public String getStatus() {
        return status;
    }

    public ForceUpdateApiResponseApiBean getData() {
        return data;
    }
}
