/*
 * Runs the alarm reminder update request through Retrofit and reports each outcome to the
 * listener, while the view shows a progress dialog. updateAlarmReminderService builds the request
 * and starts it asynchronously. The request is kept in a field so cancelCall can stop it. After a
 * cancel, the dialog is still hidden but the listener hears nothing.
 */
package tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapicall;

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
import tarot.fortuneteller.reading.services.updatealarmreminderapi.UpdateAlarmReminderApiInterface;
import tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapiresponsebean.UpdateAlarmNotificationRequestBean;
import tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapiresponsebean.UpdateAlarmReminderApiMainResponseBean;

public class UpdateAlarmReminderApiCall {
    private UpdateAlarmReminderApiInterface mApiBaseResponseInterface;
    private MainViewInterface mMainViewInterface;
    /**
     * Holds only the most recently started request, because each service call overwrites it;
     * cancelCall can stop only that one.
     */
    private Call<UpdateAlarmReminderApiMainResponseBean> call;

    public UpdateAlarmReminderApiCall(UpdateAlarmReminderApiInterface mApiBaseResponseInterface, MainViewInterface mMainViewInterface) {
        this.mApiBaseResponseInterface = mApiBaseResponseInterface;
        this.mMainViewInterface = mMainViewInterface;
    }

    public void updateAlarmReminderService(UpdateAlarmNotificationRequestBean updateAlarmNotificationRequestBean) {
        call = RetrofitClient.getRetrofitClient().create(ApiInterface.class).
                setUpdateAlarmReminder(RetrofitClient.getAppHeader(), updateAlarmNotificationRequestBean);
        // Shown before enqueueing; both callbacks hide it as their first step, so it is dismissed
        // whichever callback runs.
        mMainViewInterface.showDialog();
        call.enqueue(new Callback<UpdateAlarmReminderApiMainResponseBean>() {
            @Override
            public void onResponse(Call<UpdateAlarmReminderApiMainResponseBean> call, Response<UpdateAlarmReminderApiMainResponseBean> response) {
                mMainViewInterface.hideDialog();
                // A canceled request still reaches a callback, and this check keeps it from
                // producing any listener call.
                if (!call.isCanceled()) {
                    if (response != null) {
                        if (response.isSuccessful() && response.body() != null) {
                            // The status must equal success in any letter case (for example
                            // SUCCESS) and the data must be non-null; the listener then gets only
                            // the inner data bean.
                            if (response.body().getStatus().equalsIgnoreCase("success") && response.body().getData() != null) {

                                mApiBaseResponseInterface.onUpdateAlarmReminderSuccess(response.body().getData());
                            } else {
                                // HTTP success with another status or with null data passes the
                                // server's own message.
                                mApiBaseResponseInterface.onError(response.body().getMessage());
                            }
                        } else {
                            // A non-2xx code or an empty body yields the fixed text Fail.
                            mApiBaseResponseInterface.onError("Fail");
                        }
                    } else {
                        mApiBaseResponseInterface.onError("Fail");
                    }
                }

            }

            @Override
            public void onFailure(Call<UpdateAlarmReminderApiMainResponseBean> call, Throwable t) {
                mMainViewInterface.hideDialog();
                // These logging steps run before the cancel check, so canceled requests are
                // recorded in Crashlytics too.
                FirebaseCrashlytics.getInstance().setCustomKey("api_name", "updateAlarmReminder");
                FirebaseCrashlytics.getInstance().recordException(t);
                if (!call.isCanceled()) {
                    // Timeouts, unknown hosts and socket errors share one slow-connection message;
                    // any other throwable gets the generic message.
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
     * Does nothing if no request has started yet.
     */
    public void cancelCall() {
        if (call != null) {
            call.cancel();
        }
    }
}
