/*
 * Fetches the fitness card reading result with only the app header and forwards it to a result
 * listener, following the same response checks as the horoscope request. The Call is never stored,
 * so it cannot be cancelled here and both callbacks always reach the listener. hideDialog runs at
 * the start of each callback, but nothing in this class shows the dialog, so a caller that wants a
 * progress indicator must show it before calling getFitnessCardResult. Failures go only to the
 * listener, with no Crashlytics report.
 */
package tarot.fortuneteller.reading.services.fitnesscardresultapi.fitnesscardapicall;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import tarot.fortuneteller.reading.services.ApiBaseResponse;
import tarot.fortuneteller.reading.services.ApiInterface;
import tarot.fortuneteller.reading.services.MainViewInterface;
import tarot.fortuneteller.reading.services.RetrofitClient;
import tarot.fortuneteller.reading.services.fitnesscardresultapi.FitnessCardResultApiInterface;
import tarot.fortuneteller.reading.services.fitnesscardresultapi.fitnesscardresultapiresponsebean.FitnessCardResultApiResponseApiBean;

public class FitnessCardResultApiCall {

    /**
     * Both listeners are fixed at construction and are not null-checked, so a null argument only
     * surfaces when a callback fires.
     */
    private FitnessCardResultApiInterface mApiBaseResponseInterface;
    private MainViewInterface mMainViewInterface;

    public FitnessCardResultApiCall(FitnessCardResultApiInterface mApiBaseResponseInterface, MainViewInterface mMainViewInterface) {
        this.mApiBaseResponseInterface = mApiBaseResponseInterface;
        this.mMainViewInterface = mMainViewInterface;
    }

    /**
     * A new ApiInterface proxy is created from the shared Retrofit client each time; the request
     * runs asynchronously, and this method returns before any listener call.
     */
    public void getFitnessCardResult() {
        Retrofit retrofit = RetrofitClient.getRetrofitClient();
        ApiInterface apiService = retrofit.create(ApiInterface.class);
        apiService.getFitnessCardReadingResult(RetrofitClient.getAppHeader()).enqueue(new Callback<ApiBaseResponse<FitnessCardResultApiResponseApiBean>>() {
            @Override
            public void onResponse(Call<ApiBaseResponse<FitnessCardResultApiResponseApiBean>> call, Response<ApiBaseResponse<FitnessCardResultApiResponseApiBean>> response) {
                mMainViewInterface.hideDialog();
                // A non-2xx status or an empty body yields Fail. A status other than success
                // (ignoring case), or null data, passes on the server's message.
                if (response != null && response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success") && response.body().getData() != null) {
                        mApiBaseResponseInterface.onFitnessCardResultGet(response.body());
                    } else {
                        mApiBaseResponseInterface.onError(response.body().getMessage());
                    }
                } else {
                    mApiBaseResponseInterface.onError("Fail");
                }
            }

            @Override
            public void onFailure(Call<ApiBaseResponse<FitnessCardResultApiResponseApiBean>> call, Throwable t) {
                mMainViewInterface.hideDialog();
                // The checks run in this order. SocketTimeoutException and UnknownHostException
                // are IOExceptions but not SocketExceptions, so each needs its own branch even
                // though all three share one text.
                if (t instanceof SocketTimeoutException) {
                    mApiBaseResponseInterface.onError("Internet connection is slow please try again.");
                } else if (t instanceof UnknownHostException) {
                    mApiBaseResponseInterface.onError("Internet connection is slow please try again.");
                } else if (t instanceof SocketException) {
                    mApiBaseResponseInterface.onError("Internet connection is slow please try again.");
                } else {
                    mApiBaseResponseInterface.onError("Something went wrong please try after some time.");
                }
            }
        });
    }
}
