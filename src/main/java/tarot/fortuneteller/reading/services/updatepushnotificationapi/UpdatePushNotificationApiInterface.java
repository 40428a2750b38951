/*
 * Callback contract for UpdatePushNotificationApiCall: success receives the whole parsed response
 * body, while onError receives either the server's message or a fixed text.
 */
package tarot.fortuneteller.reading.services.updatepushnotificationapi;

import tarot.fortuneteller.reading.services.updatepushnotificationapi.updatepushnotificationapiresponsebean.UpdatePushNotificationApiMainResponseBean;

public interface UpdatePushNotificationApiInterface {
	void onUpdatePushNotificationSuccess(UpdatePushNotificationApiMainResponseBean updatePushNotificationApiMainResponseBean);

	void onError(String message);
}
