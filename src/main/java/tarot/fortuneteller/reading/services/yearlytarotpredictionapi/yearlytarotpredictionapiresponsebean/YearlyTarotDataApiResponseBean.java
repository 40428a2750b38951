/*
 * Holds the data part of the yearly tarot response: one list of entries under the JSON key
 * PreviousYear and one under CurrentYear. This object is what YearlyTarotPredictionApiCall hands
 * to onYearlyTarotPredictionSuccess.
 */
package tarot.fortuneteller.reading.services.yearlytarotpredictionapi.yearlytarotpredictionapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YearlyTarotDataApiResponseBean {

	/**
	 * Both lists default to null, not to empty, so a reply missing either key leaves that getter
	 * returning null, and callers must check before iterating.
	 */
	@SerializedName("PreviousYear")
	@Expose
	private List<YearlyTarotPreviousYearApiResponseBean> previousYear = null;
	@SerializedName("CurrentYear")
	@Expose
	private List<YearlyTarotCurrentYearApiResponseBean> currentYear = null;

	public YearlyTarotDataApiResponseBean(List<YearlyTarotPreviousYearApiResponseBean> previousYear,
										  List<YearlyTarotCurrentYearApiResponseBean> currentYear) {
		super();
		this.previousYear = previousYear;
		this.currentYear = currentYear;
	}

	public List<YearlyTarotCurrentYearApiResponseBean> getCurrentYear() {
		return currentYear;
	}

	public List<YearlyTarotPreviousYearApiResponseBean> getPreviousYear() {
		return previousYear;
	}

	public void setCurrentYear(List<YearlyTarotCurrentYearApiResponseBean> currentYear) {
		this.currentYear = currentYear;
	}

	public void setPreviousYear(List<YearlyTarotPreviousYearApiResponseBean> previousYear) {
		this.previousYear = previousYear;
	}

	public YearlyTarotDataApiResponseBean() {
		super();
		this.previousYear = null;
		this.currentYear = null;
	}
	
}
