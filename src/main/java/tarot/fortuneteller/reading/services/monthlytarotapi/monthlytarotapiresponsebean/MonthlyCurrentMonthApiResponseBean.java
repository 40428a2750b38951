/*
 * Holds one current-month prediction record that Gson reads from JSON, and serves as the element
 * type of the CurrentMonth list in MonthlyTarotDataApiResponseBean. SerializedName binds each
 * private field to a capitalised JSON key, and Expose keeps every field included when Gson is
 * built to honour only exposed fields. Gson builds the object through the no-argument constructor
 * and writes the fields by reflection, so the getters and setters take no part in parsing.
 */
package tarot.fortuneteller.reading.services.monthlytarotapi.monthlytarotapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Class is used to Init Class for Parse Current Month Object
 */

public class MonthlyCurrentMonthApiResponseBean {

    /**
     * Gson matches keys by exact, case-sensitive name, and a key that is absent or null leaves the
     * field null, which a boxed Integer can hold. A number with a fraction, such as 3.5, cannot be
     * read as an Integer and makes Gson throw for the whole response.
     */
    @SerializedName("TarotPredictionId")
    @Expose
    private Integer tarotPredictionId;
    /**
     * Gson parses this recursively from the nested JSON object. It is null when PredictionDate is
     * missing, so check it before use.
     */
    @SerializedName("PredictionDate")
    @Expose
    private MonthlyPredictionDateApiResponseBean predictionDate;
    @SerializedName("ZodiacSignId")
    @Expose
    private Integer zodiacSignId;
    /**
     * Gson's String reader also accepts a JSON number and keeps its text, so a LanguageId of 2
     * arrives as "2".
     */
    @SerializedName("LanguageId")
    @Expose
    private String languageId;
    @SerializedName("ZodiacSignName")
    @Expose
    private String zodiacSignName;
    @SerializedName("ZodiacSignEnName")
    @Expose
    private String zodiacSignEnName;
    @SerializedName("ZodiacSignEnScriptName")
    @Expose
    private String zodiacSignEnScriptName;
    @SerializedName("CmsCategoryId")
    @Expose
    private Integer cmsCategoryId;
    @SerializedName("CmsCategoryName")
    @Expose
    private String cmsCategoryName;
    @SerializedName("CmsCategoryEnName")
    @Expose
    private String cmsCategoryEnName;
    @SerializedName("CmsCategoryEnScriptName")
    @Expose
    private String cmsCategoryEnScriptName;
    @SerializedName("CmsFrequencyId")
    @Expose
    private Integer cmsFrequencyId;
    @SerializedName("CmsFrequencyName")
    @Expose
    private String cmsFrequencyName;
    @SerializedName("CmsFrequencyEnName")
    @Expose
    private String cmsFrequencyEnName;
    @SerializedName("CmsFrequencyEnScriptName")
    @Expose
    private String cmsFrequencyEnScriptName;
    @SerializedName("Prediction")
    @Expose
    private String prediction;
    /**
     * As an Object, this field takes its Java type from the JSON shape: a string stays a String, a
     * number becomes a Double, an object becomes a map and an array becomes a list.
     */
    @SerializedName("LuckyColor")
    @Expose
    private Object luckyColor;
    /**
     * This field is typed the same loose way as luckyColor, so its runtime class varies with the
     * response.
     */
    @SerializedName("LuckyGemstone")
    @Expose
    private Object luckyGemstone;

    /**
     * No args constructor for use in serialization
     */

    public MonthlyCurrentMonthApiResponseBean() {
    }

    /**
     * @param languageId,
     * @param zodiacSignName,
     * @param luckyGemstone,
     * @param cmsCategoryId,
     * @param cmsCategoryEnName,
     * @param predictionDate,
     * @param cmsCategoryName,
     * @param cmsFrequencyName,
     * @param zodiacSignEnName,
     * @param luckyColor,
     * @param cmsFrequencyEnName,
     * @param tarotPredictionId,
     * @param cmsFrequencyEnScriptName,
     * @param prediction,
     * @param cmsCategoryEnScriptName,
     * @param cmsFrequencyId,
     * @param zodiacSignEnScriptName,
     * @param zodiacSignId
     * */

    public MonthlyCurrentMonthApiResponseBean(Integer tarotPredictionId, MonthlyPredictionDateApiResponseBean predictionDate, Integer zodiacSignId, String languageId, String zodiacSignName, String zodiacSignEnName, String zodiacSignEnScriptName, Integer cmsCategoryId, String cmsCategoryName, String cmsCategoryEnName, String cmsCategoryEnScriptName, Integer cmsFrequencyId, String cmsFrequencyName, String cmsFrequencyEnName, String cmsFrequencyEnScriptName, String prediction, Object luckyColor, Object luckyGemstone) {
        // Values are stored in the order of the parameter list. Many neighbouring parameters share
        // String or Integer, so swapping two of them still compiles and silently fills the wrong
        // fields. Nothing is checked, so nulls are kept as given.
        super();
        this.tarotPredictionId = tarotPredictionId;
        this.predictionDate = predictionDate;
        this.zodiacSignId = zodiacSignId;
        this.languageId = languageId;
        this.zodiacSignName = zodiacSignName;
        this.zodiacSignEnName = zodiacSignEnName;
        this.zodiacSignEnScriptName = zodiacSignEnScriptName;
        this.cmsCategoryId = cmsCategoryId;
        this.cmsCategoryName = cmsCategoryName;
        this.cmsCategoryEnName = cmsCategoryEnName;
        this.cmsCategoryEnScriptName = cmsCategoryEnScriptName;
        this.cmsFrequencyId = cmsFrequencyId;
        this.cmsFrequencyName = cmsFrequencyName;
        this.cmsFrequencyEnName = cmsFrequencyEnName;
        this.cmsFrequencyEnScriptName = cmsFrequencyEnScriptName;
        this.prediction = prediction;
        this.luckyColor = luckyColor;
        this.luckyGemstone = luckyGemstone;
    }


