package tarot.fortuneteller.reading.services.appregistrationapi.appregistrationapiresponseBean;

import tarot.fortuneteller.reading.services.ApiDataResponse;

/**
 * Answer to the app registration: on success, the issued access token in data.
 */
public class AppRegistrationApiResponseBean extends ApiDataResponse<AppRegistrationApiDataResponseBean> {
}
