/*
 * Holds one previous-month prediction record parsed by Gson, with the same JSON keys and field
 * types as the current-month bean, and is the element type of the PreviousMonth list in
 * MonthlyTarotDataApiResponseBean. SerializedName ties each field to its JSON key, and Expose
 * keeps it included under an exposed-only Gson setup. Gson creates the instance with the empty
 * constructor and sets the fields directly by reflection; the accessors serve only code that
 * handles the record afterwards.
 */
package tarot.fortuneteller.reading.services.monthlytarotapi.monthlytarotapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Class is used to Init Class for Parse Previous Month Object
 */

public class MonthlyPreviousMonthApiResponseBean {

    /**
     * Gson looks up the key exactly as written, including case, and when the key is absent or null
     * the field stays null. A fractional number like 7.25 cannot fit an Integer, so Gson throws
     * and the parse of the entire response fails.
     */
    @SerializedName("TarotPredictionId")
    @Expose
    private Integer tarotPredictionId;
    /**
     * The date bean's own mappings fill this from a nested object. It is null when the key is
     * missing, so guard before reading it.
     */
    @SerializedName("PredictionDate")
    @Expose
    private MonthlyPredictionDateApiResponseBean predictionDate;
    @SerializedName("ZodiacSignId")
    @Expose
    private Integer zodiacSignId;
    /**
     * Gson keeps a numeric JSON value here as its text, so 4 becomes "4", while a JSON object
     * would fail the parse.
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
     * Being an Object, the field receives a String, Double, map or list depending on whether the
     * JSON holds a string, number, object or array.
     */
    @SerializedName("LuckyColor")
    @Expose
    private Object luckyColor;
    /**
     * Gson handles this exactly like luckyColor, so its class also depends on the incoming value.
     */
    @SerializedName("LuckyGemstone")
    @Expose
    private Object luckyGemstone;


    /**
     * No args constructor for use in serialization
     */

    public MonthlyPreviousMonthApiResponseBean() {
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

    public MonthlyPreviousMonthApiResponseBean(Integer tarotPredictionId, MonthlyPredictionDateApiResponseBean predictionDate, Integer zodiacSignId, String languageId, String zodiacSignName, String zodiacSignEnName, String zodiacSignEnScriptName, Integer cmsCategoryId, String cmsCategoryName, String cmsCategoryEnName, String cmsCategoryEnScriptName, Integer cmsFrequencyId, String cmsFrequencyName, String cmsFrequencyEnName, String cmsFrequencyEnScriptName, String prediction, Object luckyColor, Object luckyGemstone) {
        // Fields are assigned in parameter order. Adjacent String and Integer parameters make it
        // easy to pass two values the wrong way round without a compile error. No value is
        // validated, and nulls are stored as given.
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
     * Each getter returns the stored reference unchanged, or null whenever the response omitted
     * that key.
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
     * The caller gets Gson's chosen runtime type and must check it before any cast.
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
     * The nested bean is returned, not a copy, so edits through it alter this record.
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
     * Setters only assign, and passing null overwrites the parsed value.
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
     * Any object is accepted, and when Gson serialises it later the output follows its runtime
     * class.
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
     * Setting the sign name leaves zodiacSignId and the English names as they were, so keep them
     * consistent by setting each one.
     */
    public void setZodiacSignName(String zodiacSignName) {
        this.zodiacSignName = zodiacSignName;
    }

}
