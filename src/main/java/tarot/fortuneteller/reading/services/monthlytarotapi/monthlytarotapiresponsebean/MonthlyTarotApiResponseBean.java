package tarot.fortuneteller.reading.services.monthlytarotapi.monthlytarotapiresponsebean;

import tarot.fortuneteller.reading.services.ApiDataResponse;

/**
 * Envelope of the monthly tarot.
 */
public class MonthlyTarotApiResponseBean extends ApiDataResponse<MonthlyTarotDataApiResponseBean> {
}
