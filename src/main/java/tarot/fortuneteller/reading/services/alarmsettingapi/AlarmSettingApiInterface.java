/*
 * Listener for the alarm setting request: one method gets a response with status success and data
 * present, the other gets an error message.
 */
package tarot.fortuneteller.reading.services.alarmsettingapi;

import tarot.fortuneteller.reading.services.ApiBaseResponse;
import tarot.fortuneteller.reading.services.alarmsettingapi.alarmsettingapiresponsebean.AlarmSettingApiResponseApiBean;

public interface AlarmSettingApiInterface {
    void onAlarmSettingUpdate(ApiBaseResponse<AlarmSettingApiResponseApiBean> mAlarmSettingApiResponseBean);

    void onError(String errorMessage);
}
