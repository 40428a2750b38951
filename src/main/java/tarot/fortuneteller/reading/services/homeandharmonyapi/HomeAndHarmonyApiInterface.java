/*
 * Callback contract for the home-and-harmony request: success receives the whole response wrapper,
 * and errors receive a server message or fixed text.
 */
package tarot.fortuneteller.reading.services.homeandharmonyapi;

import tarot.fortuneteller.reading.services.ApiBaseResponse;
import tarot.fortuneteller.reading.services.homeandharmonyapi.homeandharmonyapiresponsebean.HomeAndHarmonyApiResponseBean;

public interface HomeAndHarmonyApiInterface {

    void onHomeAndHarmonyResult(ApiBaseResponse<HomeAndHarmonyApiResponseBean> calculateNumerologyResultApiResponseBean);

    void onError(String error);

}
