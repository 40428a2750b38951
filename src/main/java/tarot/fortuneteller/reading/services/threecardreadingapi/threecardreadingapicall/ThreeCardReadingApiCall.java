/*
 * Sends a three-card reading request with a question and category id, and reports the result to a
 * single listener as success or an error string. Unlike the horoscope call, it has no dialog to
 * hide, and it reports every transport failure to Firebase Crashlytics. The latest call is stored
 * so cancelCall can abort it, and cancelled calls never reach the listener.
 */
package tarot.fortuneteller.reading.services.threecardreadingapi.threecardreadingapicall;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tarot.fortuneteller.reading.services.ApiBaseResponse;
import tarot.fortuneteller.reading.services.ApiInterface;
import tarot.fortuneteller.reading.services.RetrofitClient;
import tarot.fortuneteller.reading.services.threecardreadingapi.ThreeCardReadingApiInterface;
import tarot.fortuneteller.reading.services.threecardreadingapi.threecardreadingapiresponsebean.ThreeCardReadingApiResponseBean;

public class ThreeCardReadingApiCall {
    private ThreeCardReadingApiInterface mApiBaseResponseInterface;
    /**
     * Replaced on each request, so only the most recently started call can be cancelled.
     */
    private Call<ApiBaseResponse<ThreeCardReadingApiResponseBean>> call;

    public ThreeCardReadingApiCall(ThreeCardReadingApiInterface apiBaseResponseInterface) {
        this.mApiBaseResponseInterface = apiBaseResponseInterface;
    }

    /**
     * Question and CatId are passed unchanged to the service method; no checks are made on them
     * here.
     */
    public void getThreeCardReadingApiCall(String Question, int CatId) {
        call = RetrofitClient.getRetrofitClient().create(ApiInterface.class).
                getThreeCardReadingResult(RetrofitClient.getAppHeader(), Question, CatId);
        call.enqueue(new Callback<ApiBaseResponse<ThreeCardReadingApiResponseBean>>() {
            @Override
            public void onResponse(Call<ApiBaseResponse<ThreeCardReadingApiResponseBean>> call, Response<ApiBaseResponse<ThreeCardReadingApiResponseBean>> response) {
                if (!call.isCanceled()) {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        // Status is compared without regard to case, so "SUCCESS" also passes, but
                        // only when data is non-null; otherwise the body's message is sent to
                        // onError.
                        if (response.body().getStatus().equalsIgnoreCase("success") && response.body().getData() != null) {
                            mApiBaseResponseInterface.onThreeCardReadingApiSuccess(response.body());
                        } else {
                            mApiBaseResponseInterface.onError(response.body().getMessage());
                        }
                    } else {
                        // Covers non-2xx codes and empty bodies alike with the fixed text "Fail".
                        mApiBaseResponseInterface.onError("Fail");
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiBaseResponse<ThreeCardReadingApiResponseBean>> call, Throwable t) {
                // The key and the exception are recorded before the cancellation check, so aborted
                // calls are logged too.
                FirebaseCrashlytics.getInstance().setCustomKey("api_name", "getThreeCardReadingApiCall");
                FirebaseCrashlytics.getInstance().recordException(t);
                if (!call.isCanceled()) {
                    // Three network exception types share one connectivity message; everything
                    // else falls to the generic message.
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
            }
        });
    }

    public void cancelCall() {
        if (call != null) {
            call.cancel();
        }
    }

}
