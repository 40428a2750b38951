package tarot.fortuneteller.reading.services.yearlytarotpredictionapi.yearlytarotpredictionapiresponsebean;

import tarot.fortuneteller.reading.services.ApiDataResponse;

/**
 * Envelope of the yearly tarot.
 */
public class YearlyTarotMainApiResponseBean extends ApiDataResponse<YearlyTarotDataApiResponseBean> {
}
