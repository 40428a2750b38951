/*
 * Sends a refresh-token request asynchronously through Retrofit and reports the outcome to a
 * RefreshTokenApiResponseInterface listener, showing a progress dialog through MainViewInterface
 * while the request runs. getRefreshToken builds the call, stores it in the call field so
 * cancelCall can reach it, and enqueues it. Both callbacks hide the dialog first and then report
 * only if the call was not cancelled. A successful response with a body, status "success" and
 * non-null data goes to onRefreshTokenSuccess, with refreshOnly and method passed through
 * unchanged. Every other outcome becomes an onError message.
 */
package tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapicall;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tarot.fortuneteller.reading.services.ApiInterface;
import tarot.fortuneteller.reading.services.MainViewInterface;
import tarot.fortuneteller.reading.services.RetrofitClient;
import tarot.fortuneteller.reading.services.refreshtokenapi.RefreshTokenApiResponseInterface;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean.RefreshTokenApiResponseApiBean;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean.RefreshTokenRequestBean;

public class RefreshTokenApiCall {

    /**
     * Holds only the latest request, so a second getRefreshToken overwrites it and cancelCall then
     * reaches only the newer call.
     */
    private Call<RefreshTokenApiResponseApiBean> call;
    private RefreshTokenApiResponseInterface mApiBaseResponseInterface;
    private MainViewInterface mMainViewInterface;

    public RefreshTokenApiCall(RefreshTokenApiResponseInterface mApiBaseResponseInterface, MainViewInterface mMainViewInterface) {
        this.mApiBaseResponseInterface = mApiBaseResponseInterface;
        this.mMainViewInterface = mMainViewInterface;
    }

    public void getRefreshToken(RefreshTokenRequestBean refreshTokenRequestBean, boolean refreshOnly, String method) {

        call = RetrofitClient.getRetrofitClient().create(ApiInterface.class).getRefreshToken(RetrofitClient.getAppHeader(), refreshTokenRequestBean);
        // The dialog is shown before enqueueing, and both callback paths hide it.
        mMainViewInterface.showDialog();

        call.enqueue(new Callback<RefreshTokenApiResponseApiBean>() {
            @Override
            public void onResponse(Call<RefreshTokenApiResponseApiBean> call,
                                   Response<RefreshTokenApiResponseApiBean> response) {
                // Hidden before the cancel check, so the dialog is dismissed even for a cancelled
                // call whose result is then dropped.
                mMainViewInterface.hideDialog();
                if (!call.isCanceled()) {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        // Status is compared case-insensitively, so "Success" or "SUCCESS" also
                        // counts as success.
                        if (response.body().getStatus().equalsIgnoreCase("success") && response.body().getData() != null) {
                            mApiBaseResponseInterface.onRefreshTokenSuccess(response.body().getData(), refreshOnly, method);
                        } else {
                            // The server's message is forwarded when present; otherwise the
                            // generic text Fail is sent.
                            if (response.body().getMessage() != null) {
                                mApiBaseResponseInterface.onError(response.body().getMessage());
                            } else {
                                mApiBaseResponseInterface.onError("Fail");
                            }
                        }
                    } else {
                        // Reached for HTTP codes outside 200-299 or an empty body; for example, a
                        // 500 reply yields onError("Fail").
                        mApiBaseResponseInterface.onError("Fail");
                    }
                }
            }

            @Override
            public void onFailure(Call<RefreshTokenApiResponseApiBean> call, Throwable e) {
                mMainViewInterface.hideDialog();

                // Each failure is logged to Crashlytics with the API name before the cancel check,
                // so cancelled calls are recorded too.
                FirebaseCrashlytics.getInstance().setCustomKey("api_name", "refresh_token");
                FirebaseCrashlytics.getInstance().recordException(e);
                if (!call.isCanceled()) {
                    // Timeouts, unknown hosts and other socket errors all map to the same
                    // slow-connection message, and any other Throwable gets the generic one.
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
     * Does nothing if no request has been made; after cancelling, both callbacks skip the
     * listener.
     */
    public void cancelCall() {
        if (call != null) {
            call.cancel();
        }
    }

}
