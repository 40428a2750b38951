/*
 * Callback contract for the love-card result request: success receives the whole parsed response
 * envelope, and failure receives one message string.
 */
package tarot.fortuneteller.reading.services.lovecardresultapi;

import tarot.fortuneteller.reading.services.ApiBaseResponse;
import tarot.fortuneteller.reading.services.lovecardresultapi.lovecardresultapiresponsebean.LoveCardResultApiResponseApiBean;

public interface LoveCardResultApiInterface {
	void onLoveCardResultSuccess(ApiBaseResponse<LoveCardResultApiResponseApiBean> response);

	void onError(String message);
}
