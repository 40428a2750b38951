package tarot.fortuneteller.reading.services.homeandharmonyapi.homeandharmonyapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One card of a state of mind reading.
 */
public class HomeAndHarmonyApiResponseBean {
    @SerializedName("TarotCardNumber")
    @Expose
    private Integer tarotCardNumber;

    @SerializedName("Prediction")
    @Expose
    private String prediction;

    @SerializedName("TarotCardEnName")
    @Expose
    private String tarotCardEnName;

    public Integer getTarotCardNumber() {
        return tarotCardNumber;
    }

    public String getPrediction() {
        return prediction;
    }

    public String getTarotCardEnName() {
        return tarotCardEnName;
    }
}
