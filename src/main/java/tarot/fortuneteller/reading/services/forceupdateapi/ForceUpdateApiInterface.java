/*
 * Callback contract for the force-update request: one method receives the parsed data, the other
 * an error text.
 */
package tarot.fortuneteller.reading.services.forceupdateapi;

import tarot.fortuneteller.reading.services.forceupdateapi.forceupdateapiresponsebean.ForceUpdateApiResponseApiBean;

public interface ForceUpdateApiInterface {

    void onForceUpdateSuccess(ForceUpdateApiResponseApiBean apiBaseResponse);

    void onError(String error);

}
