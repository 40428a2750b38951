package tarot.fortuneteller.reading.services.updatefcmkeyapi.updatefcmkeyapiresponsebean;

/**
 * Answer to the push id upload; the app does not read it.
 */
public class FcmApiBaseResponse {
}
