/*
 * Sends the force-update check to the server through Retrofit and reports the outcome to a
 * ForceUpdateApiInterface listener, while a MainViewInterface shows a progress dialog.
 * getForceUpdateApiCall builds the call, shows the dialog and enqueues the call. The Retrofit
 * callback hides the dialog whenever the call completes, then passes either the response data or
 * an error text to the listener. cancelCall stops the last enqueued call, after which neither
 * callback notifies the listener.
 */
package tarot.fortuneteller.reading.services.forceupdateapi.forceupdateapicall;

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
import tarot.fortuneteller.reading.services.forceupdateapi.ForceUpdateApiInterface;
import tarot.fortuneteller.reading.services.forceupdateapi.forceupdateapiresponsebean.ForceUpdateMainApiResponseApiBean;
import tarot.fortuneteller.reading.services.forceupdateapi.forceupdateapiresponsebean.ForceUpdateRequestBean;

public class ForceUpdateApiCall {

    /**
     * Holds only the most recent request; each getForceUpdateApiCall replaces it, so cancelCall
     * cannot reach earlier ones.
     */
    private Call<ForceUpdateMainApiResponseApiBean> call;
    private ForceUpdateApiInterface mForceUpdateApiInterface;
    private MainViewInterface mMainViewInterface;

    public ForceUpdateApiCall(ForceUpdateApiInterface ForceUpdateApiInterface, MainViewInterface mainViewInterface) {
        mForceUpdateApiInterface = ForceUpdateApiInterface;
        mMainViewInterface = mainViewInterface;
    }

    public void getForceUpdateApiCall(ForceUpdateRequestBean forceUpdateRequestBean) {
        ApiInterface apiService = RetrofitClient.getRetrofitClient().create(ApiInterface.class);
        call = apiService.getForceUpdateResult(RetrofitClient.getAppHeader(),forceUpdateRequestBean);
        // The dialog is shown before enqueueing and hidden first in both callbacks, so it closes
        // even when the call was cancelled.
        mMainViewInterface.showDialog();
        call.enqueue(new Callback<ForceUpdateMainApiResponseApiBean>() {
            @Override
            public void onResponse(Call<ForceUpdateMainApiResponseApiBean> call, Response<ForceUpdateMainApiResponseApiBean> response) {
                mMainViewInterface.hideDialog();
                // A cancelled call is dropped without notifying the listener, since its owner has
                // abandoned the request.
                if (!call.isCanceled()) {
                    // A body whose data is null fails this check, so it yields the generic "Fail"
                    // rather than the server's message.
                    if (response != null && response.isSuccessful() && response.body()!=null && response.body().getData()!=null) {
                        if (response.body().getStatus().equalsIgnoreCase("success") && response.body().getData() != null) {
                            mForceUpdateApiInterface.onForceUpdateSuccess(response.body().getData());
                        }
                        else {
                            // Reached when the status is anything other than "success", ignoring
                            // case; the server's own message is forwarded.
                            mForceUpdateApiInterface.onError(response.body().getMessage());
                        }
                    } else {
                        // Covers unsuccessful HTTP codes, a missing body and missing data alike.
                        mForceUpdateApiInterface.onError("Fail");
                    }
                }
            }

            @Override
            public void onFailure(Call<ForceUpdateMainApiResponseApiBean> call, Throwable t) {
                mMainViewInterface.hideDialog();
                // The key is set before recordException so the report names the failing API; this
                // runs for cancelled calls too, because Retrofit reports a cancellation through
                // onFailure.
                FirebaseCrashlytics.getInstance().setCustomKey("api_name", "force_update");
                FirebaseCrashlytics.getInstance().recordException(t);
                if (!call.isCanceled()) {
                    // Timeout, unknown host and other socket errors all map to the same
                    // slow-connection text; any other throwable gets the generic message.
                    if (t instanceof SocketTimeoutException) {
                        mForceUpdateApiInterface.onError("Internet connection is slow please try again.");
                    } else if (t instanceof UnknownHostException) {
                        mForceUpdateApiInterface.onError("Internet connection is slow please try again.");
                    } else if (t instanceof SocketException) {
                        mForceUpdateApiInterface.onError("Internet connection is slow please try again.");
                    } else {
                        mForceUpdateApiInterface.onError("Something went wrong please try after some time.");
                    }
                }
            }
        });
    }

    /**
     * Does nothing before the first request, while call is still null.
     */
    public void cancelCall() {
        if (call != null) {
            call.cancel();
        }
    }
}
