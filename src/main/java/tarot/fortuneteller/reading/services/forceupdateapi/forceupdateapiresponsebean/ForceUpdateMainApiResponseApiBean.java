package tarot.fortuneteller.reading.services.forceupdateapi.forceupdateapiresponsebean;

import tarot.fortuneteller.reading.services.ApiDataResponse;

/**
 * Envelope of the update check.
 */
public class ForceUpdateMainApiResponseApiBean extends ApiDataResponse<ForceUpdateApiResponseApiBean> {
}
