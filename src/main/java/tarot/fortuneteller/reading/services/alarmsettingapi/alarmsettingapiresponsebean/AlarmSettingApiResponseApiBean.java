package tarot.fortuneteller.reading.services.alarmsettingapi.alarmsettingapiresponsebean;

/**
 * Data item of the alarm setting answer; the app reads none of its fields.
 */
public class AlarmSettingApiResponseApiBean {
}
