/*
 * Background WorkManager task that builds an FCM key update request and passes it to the update
 * API call. The request holds the "DeviceId" input value, the app id, the fixed device type
 * "Android" and the FCM token stored in preferences. The worker returns success once that call
 * returns, so the request's outcome never makes WorkManager retry it.
 */
package tarot.fortuneteller.reading.java.alarmtimer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import tarot.fortuneteller.reading.services.updatefcmkeyapi.updatefcmkeyapicall.UpdateFcmKeyApiCall;
import tarot.fortuneteller.reading.services.updatefcmkeyapi.updatefcmkeyapiresponsebean.UpdateFcmKeyApiRequestBean;
import tarot.fortuneteller.reading.utils.CommUtil;
import tarot.fortuneteller.reading.utils.StatusPreference;

public class RegisterFcmIdWorker extends Worker {
    private Context mContext;
    private UpdateFcmKeyApiCall mUpdateFcmKeyApiCall = new UpdateFcmKeyApiCall();
    public RegisterFcmIdWorker(
            @NonNull Context appContext,
            @NonNull WorkerParameters params) {
        super(appContext, params);
        mContext = appContext;
    }

    @NonNull
    @Override
    public Result doWork() {
        Data inputData = getInputData();
        // getString returns null if the enqueuer supplied no "DeviceId", and that null goes into
        // the request as it is.
        String id = inputData.getString("DeviceId");
        UpdateFcmKeyApiRequestBean requestBean = new UpdateFcmKeyApiRequestBean(id, CommUtil.APP_ID, "Android", StatusPreference.getFcmToken(mContext));
        mUpdateFcmKeyApiCall.updateFcmIdService(requestBean);
        return Result.success();
    }
}