    /**
     * Getters hand back the stored reference and may return null for any key the response lacked.
     */
    public String getCmsCategoryEnName() {
        return cmsCategoryEnName;
    }

    public String getCmsCategoryEnScriptName() {
        return cmsCategoryEnScriptName;
    }

    public Integer getCmsCategoryId() {
        return cmsCategoryId;
    }

    public String getCmsCategoryName() {
        return cmsCategoryName;
    }

    public String getCmsFrequencyEnName() {
        return cmsFrequencyEnName;
    }

    public String getCmsFrequencyEnScriptName() {
        return cmsFrequencyEnScriptName;
    }

    public Integer getCmsFrequencyId() {
        return cmsFrequencyId;
    }

    public String getCmsFrequencyName() {
        return cmsFrequencyName;
    }

    public String getLanguageId() {
        return languageId;
    }

    /**
     * Returns whichever type Gson chose, so test it with instanceof before casting.
     */
    public Object getLuckyColor() {
        return luckyColor;
    }

    public Object getLuckyGemstone() {
        return luckyGemstone;
    }

    public String getPrediction() {
        return prediction;
    }

    /**
     * Returns the nested bean itself, so changes made through it show in this record too.
     */
    public MonthlyPredictionDateApiResponseBean getPredictionDate() {
        return predictionDate;
    }

    public Integer getTarotPredictionId() {
        return tarotPredictionId;
    }

    public String getZodiacSignEnName() {
        return zodiacSignEnName;
    }

    public String getZodiacSignEnScriptName() {
        return zodiacSignEnScriptName;
    }

    public Integer getZodiacSignId() {
        return zodiacSignId;
    }

    public String getZodiacSignName() {
        return zodiacSignName;
    }

    /**
     * Setters assign without checks, and a null replaces the parsed value.
     */
    public void setCmsCategoryEnName(String cmsCategoryEnName) {
        this.cmsCategoryEnName = cmsCategoryEnName;
    }

    public void setCmsCategoryEnScriptName(String cmsCategoryEnScriptName) {
        this.cmsCategoryEnScriptName = cmsCategoryEnScriptName;
    }

    public void setCmsCategoryId(Integer cmsCategoryId) {
        this.cmsCategoryId = cmsCategoryId;
    }

    public void setCmsCategoryName(String cmsCategoryName) {
        this.cmsCategoryName = cmsCategoryName;
    }

    public void setCmsFrequencyEnName(String cmsFrequencyEnName) {
        this.cmsFrequencyEnName = cmsFrequencyEnName;
    }

    public void setCmsFrequencyEnScriptName(String cmsFrequencyEnScriptName) {
        this.cmsFrequencyEnScriptName = cmsFrequencyEnScriptName;
    }

    public void setCmsFrequencyId(Integer cmsFrequencyId) {
        this.cmsFrequencyId = cmsFrequencyId;
    }

    public void setCmsFrequencyName(String cmsFrequencyName) {
        this.cmsFrequencyName = cmsFrequencyName;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    /**
     * If Gson serialises this bean again, the value is written according to its runtime class.
     */
    public void setLuckyColor(Object luckyColor) {
        this.luckyColor = luckyColor;
    }

    public void setLuckyGemstone(Object luckyGemstone) {
        this.luckyGemstone = luckyGemstone;
    }

    public void setPrediction(String prediction) {
        this.prediction = prediction;
    }

    public void setPredictionDate(MonthlyPredictionDateApiResponseBean predictionDate) {
        this.predictionDate = predictionDate;
    }

    public void setTarotPredictionId(Integer tarotPredictionId) {
        this.tarotPredictionId = tarotPredictionId;
    }

    public void setZodiacSignEnName(String zodiacSignEnName) {
        this.zodiacSignEnName = zodiacSignEnName;
    }

    public void setZodiacSignEnScriptName(String zodiacSignEnScriptName) {
        this.zodiacSignEnScriptName = zodiacSignEnScriptName;
    }

    public void setZodiacSignId(Integer zodiacSignId) {
        this.zodiacSignId = zodiacSignId;
    }

    /**
     * Only this field changes. zodiacSignId and the other sign names are not updated to match, so
     * a caller changing a sign must set each one.
     */
    public void setZodiacSignName(String zodiacSignName) {
        this.zodiacSignName = zodiacSignName;
    }

}
