/*
 * Requests the home-and-harmony result for an app id and horoscope id through Retrofit and hands
 * the outcome to a HomeAndHarmonyApiInterface listener. getHomeHarmonyService enqueues the call
 * and keeps it so that cancelCall can stop it. The callback checks for cancellation first, then
 * delivers either the full response wrapper or an error string. Unlike the force-update call, no
 * progress dialog is shown.
 */
package tarot.fortuneteller.reading.services.homeandharmonyapi.homeandharmonyapicall;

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
import tarot.fortuneteller.reading.services.homeandharmonyapi.HomeAndHarmonyApiInterface;
import tarot.fortuneteller.reading.services.homeandharmonyapi.homeandharmonyapiresponsebean.HomeAndHarmonyApiResponseBean;

public class HomeAndHarmonyResultApiCall {
    /**
     * Replaced on every getHomeHarmonyService call, so only the latest request can be cancelled.
     */
    private Call<ApiBaseResponse<HomeAndHarmonyApiResponseBean>> call;
    private HomeAndHarmonyApiInterface mApiBaseResponseInterface;

    public HomeAndHarmonyResultApiCall(HomeAndHarmonyApiInterface apiInterface) {
        this.mApiBaseResponseInterface = apiInterface;
    }

    public void getHomeHarmonyService(String appId, int horoscopeId) {
        ApiInterface apiService = RetrofitClient.getRetrofitClient().create(ApiInterface.class);
        call = apiService.getHomeAndHarmonyResult(RetrofitClient.getAppHeader(),appId, horoscopeId);
        call.enqueue(new Callback<ApiBaseResponse<HomeAndHarmonyApiResponseBean>>() {
            @Override
            public void onResponse(Call<ApiBaseResponse<HomeAndHarmonyApiResponseBean>> call, Response<ApiBaseResponse<HomeAndHarmonyApiResponseBean>> response) {
                if (!call.isCanceled()) {
                    // A present body with null data still reaches the status check here, so the
                    // server's message goes to onError instead of "Fail".
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("success") && response.body().getData() != null) {
                            // The whole wrapper is passed, not just getData(), so the listener can
                            // also read the status and message.
                            mApiBaseResponseInterface.onHomeAndHarmonyResult(response.body());
                        }
                        else {
                            mApiBaseResponseInterface.onError(response.body().getMessage());
                        }
                    } else {
                        // Covers unsuccessful HTTP codes and empty bodies.
                        mApiBaseResponseInterface.onError("Fail");
                    }

                }
            }

            @Override
            public void onFailure(Call<ApiBaseResponse<HomeAndHarmonyApiResponseBean>> call, Throwable t) {
                // Recorded before the cancellation check, so cancelled requests are reported to
                // Crashlytics as well.
                FirebaseCrashlytics.getInstance().setCustomKey("api_name", "getHomeHarmonyResult");
                FirebaseCrashlytics.getInstance().recordException(t);
                // Three network exception types share the slow-connection text; any other
                // throwable gets the generic message.
                if (!call.isCanceled()) {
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

    /**
     * Does nothing when no request has been made yet; after cancel, both callbacks skip the
     * listener.
     */
    public void cancelCall() {
        if (call != null) {
            call.cancel();
        }
    }
}
