/*
 * Receives the outcome of the fitness card result request: the whole response wrapper on success,
 * or a message on any failure.
 */
package tarot.fortuneteller.reading.services.fitnesscardresultapi;

import tarot.fortuneteller.reading.services.ApiBaseResponse;
import tarot.fortuneteller.reading.services.fitnesscardresultapi.fitnesscardresultapiresponsebean.FitnessCardResultApiResponseApiBean;

public interface FitnessCardResultApiInterface {
    void onFitnessCardResultGet(ApiBaseResponse<FitnessCardResultApiResponseApiBean> fitnessCardApiBaseResponseBeans);

    void onError(String message);

}
