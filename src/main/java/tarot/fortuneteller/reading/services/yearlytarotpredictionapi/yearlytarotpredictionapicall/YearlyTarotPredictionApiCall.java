/*
 * Fetches yearly tarot predictions for a category and language through getYearlyTarotResult and
 * hands the result to a YearlyTarotPredictionInterface listener. Unlike the push notification
 * call, it shows no dialog, and on success it passes only the data part of the body. Server
 * messages are forwarded when present, with Fail as the fallback. Transport failures are logged to
 * Crashlytics and mapped to one of two fixed messages. Callbacks for a call cancelled through
 * cancelCall are dropped.
 */
package tarot.fortuneteller.reading.services.yearlytarotpredictionapi.yearlytarotpredictionapicall;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tarot.fortuneteller.reading.services.ApiInterface;
import tarot.fortuneteller.reading.services.RetrofitClient;
import tarot.fortuneteller.reading.services.yearlytarotpredictionapi.YearlyTarotPredictionInterface;
import tarot.fortuneteller.reading.services.yearlytarotpredictionapi.yearlytarotpredictionapiresponsebean.YearlyTarotMainApiResponseBean;

public class YearlyTarotPredictionApiCall {
    private Call<YearlyTarotMainApiResponseBean> call;
    private YearlyTarotPredictionInterface mApiBaseResponseInterface;

    public YearlyTarotPredictionApiCall(YearlyTarotPredictionInterface mApiBaseResponseInterface) {
        this.mApiBaseResponseInterface = mApiBaseResponseInterface;
    }

    public void getYearlyTarotPredictionService(int catId, int langId) {

        // Each call builds a new service proxy from the shared Retrofit client; catId and langId
        // go in as the last two arguments.
        call = RetrofitClient.getRetrofitClient().create(ApiInterface.class).
                getYearlyTarotResult(RetrofitClient.getAppHeader(), null, catId, langId);
        call.enqueue(new Callback<YearlyTarotMainApiResponseBean>() {
            @Override
            public void onResponse(Call<YearlyTarotMainApiResponseBean> call, Response<YearlyTarotMainApiResponseBean> response) {
                // Retrofit can still deliver a callback after cancel, so this check keeps the
                // results of a cancelled request from reaching the listener.
                if (!call.isCanceled()) {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("success") && response.body().getData() != null) {
                            mApiBaseResponseInterface.onYearlyTarotPredictionSuccess(response.body().getData());

                        } else if (response.body().getMessage() != null) {
                            mApiBaseResponseInterface.onError(response.body().getMessage());
                        } else {
                            mApiBaseResponseInterface.onError("Fail");
                        }
                    } else {
                        mApiBaseResponseInterface.onError("Fail");
                    }
                }
            }

            @Override
            public void onFailure(Call<YearlyTarotMainApiResponseBean> call, Throwable t) {
                FirebaseCrashlytics mCrashlytics =  FirebaseCrashlytics.getInstance();
                mCrashlytics.setCustomKey("api_name",  "getYearlyTarotPredictionService");
                mCrashlytics.recordException(t);
                if (!call.isCanceled()) {
                    // A timeout, unknown host or socket error yields the slow-connection text;
                    // every other throwable yields the generic text.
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
