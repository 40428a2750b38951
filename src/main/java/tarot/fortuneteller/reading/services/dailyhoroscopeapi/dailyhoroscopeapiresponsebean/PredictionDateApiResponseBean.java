/*
 * Holds two strings that Gson reads from the keys DateStr and Value. Neither is parsed here, so
 * callers must parse or format them themselves.
 */
package tarot.fortuneteller.reading.services.dailyhoroscopeapi.dailyhoroscopeapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Date a prediction covers: display text and the yyyy-MM-dd'T'hh:mm:ss value.
 */
public class PredictionDateApiResponseBean {
    @SerializedName("DateStr")
    @Expose
    private String dateStr;

    @SerializedName("Value")
    @Expose
    private String value;

    public String getDateStr() {
        return dateStr;
    }

    public String getValue() {
        return value;
    }
}
