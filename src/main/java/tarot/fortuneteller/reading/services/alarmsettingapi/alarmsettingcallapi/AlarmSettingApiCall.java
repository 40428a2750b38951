/*
 * Sends one alarm setting update through Retrofit and sends the outcome to two listeners. The view
 * listener gets showDialog before the request and hideDialog in either callback. The alarm
 * listener gets either the response body or an error text. The pending call is kept so cancelCall
 * can stop it; after a cancel, the dialog is still hidden but the alarm listener hears nothing.
 */
package tarot.fortuneteller.reading.services.alarmsettingapi.alarmsettingcallapi;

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
import tarot.fortuneteller.reading.services.alarmsettingapi.AlarmSettingApiInterface;
import tarot.fortuneteller.reading.services.alarmsettingapi.alarmsettingapiresponsebean.AlarmSettingApiResponseApiBean;

public class AlarmSettingApiCall {
    private AlarmSettingApiInterface mAlarmSettingApiInterface;
    private MainViewInterface mMainViewInterface;
    /**
     * Holds only the latest request, because each setAlarmSetting call overwrites it, so
     * cancelCall stops only the newest one.
     */
    private Call<ApiBaseResponse<AlarmSettingApiResponseApiBean>> call;

    public AlarmSettingApiCall(AlarmSettingApiInterface mAlarmSettingApiInterface, MainViewInterface mMainViewInterface) {
        this.mAlarmSettingApiInterface = mAlarmSettingApiInterface;
        this.mMainViewInterface = mMainViewInterface;
    }

    public void setAlarmSetting(String deviceId, int alarmType, int horoScope, int status) {
        ApiInterface apiInterface = RetrofitClient.getRetrofitClient().create(ApiInterface.class);
        call = apiInterface.setAlarmSetting(RetrofitClient.getAppHeader(), deviceId, alarmType, horoScope, status);
        // The dialog is shown before enqueueing, and every path through both callbacks hides it.
        mMainViewInterface.showDialog();
        call.enqueue(new Callback<ApiBaseResponse<AlarmSettingApiResponseApiBean>>() {
            @Override
            public void onResponse(
                    Call<ApiBaseResponse<AlarmSettingApiResponseApiBean>> call,
                    Response<ApiBaseResponse<AlarmSettingApiResponseApiBean>> response
            ) {
                mMainViewInterface.hideDialog();
                // Cancelled calls still reach this callback; this check keeps the listener silent
                // for a request that cancelCall stopped.
                if (!call.isCanceled()) {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        // Needs status "success" in any letter case plus non-null data. For
                        // example, "SUCCESS" with data calls onAlarmSettingUpdate, while "success"
                        // with null data sends the server's message to onError.
                        if (!response.body().getStatus().equalsIgnoreCase("success") || response.body().getData() == null) {

                            mAlarmSettingApiInterface.onError(response.body().getMessage());
                        } else {
                            mAlarmSettingApiInterface.onAlarmSettingUpdate(response.body());
                        }
                    } else {
                        // A non-2xx reply or an empty body ends here with the fixed text "Fail".
                        mAlarmSettingApiInterface.onError("Fail");
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiBaseResponse<AlarmSettingApiResponseApiBean>> call, Throwable t) {
                mMainViewInterface.hideDialog();
                FirebaseCrashlytics.getInstance().setCustomKey("api_name", "alarm_setting");
                // Logging runs before the cancel check, so cancelled calls are recorded in
                // Crashlytics too, tagged with this API's name.
                FirebaseCrashlytics.getInstance().recordException(t);
                if (!call.isCanceled()) {
                    // Timeouts, unresolved hosts and socket errors all give the same
                    // slow-connection text; any other throwable gets the generic message.
                    if (t instanceof SocketTimeoutException) {
                        mAlarmSettingApiInterface.onError("Internet connection is slow please try again.");
                    } else if (t instanceof UnknownHostException) {
                        mAlarmSettingApiInterface.onError("Internet connection is slow please try again.");
                    } else if (t instanceof SocketException) {
                        mAlarmSettingApiInterface.onError("Internet connection is slow please try again.");
                    } else {
                        mAlarmSettingApiInterface.onError("Something went wrong please try after some time.");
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
