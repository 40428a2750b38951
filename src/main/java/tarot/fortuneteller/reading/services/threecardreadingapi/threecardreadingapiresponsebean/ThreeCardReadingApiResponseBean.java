/*
 * Gson data holder for one card entry of a three-card reading. Each field is bound to a JSON key
 * by @SerializedName, and @Expose lets it take part when Gson is set to use only exposed fields.
 * The class holds no logic: getters and setters read and write the fields directly, and any key
 * missing from the JSON leaves its field null.
 */
package tarot.fortuneteller.reading.services.threecardreadingapi.threecardreadingapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThreeCardReadingApiResponseBean {
    /**
     * The annotation string must match the server's key exactly, including the spelling
     * "CardPostion"; the Java field name can change without affecting parsing.
     */
    @SerializedName("CardPostion")
    @Expose
    private String cardPostion;
    /**
     * Kept as a String even though it is an id, unlike the Integer ids below.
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
     * Numeric ids are boxed Integer rather than int, so a missing or null JSON value stays null
     * and callers must check before unboxing.
     */
    @SerializedName("TarotCardId")
    @Expose
    private Integer tarotCardId;
    @SerializedName("TarotCardName")
    @Expose
    private String tarotCardName;
    @SerializedName("TarotCardNumber")
    @Expose
    private Integer tarotCardNumber;
    /**
     * The En-suffixed name fields sit beside their plain counterparts; each is read from its own
     * key and neither is derived from the other.
     */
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
     * Getters return the stored values as parsed, with no defaults or conversion.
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
     * Assigning this result to an int throws NullPointerException when the TarotCardId key was
     * absent.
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
     * Setters overwrite the field with no validation, so null is accepted.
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

    public void setTarotCardTypeName(String tarotCardTypeName) {
        this.tarotCardTypeName = tarotCardTypeName;
    }
}
