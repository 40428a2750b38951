/*
 * Fetches the prediction for one tarot card in a given language through an asynchronous Retrofit
 * call and reports to a SingleCardApiInterface listener. singleCardService stores the call in a
 * field so cancelCall can stop it, and once it is cancelled both callbacks drop the result. Unlike
 * the refresh-token request, no dialog is shown, and the listener receives the whole response
 * wrapper rather than only its data.
 */
package tarot.fortuneteller.reading.services.singlecardapi.singlecardapicall;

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
import tarot.fortuneteller.reading.services.singlecardapi.SingleCardApiInterface;
import tarot.fortuneteller.reading.services.singlecardapi.singlecardapiresponsebean.SingleCardApiResponseBean;

public class SingleCardApiCall {

    /**
     * Only the latest call is kept, so earlier requests from this instance can no longer be
     * cancelled.
     */
    private Call<ApiBaseResponse<SingleCardApiResponseBean>> call;
    private SingleCardApiInterface mApiBaseResponseInterface;

    public SingleCardApiCall(SingleCardApiInterface mApiBaseResponseInterface) {
        this.mApiBaseResponseInterface = mApiBaseResponseInterface;
    }

    public void singleCardService( String languageId, int tarotCardId) {
        call = RetrofitClient.getRetrofitClient().create(ApiInterface.class).getSingleCardResult(RetrofitClient.getAppHeader(), languageId, tarotCardId);
        call.enqueue(new Callback<ApiBaseResponse<SingleCardApiResponseBean>>() {
            @Override
            public void onResponse(Call<ApiBaseResponse<SingleCardApiResponseBean>> call, Response<ApiBaseResponse<SingleCardApiResponseBean>> response) {
                if (!call.isCanceled()) {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        // The full wrapper is passed on, so the listener reads the card through
                        // getData itself.
                        if (response.body().getStatus().equalsIgnoreCase("success") && response.body().getData() != null) {
                            mApiBaseResponseInterface.onSingleCardApiSuccess(response.body());
                        } else {
                            // Forwards the server message as it is, which may be null, because
                            // this path has no fallback text.
                            mApiBaseResponseInterface.onError(response.body().getMessage());
                        }
                    } else {
                        // Both HTTP codes outside 200-299 and an empty body end here.
                        mApiBaseResponseInterface.onError("Fail");
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiBaseResponse<SingleCardApiResponseBean>> call, Throwable e) {
                // Logged before the cancel check, so cancelled calls are recorded as well.
                FirebaseCrashlytics.getInstance().setCustomKey("api_name", "single_card");
                FirebaseCrashlytics.getInstance().recordException(e);
                if (!call.isCanceled()) {
                    if (e instanceof SocketTimeoutException) {
                        mApiBaseResponseInterface.onError("Internet connection is slow please try again.");
                    } else if (e instanceof UnknownHostException) {
                        mApiBaseResponseInterface.onError("Internet connection is slow please try again.");
                    } else if (e instanceof SocketException) {
                        mApiBaseResponseInterface.onError("Internet connection is slow please try again.");
                    } else {
                        mApiBaseResponseInterface.onError("Something went wrong please try after some time.");
                    }

                }
            }
        });
    }


    /**
     * Does nothing before the first request; after cancelling, both callbacks skip the listener.
     */
    public void cancelCall() {
        if (call != null) {
            call.cancel();
        }
    }


}
