/*
 * Callback contract for a refresh-token request, reporting either the token data with the caller's
 * flags or an error message.
 */
package tarot.fortuneteller.reading.services.refreshtokenapi;

import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean.RefreshTokenApiMainResponse;

public interface RefreshTokenApiResponseInterface {
    void onRefreshTokenSuccess(RefreshTokenApiMainResponse mainResponse, boolean refreshOnly, String method);

    void onError(String message);

}
