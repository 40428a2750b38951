/*
 * Listener for the monthly tarot request; success receives only the unwrapped data object, not the
 * envelope.
 */
package tarot.fortuneteller.reading.services.monthlytarotapi;

import tarot.fortuneteller.reading.services.monthlytarotapi.monthlytarotapiresponsebean.MonthlyTarotDataApiResponseBean;

public interface MonthlyTarotApiInterface {

	void onMonthlyTarotSuccess(MonthlyTarotDataApiResponseBean apiBean);

	void onError(String message);
}
