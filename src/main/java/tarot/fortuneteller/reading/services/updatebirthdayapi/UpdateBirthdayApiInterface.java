/*
 * Callback contract for the birthday update: success receives the whole response envelope with
 * status, message and data, while failure receives only a message.
 */
package tarot.fortuneteller.reading.services.updatebirthdayapi;

import tarot.fortuneteller.reading.services.ApiBaseResponse;
import tarot.fortuneteller.reading.services.updatebirthdayapi.updatebirthdayapiresponsebean.ZodiacApiResponseModelBean;

public interface UpdateBirthdayApiInterface {
    void onUpdateBirthdaySuccess(ApiBaseResponse<ZodiacApiResponseModelBean> responseBean);

    void onError(String msg);
}
