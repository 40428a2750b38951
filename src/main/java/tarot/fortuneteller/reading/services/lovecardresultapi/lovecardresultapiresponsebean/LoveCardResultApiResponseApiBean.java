/*
 * Holds one love-card result entry, the payload type of the love-card response envelope, as Gson
 * parses it. Each private field is filled from the JSON key named in its SerializedName
 * annotation, and the getters and setters only read and write those fields. Expose takes effect
 * only when the Gson instance excludes unmarked fields. All fourteen fields carry it, so they are
 * mapped either way.
 */
package tarot.fortuneteller.reading.services.lovecardresultapi.lovecardresultapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoveCardResultApiResponseApiBean {
    /**
     * Gson matches this key string exactly, spelling included, so the Java field may be renamed
     * but the annotation text must stay as written or the value is left null.
     */
    @SerializedName("CardPostion")
    @Expose
    private String cardPostion;
    /**
     * Declared as text, unlike the Integer ids below, so callers comparing it against numeric ids
     * must convert it first.
     */
    @SerializedName("LanguageId")
    @Expose
    private String languageId;
    @SerializedName("Prediction")
    @Expose
    private String prediction;
    @SerializedName("TarotCardEnName")
    @Expose
    private String tarotCardEnName;
    /**
     * Boxed Integer: a missing or null key leaves null instead of 0, so unboxing it into an int
     * without a check throws NullPointerException.
     */
    @SerializedName("TarotCardId")
    @Expose
    private Integer tarotCardId;
    @SerializedName("TarotCardName")
    @Expose
    private String tarotCardName;
    /**
     * Same boxed rule as the other Integer fields; an absent number reads back as null.
     */
    @SerializedName("TarotCardNumber")
    @Expose
    private Integer tarotCardNumber;
    @SerializedName("TarotCardPositionEnName")
    @Expose
    private String tarotCardPositionEnName;
    @SerializedName("TarotCardPositionId")
    @Expose
    private Integer tarotCardPositionId;
    @SerializedName("TarotCardPositionName")
    @Expose
    private String tarotCardPositionName;
    @SerializedName("TarotCardPredictionId")
    @Expose
    private Integer tarotCardPredictionId;
    @SerializedName("TarotCardTypeEnName")
    @Expose
    private String tarotCardTypeEnName;
    @SerializedName("TarotCardTypeId")
    @Expose
    private Integer tarotCardTypeId;
    @SerializedName("TarotCardTypeName")
    @Expose
    private String tarotCardTypeName;

    /**
     * Getters apply no defaults or trimming; each returns exactly what Gson stored, or null when
     * its key was absent from the JSON.
     */
    public String getCardPostion() {
        return cardPostion;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getPrediction() {
        return prediction;
    }

    public String getTarotCardEnName() {
        return tarotCardEnName;
    }

    /**
     * Returns the boxed value as stored; compare with equals rather than == when matching ids,
     * since == on Integer compares references outside the small cached range.
     */
    public Integer getTarotCardId() {
        return tarotCardId;
    }

    public String getTarotCardName() {
        return tarotCardName;
    }

    public Integer getTarotCardNumber() {
        return tarotCardNumber;
    }

    public String getTarotCardPositionEnName() {
        return tarotCardPositionEnName;
    }

    public Integer getTarotCardPositionId() {
        return tarotCardPositionId;
    }

    public String getTarotCardPositionName() {
        return tarotCardPositionName;
    }

    public Integer getTarotCardPredictionId() {
        return tarotCardPredictionId;
    }

    public String getTarotCardTypeEnName() {
        return tarotCardTypeEnName;
    }

    public Integer getTarotCardTypeId() {
        return tarotCardTypeId;
    }

    public String getTarotCardTypeName() {
        return tarotCardTypeName;
    }

    /**
     * Gson fills fields directly by reflection and does not call these setters; they serve code
     * that builds or edits an instance by hand.
     */
    public void setCardPostion(String cardPostion) {
        this.cardPostion = cardPostion;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setPrediction(String prediction) {
        this.prediction = prediction;
    }

    public void setTarotCardEnName(String tarotCardEnName) {
        this.tarotCardEnName = tarotCardEnName;
    }

    /**
     * Accepts null, which later makes getTarotCardId return null as well.
     */
    public void setTarotCardId(Integer tarotCardId) {
        this.tarotCardId = tarotCardId;
    }

    public void setTarotCardName(String tarotCardName) {
        this.tarotCardName = tarotCardName;
    }

    public void setTarotCardNumber(Integer tarotCardNumber) {
        this.tarotCardNumber = tarotCardNumber;
    }

    public void setTarotCardPositionEnName(String tarotCardPositionEnName) {
        this.tarotCardPositionEnName = tarotCardPositionEnName;
    }

    public void setTarotCardPositionId(Integer tarotCardPositionId) {
        this.tarotCardPositionId = tarotCardPositionId;
    }

    public void setTarotCardPositionName(String tarotCardPositionName) {
        this.tarotCardPositionName = tarotCardPositionName;
    }

    public void setTarotCardPredictionId(Integer tarotCardPredictionId) {
        this.tarotCardPredictionId = tarotCardPredictionId;
    }

    public void setTarotCardTypeEnName(String tarotCardTypeEnName) {
        this.tarotCardTypeEnName = tarotCardTypeEnName;
    }

    public void setTarotCardTypeId(Integer tarotCardTypeId) {
        this.tarotCardTypeId = tarotCardTypeId;
    }

    /**
     * Setters do no validation, so any string, including null or empty, is stored as given.
     */
    public void setTarotCardTypeName(String tarotCardTypeName) {
        this.tarotCardTypeName = tarotCardTypeName;
    }
}
