/*
 * Listener for the daily horoscope request: one method gets the wrapped horoscope response, the
 * other an error text.
 */
package tarot.fortuneteller.reading.services.dailyhoroscopeapi;

import tarot.fortuneteller.reading.services.ApiBaseResponse;
import tarot.fortuneteller.reading.services.dailyhoroscopeapi.dailyhoroscopeapiresponsebean.DailyHoroscopeModelResponseBean;

public interface DailyHoroscopeApiInterface {
    void onDailyHoroscopeValueSuccess(ApiBaseResponse<DailyHoroscopeModelResponseBean> mDailyHoroscopeModelBean);

    void onError(String error);
}
