/*
 * Posts an app registration request through Retrofit, using a header and body supplied by the
 * caller. It brackets the request with showDialog and hideDialog on the view listener. The outcome
 * goes to the registration listener, together with the caller's type string, which is echoed back
 * untouched. The call is kept in a field so cancelCall can stop it, and the callbacks skip the
 * listener once it is cancelled.
 */
package tarot.fortuneteller.reading.services.appregistrationapi.appregistrationapicall;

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
import tarot.fortuneteller.reading.services.appregistrationapi.AppRegistrationApiInterface;
import tarot.fortuneteller.reading.services.appregistrationapi.appregistrationapiresponseBean.AppRegistrationApiRequestBean;
import tarot.fortuneteller.reading.services.appregistrationapi.appregistrationapiresponseBean.AppRegistrationApiResponseBean;

public class AppRegistrationApiCall {
    private AppRegistrationApiInterface mApiBaseResponseInterface;
    private MainViewInterface mMainViewInterface;
    /**
     * Only the latest request is kept; a second appRegistrationService call replaces it before
     * cancelCall can reach the first.
     */
    private Call<AppRegistrationApiResponseBean> call;

    public AppRegistrationApiCall(AppRegistrationApiInterface mApiBaseResponseInterface, MainViewInterface mMainViewInterface) {
        this.mApiBaseResponseInterface = mApiBaseResponseInterface;
        this.mMainViewInterface = mMainViewInterface;
    }

    public void appRegistrationService(String header, AppRegistrationApiRequestBean mAppRegistrationApiRequestBean, String type) {
        ApiInterface apiInterface = RetrofitClient.getRetrofitClient().create(ApiInterface.class);
        // Unlike the alarm setting call, the header comes from the caller rather than from
        // RetrofitClient.
        call = apiInterface.setAppRegistration(header, mAppRegistrationApiRequestBean);
        mMainViewInterface.showDialog();
        call.enqueue(new Callback<AppRegistrationApiResponseBean>() {
            @Override
            public void onResponse(
                    Call<AppRegistrationApiResponseBean> call,
                    Response<AppRegistrationApiResponseBean> response
            ) {
                mMainViewInterface.hideDialog();
                // hideDialog runs first so a cancelled request still clears the dialog even though
                // the listener is skipped.
                if (!call.isCanceled()) {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        // The request succeeds only when the status matches "success" ignoring
                        // case and data is non-null. For example, "Success" with data passes the
                        // body and type on, while "failed" sends the server message to onError.
                        if (!response.body().getStatus().equalsIgnoreCase("success") || response.body().getData() == null) {

                            mApiBaseResponseInterface.onError(response.body().getMessage());
                        } else {
                            mApiBaseResponseInterface.onAppRegistrationInterface(response.body(),type);
                        }
                    } else {
                        // HTTP errors or an empty body report the fixed text "Fail".
                        mApiBaseResponseInterface.onError("Fail");
                    }
                }
            }

            @Override
            public void onFailure(Call<AppRegistrationApiResponseBean> call, Throwable t) {
                mMainViewInterface.hideDialog();
                // Failures are recorded in Crashlytics under this API's name before the cancel
                // check, so cancellations are logged as well.
                FirebaseCrashlytics.getInstance().setCustomKey("api_name", "app_registration");
                FirebaseCrashlytics.getInstance().recordException(t);
                if (!call.isCanceled()) {
                    // The three network exception types share the slow-connection message;
                    // anything else gets the generic retry-later text.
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
