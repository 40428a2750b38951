/*
 * Reminder subscription returned by the alarm update request. UpdateAlarmReminderApiCall takes it
 * from the data part of the main response and hands it to onUpdateAlarmReminderSuccess. Gson fills
 * it through the annotated fields, using the JSON key named in each SerializedName rather than the
 * Java field name. The accessors then expose the values unchanged.
 */
package tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateAlarmReminderApiResponseBean {
    /**
     * Expose matters only when Gson is built to exclude fields without it; SerializedName maps the
     * capitalised JSON key to this field.
     */
    @Expose
    @SerializedName("AppPushNotificationSubscrId")
    private Integer appPushNotificationSubscrId;
    @Expose
    @SerializedName("AppUserId")
    private Integer appUserId;
    @Expose
    @SerializedName("PushNotificationId")
    private Integer pushNotificationId;
    @Expose
    @SerializedName("IsActive")
    private Boolean isActive;
    @Expose
    @SerializedName("ModifiedDate")
    private String modifiedDate;
    @Expose
    @SerializedName("Time")
    private String time;

    /**
     * No-argument constructor that Gson can use to create the object before setting fields.
     */
    public UpdateAlarmReminderApiResponseBean() {
    }

    public UpdateAlarmReminderApiResponseBean(Integer appPushNotificationSubscrId, Integer appUserId, Integer pushNotificationId, Boolean isActive, String modifiedDate, String time) {
        this.appPushNotificationSubscrId = appPushNotificationSubscrId;
        this.appUserId = appUserId;
        this.pushNotificationId = pushNotificationId;
        this.isActive = isActive;
        this.modifiedDate = modifiedDate;
        this.time = time;
    }

    public Integer getAppPushNotificationSubscrId() {
        return appPushNotificationSubscrId;
    }

    public void setAppPushNotificationSubscrId(Integer appPushNotificationSubscrId) {
        this.appPushNotificationSubscrId = appPushNotificationSubscrId;
    }

    public Integer getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(Integer appUserId) {
        this.appUserId = appUserId;
    }

    public Integer getPushNotificationId() {
        return pushNotificationId;
    }

    public void setPushNotificationId(Integer pushNotificationId) {
        this.pushNotificationId = pushNotificationId;
    }

    /**
     * Returns a boxed Boolean that stays null when the key is absent, so unboxing it to boolean
     * would throw a NullPointerException.
     */
    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
