/*
 * Holds one horoscope prediction as deserialized by Gson, with each field bound by @SerializedName
 * to a capitalized JSON key. Renaming a Java field is therefore harmless, but changing a key
 * string breaks the mapping. It is the type carried inside the ApiBaseResponse that
 * DailyHoroscopeApiCall receives and hands whole to its result listener. The accessors only read
 * and write fields and do no validation, so any key missing from the JSON leaves its field null.
 * @Expose only takes effect when the Gson instance is built to require it.
 */
package tarot.fortuneteller.reading.services.dailyhoroscopeapi.dailyhoroscopeapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyHoroscopeModelResponseBean {

    /**
     * Four keys describe the category: a numeric id and three name strings, Name, EnName and
     * EnScriptName, each stored exactly as received.
     */
    @SerializedName("CmsCategoryEnName")
    @Expose
    private String cmsCategoryEnName;
    @SerializedName("CmsCategoryEnScriptName")
    @Expose
    private String cmsCategoryEnScriptName;
    @SerializedName("CmsCategoryId")
    @Expose
    private Integer cmsCategoryId;
    @SerializedName("CmsCategoryName")
    @Expose
    private String cmsCategoryName;
    /**
     * Frequency keys follow the same four-key pattern as the category; HoroscopeFrequency below is
     * a separate string read on its own.
     */
    @SerializedName("CmsFrequencyEnName")
    @Expose
    private String cmsFrequencyEnName;
    @SerializedName("CmsFrequencyEnScriptName")
    @Expose
    private String cmsFrequencyEnScriptName;
    @SerializedName("CmsFrequencyId")
    @Expose
    private Integer cmsFrequencyId;
    @SerializedName("CmsFrequencyName")
    @Expose
    private String cmsFrequencyName;
    @SerializedName("HoroscopeFrequency")
    @Expose
    private String horoscopeFrequency;
    /**
     * Boxed Integer, like the other numeric ids, so an absent key gives null rather than zero.
     */
    @SerializedName("HoroscopeId")
    @Expose
    private Integer horoscopeId;
    /**
     * Declared as a String, unlike the Integer ids; Gson's String adapter also accepts a JSON
     * number here and stores its text, for example 2 becomes "2".
     */
    @SerializedName("LanguageId")
    @Expose
    private String languageId;
    /**
     * Free text of the prediction, stored unchanged.
     */
    @SerializedName("Prediction")
    @Expose
    private String prediction;
    /**
     * A nested JSON object mapped to its own bean, not a string like ZodiacSignDate, so reading
     * inside it needs a null check first.
     */
    @SerializedName("PredictionDate")
    @Expose
    private PredictionDateApiResponseBean predictionDate;
    /**
     * Zodiac keys repeat the id-plus-three-names pattern and add a date string that is kept as raw
     * text, not parsed.
     */
    @SerializedName("ZodiacSignDate")
    @Expose
    private String zodiacSignDate;
    @SerializedName("ZodiacSignEnName")
    @Expose
    private String zodiacSignEnName;
    @SerializedName("ZodiacSignEnScriptName")
    @Expose
    private String zodiacSignEnScriptName;
    @SerializedName("ZodiacSignId")
    @Expose
    private Integer zodiacSignId;
    @SerializedName("ZodiacSignName")
    @Expose
    private String zodiacSignName;

    /**
     * Getters return the stored references directly; callers see null for any absent key and must
     * check it before unboxing an Integer id.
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

    public String getHoroscopeFrequency() {
        return horoscopeFrequency;
    }

    public Integer getHoroscopeId() {
        return horoscopeId;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getPrediction() {
        return prediction;
    }

    public PredictionDateApiResponseBean getPredictionDate() {
        return predictionDate;
    }

    public String getZodiacSignDate() {
        return zodiacSignDate;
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
     * Gson fills fields by reflection and does not call these setters, so they only matter to code
     * that builds or edits a bean by hand.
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

    public void setHoroscopeFrequency(String horoscopeFrequency) {
        this.horoscopeFrequency = horoscopeFrequency;
    }

    public void setHoroscopeId(Integer horoscopeId) {
        this.horoscopeId = horoscopeId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setPrediction(String prediction) {
        this.prediction = prediction;
    }

    public void setPredictionDate(PredictionDateApiResponseBean predictionDate) {
        this.predictionDate = predictionDate;
    }

    public void setZodiacSignDate(String zodiacSignDate) {
        this.zodiacSignDate = zodiacSignDate;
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

    public void setZodiacSignName(String zodiacSignName) {
        this.zodiacSignName = zodiacSignName;
    }
}
