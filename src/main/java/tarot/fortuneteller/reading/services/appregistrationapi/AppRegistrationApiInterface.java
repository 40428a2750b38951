/*
 * Listener for app registration: the success method also gets back the type string the caller
 * passed in, and the other method gets an error message.
 */
package tarot.fortuneteller.reading.services.appregistrationapi;

import tarot.fortuneteller.reading.services.appregistrationapi.appregistrationapiresponseBean.AppRegistrationApiResponseBean;

public interface AppRegistrationApiInterface {
    void onAppRegistrationInterface(AppRegistrationApiResponseBean appRegistrationApiResponseBean, String type);

    void onError(String errorMessage);
}
