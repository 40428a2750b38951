/*
 * Wraps the monthly response data: Gson fills the two lists from the PreviousMonth and
 * CurrentMonth JSON arrays and parses each element into the matching per-month bean. A missing key
 * leaves its list null, while an empty array gives an empty list.
 */
package tarot.fortuneteller.reading.services.monthlytarotapi.monthlytarotapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This Class is used to Get Data from Monthly Tarot API Response
 **/

public class MonthlyTarotDataApiResponseBean {

    @SerializedName("PreviousMonth")
    @Expose
    private List<MonthlyPreviousMonthApiResponseBean> previousMonth ;
    /**
     * The explicit null has the same effect as no initialiser, as on previousMonth.
     */
    @SerializedName("CurrentMonth")
    @Expose
    private List<MonthlyCurrentMonthApiResponseBean> currentMonth = null;

    /**
     * No args constructor for use in serialization
     */

    public MonthlyTarotDataApiResponseBean() {
    }

    /**  @param currentMonth,
     *   @param previousMonth
     * */

    public MonthlyTarotDataApiResponseBean(List<MonthlyPreviousMonthApiResponseBean> previousMonth, List<MonthlyCurrentMonthApiResponseBean> currentMonth) {
        super();
        this.previousMonth = previousMonth;
        this.currentMonth = currentMonth;
    }


    /**
     * Returns the list itself, so adding or removing entries changes this bean.
     */
    public List<MonthlyCurrentMonthApiResponseBean> getCurrentMonth() {
        return currentMonth;
    }

    public List<MonthlyPreviousMonthApiResponseBean> getPreviousMonth() {
        return previousMonth;
    }

    public void setCurrentMonth(List<MonthlyCurrentMonthApiResponseBean> currentMonth) {
        this.currentMonth = currentMonth;
    }

    public void setPreviousMonth(List<MonthlyPreviousMonthApiResponseBean> previousMonth) {
        this.previousMonth = previousMonth;
    }


}
