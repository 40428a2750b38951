/*
 * Holds one previous-year tarot prediction as Gson reads it from a JSON response, with one field
 * per JSON key and a getter and a setter for each field. The zodiac sign, the content category and
 * the frequency each arrive as an id, a name, an English name and an English script name. The
 * prediction text sits beside a lucky colour, a lucky gemstone and a nested date object. Nothing
 * is checked or derived, so every value stays exactly as parsed or as last set.
 */
package tarot.fortuneteller.reading.services.yearlytarotpredictionapi.yearlytarotpredictionapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YearlyTarotPreviousYearApiResponseBean
{
    @SerializedName("CmsCategoryEnName")
    @Expose
    private String cmsCategoryEnName;
    @SerializedName("CmsCategoryEnScriptName")
    @Expose
    private String cmsCategoryEnScriptName;
    /**
     * The ids are wrapper Integers rather than int, so a missing or null key leaves null instead
     * of 0, and any caller that unboxes one must expect null.
     */
    @SerializedName("CmsCategoryId")
    @Expose
    private Integer cmsCategoryId;
    @SerializedName("CmsCategoryName")
    @Expose
    private String cmsCategoryName;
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
    /**
     * Unlike the Integer ids for sign, category, frequency and prediction, the language id is held
     * as a String.
     */
    @SerializedName("LanguageId")
    @Expose
    private String languageId;
    @SerializedName("LuckyColor")
    @Expose
    private String luckyColor;
    @SerializedName("LuckyGemstone")
    @Expose
    private String luckyGemstone;
    @SerializedName("Prediction")
    @Expose
    private String prediction;
    /**
     * Gson parses this key as a nested JSON object into its own bean type, not as a plain date
     * string.
     */
    @SerializedName("PredictionDate")
    @Expose
    private YearlyTarotPredicationDateApiResponseBean predictionDate;
    @SerializedName("TarotPredictionId")
    @Expose
    private Integer tarotPredictionId;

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
     * The parameters run in a different order from the field declarations (prediction id, date,
     * sign, language, then category, frequency, text and lucky items), and most of them are
     * Strings, so a swapped argument still compiles; match each position to its parameter name
     * when calling.
     */
    public YearlyTarotPreviousYearApiResponseBean(Integer tarotPredictionId, YearlyTarotPredicationDateApiResponseBean predictionDate, Integer zodiacSignId, String languageId,
                                                  String zodiacSignName, String zodiacSignEnName,
                                                  String zodiacSignEnScriptName, Integer cmsCategoryId,
                                                  String cmsCategoryName, String cmsCategoryEnName,
                                                  String cmsCategoryEnScriptName, Integer cmsFrequencyId,
                                                  String cmsFrequencyName, String cmsFrequencyEnName,
                                                  String cmsFrequencyEnScriptName, String prediction,
                                                  String luckyColor, String luckyGemstone)
    {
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
     * Gson uses a no-argument constructor when one exists, and code can also build a blank bean
     * here and fill it through the setters.
     */
    public YearlyTarotPreviousYearApiResponseBean() {
    }

    /**
     * The getters return the stored references unchanged, including null for any key that was
     * absent from the JSON.
     */
    public String getCmsCategoryEnName()
    {
        return this.cmsCategoryEnName;
    }

    public String getCmsCategoryEnScriptName()
    {
        return this.cmsCategoryEnScriptName;
    }

    public Integer getCmsCategoryId()
    {
        return this.cmsCategoryId;
    }

    public String getCmsCategoryName()
    {
        return this.cmsCategoryName;
    }

    public String getCmsFrequencyEnName()
    {
        return this.cmsFrequencyEnName;
    }

    public String getCmsFrequencyEnScriptName()
    {
        return this.cmsFrequencyEnScriptName;
    }

    public Integer getCmsFrequencyId()
    {
        return this.cmsFrequencyId;
    }

    public String getCmsFrequencyName()
    {
        return this.cmsFrequencyName;
    }

    public String getLanguageId()
    {
        return this.languageId;
    }

    public String getLuckyColor()
    {
        return this.luckyColor;
    }

    public String getLuckyGemstone()
    {
        return this.luckyGemstone;
    }

    public String getPrediction()
    {
        return this.prediction;
    }

    public YearlyTarotPredicationDateApiResponseBean getPredictionDate()
    {
        return this.predictionDate;
    }

    public Integer getTarotPredictionId()
    {
        return this.tarotPredictionId;
    }

    public String getZodiacSignEnName()
    {
        return this.zodiacSignEnName;
    }

    public String getZodiacSignEnScriptName()
    {
        return this.zodiacSignEnScriptName;
    }

    public Integer getZodiacSignId()
    {
        return this.zodiacSignId;
    }

    public String getZodiacSignName()
    {
        return this.zodiacSignName;
    }

    /**
     * Each setter overwrites its one field with no validation, so null and empty strings are
     * accepted as they are.
     */
    public void setCmsCategoryEnName(String cmsCategoryEnName)
    {
        this.cmsCategoryEnName = cmsCategoryEnName;
    }

    public void setCmsCategoryEnScriptName(String cmsCategoryEnScriptName)
    {
        this.cmsCategoryEnScriptName = cmsCategoryEnScriptName;
    }

    public void setCmsCategoryId(Integer cmsCategoryId)
    {
        this.cmsCategoryId = cmsCategoryId;
    }

    public void setCmsCategoryName(String cmsCategoryName)
    {
        this.cmsCategoryName = cmsCategoryName;
    }

    public void setCmsFrequencyEnName(String cmsFrequencyEnName)
    {
        this.cmsFrequencyEnName = cmsFrequencyEnName;
    }

    public void setCmsFrequencyEnScriptName(String cmsFrequencyEnScriptName)
    {
        this.cmsFrequencyEnScriptName = cmsFrequencyEnScriptName;
    }

    public void setCmsFrequencyId(Integer cmsFrequencyId)
    {
        this.cmsFrequencyId = cmsFrequencyId;
    }

    public void setCmsFrequencyName(String cmsFrequencyName)
    {
        this.cmsFrequencyName = cmsFrequencyName;
    }

    public void setLanguageId(String languageId)
    {
        this.languageId = languageId;
    }

    public void setLuckyColor(String luckyColor)
    {
        this.luckyColor = luckyColor;
    }

    public void setLuckyGemstone(String luckyGemstone)
    {
        this.luckyGemstone = luckyGemstone;
    }

    public void setPrediction(String prediction)
    {
        this.prediction = prediction;
    }

    public void setPredictionDate(YearlyTarotPredicationDateApiResponseBean predictionDate)
    {
        this.predictionDate = predictionDate;
    }

    public void setTarotPredictionId(Integer tarotPredictionId)
    {
        this.tarotPredictionId = tarotPredictionId;
    }

    public void setZodiacSignEnName(String zodiacSignEnName)
    {
        this.zodiacSignEnName = zodiacSignEnName;
    }

    public void setZodiacSignEnScriptName(String zodiacSignEnScriptName)
    {
        this.zodiacSignEnScriptName = zodiacSignEnScriptName;
    }

    public void setZodiacSignId(Integer zodiacSignId)
    {
        this.zodiacSignId = zodiacSignId;
    }

    public void setZodiacSignName(String zodiacSignName)
    {
        this.zodiacSignName = zodiacSignName;
    }
}
