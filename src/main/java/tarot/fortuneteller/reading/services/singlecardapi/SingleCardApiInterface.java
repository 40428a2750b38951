/*
 * Callback contract for the single-card request: success delivers the whole response wrapper,
 * including its status and message, and failure delivers a display message.
 */
package tarot.fortuneteller.reading.services.singlecardapi;

import tarot.fortuneteller.reading.services.ApiBaseResponse;
import tarot.fortuneteller.reading.services.singlecardapi.singlecardapiresponsebean.SingleCardApiResponseBean;

public interface SingleCardApiInterface {
    void onSingleCardApiSuccess(ApiBaseResponse<SingleCardApiResponseBean> singleCardApiResponseApiBaseResponse);

    void onError(String message);

}
