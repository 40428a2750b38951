package tarot.fortuneteller.reading.services.homeandharmonyapi.homeandharmonyapiresponsebean;

import tarot.fortuneteller.reading.services.threecardreadingapi.threecardreadingapiresponsebean.ThreeCardReadingApiResponseBean;

/**
 * One card of a state of mind reading; the server answers with the three card reading's fields.
 */
public class HomeAndHarmonyApiResponseBean extends ThreeCardReadingApiResponseBean {
}
