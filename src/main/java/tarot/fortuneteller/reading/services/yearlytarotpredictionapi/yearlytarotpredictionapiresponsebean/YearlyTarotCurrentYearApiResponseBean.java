/*
 * Holds one yearly prediction entry as read from the CurrentYear list of the yearly tarot
 * response. Gson fills each field by the JSON key in its SerializedName annotation and uses the
 * public no-argument constructor, so any key absent from the JSON leaves its field null. The full
 * constructor and the setters let the same object be built or changed in code. The getters are how
 * callers read the prediction text, lucky colour and gemstone, and the zodiac sign, category and
 * frequency details.
 */
package tarot.fortuneteller.reading.services.yearlytarotpredictionapi.yearlytarotpredictionapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YearlyTarotCurrentYearApiResponseBean {

	
	/**
	 * Ids are boxed Integer rather than int, so a missing or null JSON value stays null instead of
	 * becoming 0; callers that unbox them must check for null first.
	 */
	@SerializedName("TarotPredictionId")
	@Expose
	private Integer tarotPredictionId;
	/**
	 * Mapped to its own bean type rather than to a string, so the shape of the date is defined in
	 * that class.
	 */
	@SerializedName("PredictionDate")
	@Expose
	private YearlyTarotPredicationDateApiResponseBean predictionDate;
	@SerializedName("ZodiacSignId")
	@Expose
	private Integer zodiacSignId;
	/**
	 * Unlike the other ids this one is a String, so a numeric JSON value such as 2 is read as the
	 * text "2" and comparisons must be made on text.
	 */
	@SerializedName("LanguageId")
	@Expose
	private String languageId;
	@SerializedName("ZodiacSignName")
	@Expose
	private String zodiacSignName;
	/**
	 * The En and EnScript variants sit beside each localised name, here and for category and
	 * frequency; this class stores them as separate fields and never derives one from another.
	 */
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
	/**
	 * Prediction, LuckyColor and LuckyGemstone hold the reading's content; no length or format is
	 * checked here.
	 */
	@SerializedName("Prediction")
	@Expose
	private String prediction;
	@SerializedName("LuckyColor")
	@Expose
	private String luckyColor;
	@SerializedName("LuckyGemstone")
	@Expose
	private String luckyGemstone;

	/**
	 * Assigns each argument to the field of the same name, in declaration order; arguments are
	 * stored as given, with no null checks.
	 */
	public YearlyTarotCurrentYearApiResponseBean(Integer tarotPredictionId,
												 YearlyTarotPredicationDateApiResponseBean predictionDate, Integer zodiacSignId,
												 String languageId, String zodiacSignName, String zodiacSignEnName,
												 String zodiacSignEnScriptName, Integer cmsCategoryId, String cmsCategoryName,
												 String cmsCategoryEnName, String cmsCategoryEnScriptName, Integer cmsFrequencyId,
												 String cmsFrequencyName, String cmsFrequencyEnName, String cmsFrequencyEnScriptName,
												 String prediction, String luckyColor, String luckyGemstone) {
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
	 * Used by Gson when it builds the object from JSON; every field starts as null until its key
	 * is read.
	 */
	public YearlyTarotCurrentYearApiResponseBean() {
		super();
	}

	/**
	 * The getters and setters below are plain field access with no copying or validation, and they
	 * are listed in alphabetical order rather than field order.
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

	public String getLuckyColor() {
		return luckyColor;
	}

	public String getLuckyGemstone() {
		return luckyGemstone;
	}

	public String getPrediction() {
		return prediction;
	}

	/**
	 * Returns the nested object itself, so changes made through it are seen by this bean.
	 */
	public YearlyTarotPredicationDateApiResponseBean getPredictionDate() {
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
	 * Setters change only this in-memory object; nothing here sends the change to the server.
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

	public void setLuckyColor(String luckyColor) {
		this.luckyColor = luckyColor;
	}

	public void setLuckyGemstone(String luckyGemstone) {
		this.luckyGemstone = luckyGemstone;
	}

	public void setPrediction(String prediction) {
		this.prediction = prediction;
	}

	public void setPredictionDate(YearlyTarotPredicationDateApiResponseBean predictionDate) {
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

	public void setZodiacSignName(String zodiacSignName) {
		this.zodiacSignName = zodiacSignName;
	}
	
	
}
