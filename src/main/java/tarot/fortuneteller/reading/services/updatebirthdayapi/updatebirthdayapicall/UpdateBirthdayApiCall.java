/*
 * Sends the zodiac id as a birthday update through Retrofit and turns the outcome into one
 * listener call, while the view shows a progress dialog. Unlike the alarm call, success hands the
 * listener the full ApiBaseResponse envelope rather than only its data. The started request is
 * stored so cancelCall can abort it. A canceled request hides the dialog and reports nothing.
 */
package tarot.fortuneteller.reading.services.updatebirthdayapi.updatebirthdayapicall;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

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
import tarot.fortuneteller.reading.services.updatebirthdayapi.UpdateBirthdayApiInterface;
import tarot.fortuneteller.reading.services.updatebirthdayapi.updatebirthdayapiresponsebean.ZodiacApiResponseModelBean;

public class UpdateBirthdayApiCall {
    private UpdateBirthdayApiInterface mApiBaseResponseInterface;
    private MainViewInterface mMainViewInterface;
    /**
     * Replaced on every updateBirthdayService call, so only the latest request can be canceled.
     */
    private Call<ApiBaseResponse<ZodiacApiResponseModelBean>> call;

    public UpdateBirthdayApiCall(UpdateBirthdayApiInterface mApiBaseResponseInterface, MainViewInterface mMainViewInterface) {
        this.mApiBaseResponseInterface = mApiBaseResponseInterface;
        this.mMainViewInterface = mMainViewInterface;
    }

    /**
     * Enqueues the request and returns at once; the result arrives later in one of the two
     * callbacks.
     */
    public void updateBirthdayService(String zodiacId) {
        call = RetrofitClient.getRetrofitClient().create(ApiInterface.class).
                updateBirthday(RetrofitClient.getAppHeader(), zodiacId);
        mMainViewInterface.showDialog();
        call.enqueue(new Callback<ApiBaseResponse<ZodiacApiResponseModelBean>>() {
            @Override
            public void onResponse(Call<ApiBaseResponse<ZodiacApiResponseModelBean>> call, Response<ApiBaseResponse<ZodiacApiResponseModelBean>> response) {
                // Hidden before the cancel check, so the dialog closes even for canceled requests.
                mMainViewInterface.hideDialog();
                if (!call.isCanceled()) {
                    if (response != null) {
                        if (response.isSuccessful() && response.body() != null) {
                            // Needs a status matching success case-insensitively and non-null
                            // data; for example status Success with null data goes to the else
                            // branch.
                            if (response.body().getStatus().equalsIgnoreCase("success") && response.body().getData() != null) {
                                mApiBaseResponseInterface.onUpdateBirthdaySuccess(response.body());
                            } else {
                                // Forwards the server message when the HTTP exchange succeeded but
                                // the status or data check failed.
                                mApiBaseResponseInterface.onError(response.body().getMessage());
                            }
                        } else {
                            mApiBaseResponseInterface.onError("Fail");
                        }
                    } else {
                        // A non-2xx code or missing body gets the fixed text Fail.
                        mApiBaseResponseInterface.onError("Fail");
                    }
                }

            }

            @Override
            public void onFailure(Call<ApiBaseResponse<ZodiacApiResponseModelBean>> call, Throwable t) {
                mMainViewInterface.hideDialog();
                // Tags the failure with this key before recording it, and does so even when the
                // request was canceled.
                FirebaseCrashlytics.getInstance().setCustomKey("api_name", "update_birthday");
                FirebaseCrashlytics.getInstance().recordException(t);
                if (!call.isCanceled()) {
                    // Three network exception types share the slow-connection text; everything
                    // else gets the generic text.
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
     * Has no effect when no request has been started.
     */
    public void cancelCall() {
        if (call != null) {
            call.cancel();
        }
    }
}
