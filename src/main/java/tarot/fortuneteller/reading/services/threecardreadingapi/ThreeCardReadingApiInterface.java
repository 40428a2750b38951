/*
 * Callback contract for the three-card reading request: a success method receives the parsed
 * response, onError receives a message to show.
 */
package tarot.fortuneteller.reading.services.threecardreadingapi;

import tarot.fortuneteller.reading.services.ApiBaseResponse;
import tarot.fortuneteller.reading.services.threecardreadingapi.threecardreadingapiresponsebean.ThreeCardReadingApiResponseBean;

public interface ThreeCardReadingApiInterface {

    void onThreeCardReadingApiSuccess(ApiBaseResponse<ThreeCardReadingApiResponseBean> apiBaseResponse);

    void onError(String errorMsg);
}
