/*
 * Adds no members of its own and reuses the raw ApiBaseResponse shape.
 */
package tarot.fortuneteller.reading.services.tarothoroscopeapi.tarothoroscopeapiresponsebean;

import tarot.fortuneteller.reading.services.ApiBaseResponse;

public class TarotHoroscopeApiResponseBean extends ApiBaseResponse {
}
