package tarot.fortuneteller.reading.services.updatepushnotificationapi.updatepushnotificationapiresponsebean;

import tarot.fortuneteller.reading.services.ApiDataResponse;
import tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapiresponsebean.UpdateAlarmReminderApiResponseBean;

/**
 * Envelope of the push setting update; data is the device's stored subscription.
 */
public class UpdatePushNotificationApiMainResponseBean extends ApiDataResponse<UpdateAlarmReminderApiResponseBean> {
}
