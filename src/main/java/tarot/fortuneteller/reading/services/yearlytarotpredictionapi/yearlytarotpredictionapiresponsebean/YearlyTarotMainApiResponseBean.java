package tarot.fortuneteller.reading.services.yearlytarotpredictionapi.yearlytarotpredictionapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the yearly tarot.
 */
public class YearlyTarotMainApiResponseBean {
    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("Data")
    @Expose
    private YearlyTarotDataApiResponseBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public YearlyTarotDataApiResponseBean getData() {
        return data;
    }
}
