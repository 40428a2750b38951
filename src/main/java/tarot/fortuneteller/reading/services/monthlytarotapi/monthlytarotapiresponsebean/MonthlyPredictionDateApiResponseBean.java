package tarot.fortuneteller.reading.services.monthlytarotapi.monthlytarotapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Date a monthly prediction covers, as display text.
 */
public class MonthlyPredictionDateApiResponseBean {
    @SerializedName("DateStr")
    @Expose
    private String dateStr;

    public String getDateStr() {
        return dateStr;
    }
}
