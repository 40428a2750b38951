package tarot.fortuneteller.reading.services.monthlytarotapi.monthlytarotapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the monthly tarot.
 */
public class MonthlyTarotApiResponseBean {
    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("Data")
    @Expose
    private MonthlyTarotDataApiResponseBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public MonthlyTarotDataApiResponseBean getData() {
        return data;
    }
}
