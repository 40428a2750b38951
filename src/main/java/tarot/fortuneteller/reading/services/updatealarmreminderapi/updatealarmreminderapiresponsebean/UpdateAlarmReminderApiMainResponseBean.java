package tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the reminder update.
 */
public class UpdateAlarmReminderApiMainResponseBean {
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
