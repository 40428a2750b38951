/*
 * Callback contract for YearlyTarotPredictionApiCall: success receives only the data part of the
 * response, and onError receives a server message or a fixed one.
 */
package tarot.fortuneteller.reading.services.yearlytarotpredictionapi;

import tarot.fortuneteller.reading.services.yearlytarotpredictionapi.yearlytarotpredictionapiresponsebean.YearlyTarotDataApiResponseBean;

public interface YearlyTarotPredictionInterface {
    void onYearlyTarotPredictionSuccess(YearlyTarotDataApiResponseBean yearlyTarotDataApiResponseBean);

    void onError(String message);
}
