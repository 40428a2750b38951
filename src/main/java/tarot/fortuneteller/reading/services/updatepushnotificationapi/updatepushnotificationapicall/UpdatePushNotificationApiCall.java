/*
 * Sends the push notification settings to the server with updatePushNotification and reports the
 * outcome to a listener. A progress dialog is shown through MainViewInterface before the request
 * is enqueued and is hidden in both Retrofit callbacks. A successful reply whose status reads
 * success and that carries data goes to onUpdatePushNotificationSuccess. Every other reply or
 * failure goes to onError with a message. When a call was cancelled through cancelCall, its
 * results are dropped after the dialog is hidden.
 */
package tarot.fortuneteller.reading.services.updatepushnotificationapi.updatepushnotificationapicall;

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
import tarot.fortuneteller.reading.services.updatepushnotificationapi.UpdatePushNotificationApiInterface;
import tarot.fortuneteller.reading.services.updatepushnotificationapi.updatepushnotificationapiresponsebean.UpdatePushNotificationApiMainResponseBean;
import tarot.fortuneteller.reading.services.updatepushnotificationapi.updatepushnotificationapiresponsebean.UpdatePushNotificationRequestBean;

public class UpdatePushNotificationApiCall {
    private Call<UpdatePushNotificationApiMainResponseBean> call;
    private UpdatePushNotificationApiInterface mApiBaseResponseInterface;
    private MainViewInterface mMainViewInterface;

    public UpdatePushNotificationApiCall(UpdatePushNotificationApiInterface mApiBaseResponseInterface, MainViewInterface mMainViewInterface) {
        this.mApiBaseResponseInterface = mApiBaseResponseInterface;
        this.mMainViewInterface = mMainViewInterface;
    }

    public void updatePushNotificationService(final UpdatePushNotificationRequestBean updatePushNotificationRequestBean) {

        call = RetrofitClient.getRetrofitClient().create(ApiInterface.class).
                updatePushNotification(RetrofitClient.getAppHeader(), updatePushNotificationRequestBean);
        // The dialog is shown before enqueue so it is up before any callback can run; each
        // callback hides it first, so it also closes for a cancelled call.
        mMainViewInterface.showDialog();
        call.enqueue(new Callback<UpdatePushNotificationApiMainResponseBean>() {
            @Override
            public void onResponse(Call<UpdatePushNotificationApiMainResponseBean> call, Response<UpdatePushNotificationApiMainResponseBean> response) {
                mMainViewInterface.hideDialog();
                if (!call.isCanceled()) {
                    // isSuccessful is true only for HTTP 2xx, so a 404 or 500, or a 2xx with an
                    // empty body, falls through to the generic Fail message.
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        // Status is compared ignoring case, so SUCCESS or Success also pass; a
                        // success status without data is treated as an error and the server's
                        // message is forwarded.
                        if (response.body().getStatus().equalsIgnoreCase("success") && response.body().getData() != null) {
                            mApiBaseResponseInterface.onUpdatePushNotificationSuccess(response.body());

                        } else {
                            mApiBaseResponseInterface.onError(response.body().getMessage());
                        }
                    } else {
                        mApiBaseResponseInterface.onError("Fail");
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdatePushNotificationApiMainResponseBean> call, Throwable t) {
                mMainViewInterface.hideDialog();
                // This is logged before the cancel check, so a call stopped by cancelCall is also
                // recorded.
                FirebaseCrashlytics mCrashlytics =  FirebaseCrashlytics.getInstance();
                mCrashlytics.setCustomKey("api_name",  "updatePushNotification");
                mCrashlytics.recordException(t);
                if (!call.isCanceled()) {
                    // Timeouts, unknown hosts and socket errors, which include refused
                    // connections, all map to the same slow-connection text; any other throwable
                    // gets the generic message.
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
