package tarot.fortuneteller.reading.services.updatepushnotificationapi.updatepushnotificationapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapiresponsebean.UpdateAlarmReminderApiResponseBean;

/**
 * Envelope of the push setting update; data is the device's stored subscription.
 */
public class UpdatePushNotificationApiMainResponseBean {
    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("Data")
    @Expose
    private UpdateAlarmReminderApiResponseBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UpdateAlarmReminderApiResponseBean getData() {
        return data;
    }
}
