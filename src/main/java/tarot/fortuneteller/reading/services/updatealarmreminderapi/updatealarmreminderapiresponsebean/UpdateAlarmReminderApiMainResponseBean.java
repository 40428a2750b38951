package tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapiresponsebean;

import tarot.fortuneteller.reading.services.ApiDataResponse;

/**
 * Envelope of the reminder update.
 */
public class UpdateAlarmReminderApiMainResponseBean extends ApiDataResponse<UpdateAlarmReminderApiResponseBean> {
}
