package tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean;

import tarot.fortuneteller.reading.services.ApiDataResponse;

/**
 * Envelope of the token refresh.
 */
public class RefreshTokenApiResponseApiBean extends ApiDataResponse<RefreshTokenApiMainResponse> {
}
