/*
 * Sends this device's registration details to the server through updateFcmKeyData as an
 * asynchronous request, and reports nothing back to the caller. A reply of any kind ends with no
 * further action. A transport failure is only logged to Crashlytics, tagged with the api name. The
 * last enqueued call is kept so that cancelCall can stop it.
 */
package tarot.fortuneteller.reading.services.updatefcmkeyapi.updatefcmkeyapicall;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tarot.fortuneteller.reading.services.ApiInterface;
import tarot.fortuneteller.reading.services.RetrofitClient;
import tarot.fortuneteller.reading.services.updatefcmkeyapi.updatefcmkeyapiresponsebean.FcmApiBaseResponse;
import tarot.fortuneteller.reading.services.updatefcmkeyapi.updatefcmkeyapiresponsebean.UpdateFcmKeyApiRequestBean;

public class UpdateFcmKeyApiCall {
    /**
     * Holds only the most recent call, so a second updateFcmIdService replaces it and cancelCall
     * then reaches only the newer request.
     */
    private Call<FcmApiBaseResponse> call;

    public void updateFcmIdService(final UpdateFcmKeyApiRequestBean updateFcmKeyApiRequestBean) {

        call = RetrofitClient.getRetrofitClient().create(ApiInterface.class).
                updateFcmKeyData(RetrofitClient.getAppHeader(), updateFcmKeyApiRequestBean);
        call.enqueue(new Callback<FcmApiBaseResponse>() {
            @Override
            public void onResponse(Call<FcmApiBaseResponse> call, Response<FcmApiBaseResponse> response) {
            }

            @Override
            public void onFailure(Call<FcmApiBaseResponse> call, Throwable throwable) {
                FirebaseCrashlytics mCrashlytics =  FirebaseCrashlytics.getInstance();
                mCrashlytics.setCustomKey("api_name",  "update_fcm_key");
                mCrashlytics.recordException(throwable);

            }
        });
    }

     public void cancelCall() {
        if (call != null)
            call.cancel();
     }

}
