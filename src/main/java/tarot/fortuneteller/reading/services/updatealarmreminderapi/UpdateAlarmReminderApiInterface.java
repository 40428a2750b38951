/*
 * Callback contract for the alarm reminder update: exactly one method receives either the returned
 * reminder data or an error message.
 */
package tarot.fortuneteller.reading.services.updatealarmreminderapi;

import tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapiresponsebean.UpdateAlarmReminderApiResponseBean;

public interface UpdateAlarmReminderApiInterface {
    void onUpdateAlarmReminderSuccess(UpdateAlarmReminderApiResponseBean responseBean);

    void onError(String msg);
}
