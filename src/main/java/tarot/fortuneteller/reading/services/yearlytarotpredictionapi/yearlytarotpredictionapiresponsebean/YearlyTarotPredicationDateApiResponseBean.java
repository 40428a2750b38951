package tarot.fortuneteller.reading.services.yearlytarotpredictionapi.yearlytarotpredictionapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Date a yearly prediction covers, as a yyyy-MM-dd'T'hh:mm:ss value.
 */
public class YearlyTarotPredicationDateApiResponseBean {
    @SerializedName("Value")
    @Expose
    private String value;

    public String getValue() {
        return value;
    }
}
