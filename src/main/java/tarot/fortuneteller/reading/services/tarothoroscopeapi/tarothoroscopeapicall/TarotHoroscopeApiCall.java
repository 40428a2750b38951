/*
 * Starts an asynchronous tarot horoscope request through Retrofit and turns its outcome into
 * exactly one callback on the horoscope listener, either success or an error string. The view's
 * dialog is hidden as soon as any response or failure arrives. The last started call is kept so
 * cancelCall can stop it. Every callback path checks for cancellation first, so a cancelled
 * request reports nothing to the listener.
 */
package tarot.fortuneteller.reading.services.tarothoroscopeapi.tarothoroscopeapicall;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tarot.fortuneteller.reading.services.ApiBaseResponse;
import tarot.fortuneteller.reading.services.ApiInterface;
import tarot.fortuneteller.reading.services.MainViewInterface;
import tarot.fortuneteller.reading.services.RetrofitClient;
import tarot.fortuneteller.reading.services.tarothoroscopeapi.TarotHoroscopeApiInterface;
import tarot.fortuneteller.reading.services.tarothoroscopeapi.tarothoroscopeapiresponsebean.TarotHoroscopeApiResponseBean;

public class TarotHoroscopeApiCall {

    private TarotHoroscopeApiInterface mApiBaseResponseInterface;
    private MainViewInterface mMainViewInterface;
    /**
     * Holds only the most recent request; starting another replaces it, so cancelCall then reaches
     * just the newer one.
     */
    private Call<ApiBaseResponse<TarotHoroscopeApiResponseBean>> call;

    public TarotHoroscopeApiCall(TarotHoroscopeApiInterface apiBaseResponseInterface, MainViewInterface mainViewInterface) {
        this.mApiBaseResponseInterface = apiBaseResponseInterface;
        this.mMainViewInterface = mainViewInterface;
    }

    public void getTarotHoroscope() {
        // Builds a fresh service proxy for each request and passes the app header from
        // RetrofitClient.
        call = RetrofitClient.getRetrofitClient().create(ApiInterface.class).getTarotHoroscope(RetrofitClient.getAppHeader());
        call.enqueue(new Callback<ApiBaseResponse<TarotHoroscopeApiResponseBean>>() {
            @Override
            public void onResponse(Call<ApiBaseResponse<TarotHoroscopeApiResponseBean>> call, Response<ApiBaseResponse<TarotHoroscopeApiResponseBean>> response) {
                // Runs before the cancellation check, so the dialog is hidden even when the call
                // was cancelled.
                mMainViewInterface.hideDialog();
                if (!call.isCanceled()) {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        // A 2xx reply with a body is still an error unless its status reads
                        // "success" in any letter case and its data is present; otherwise the
                        // server's own message is forwarded.
                        if (response.body().getStatus().equalsIgnoreCase("success") && response.body().getData() != null) {
                            mApiBaseResponseInterface.onTarotHoroscopeSuccess(response.body());
                        } else {
                            mApiBaseResponseInterface.onError(response.body().getMessage());
                        }
                    } else {
                        mApiBaseResponseInterface.onError("Fail");
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiBaseResponse<TarotHoroscopeApiResponseBean>> call, Throwable t) {
                mMainViewInterface.hideDialog();
                if (!call.isCanceled()) {
                    // Timeouts, unknown hosts and socket errors all give the same connectivity
                    // message; any other throwable gives the generic one.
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
        if (call != null)
            call.cancel();
    }
}
