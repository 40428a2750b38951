/*
 * Callback contract for the tarot horoscope request: one method receives a successful parsed
 * response, the other an error message to show.
 */
package tarot.fortuneteller.reading.services.tarothoroscopeapi;

import tarot.fortuneteller.reading.services.ApiBaseResponse;
import tarot.fortuneteller.reading.services.tarothoroscopeapi.tarothoroscopeapiresponsebean.TarotHoroscopeApiResponseBean;

public interface TarotHoroscopeApiInterface {

    void onTarotHoroscopeSuccess(ApiBaseResponse<TarotHoroscopeApiResponseBean> apiBaseResponse);

    void onError(String errorMsg);
}
