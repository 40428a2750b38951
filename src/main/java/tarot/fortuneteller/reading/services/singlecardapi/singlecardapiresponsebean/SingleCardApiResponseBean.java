/*
 * Gson target for the data of a single-card reading: the card, its position, its type and the
 * prediction text, each with a name and, where sent, an English name. Every field is bound to a
 * JSON key through @SerializedName and has a plain getter and setter. Nothing is validated or
 * derived.
 */
package tarot.fortuneteller.reading.services.singlecardapi.singlecardapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SingleCardApiResponseBean {
    /**
     * Both the JSON key and the field use the spelling CardPostion, and changing the annotation
     * value would stop Gson from filling this field.
     */
    @SerializedName("CardPostion")
    @Expose
    private String cardPostion;
    /**
     * Kept as a String, matching the string languageId that the single-card request sends.
     */
    @SerializedName("LanguageId")
    @Expose
    private String languageId;
    /**
     * Text of the prediction for this card.
     */
    @SerializedName("Prediction")
    @Expose
    private String prediction;
    /**
     * English-name counterpart of TarotCardName.
     */
    @SerializedName("TarotCardEnName")
    @Expose
    private String tarotCardEnName;
    /**
     * Numeric fields use Integer rather than int, so a key missing from the JSON leaves null
     * instead of zero, and unboxing such a value would throw.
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
    @SerializedName("TarotCardPositionEnName")
    @Expose
    private String tarotCardPositionEnName;
    /**
     * Position fields come as an id, a name and an English name, the same pattern used for the
     * card and for its type.
     */
    @SerializedName("TarotCardPositionId")
    @Expose
    private Integer tarotCardPositionId;
    @SerializedName("TarotCardPositionName")
    @Expose
    private String tarotCardPositionName;
    /**
     * Id of the prediction record itself, separate from the card, position and type ids.
     */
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
     * Getters return the stored values unchanged, including null for any key the JSON lacked.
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
     * Setters let code outside Gson fill or change the bean, while Gson writes the fields directly
     * by reflection.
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

    /**
     * When adding a JSON key, give it a field, an annotation, a getter and a setter in the same
     * style.
     */
    public void setTarotCardTypeName(String tarotCardTypeName) {
        this.tarotCardTypeName = tarotCardTypeName;
    }
}
