/*
 * Requests one horoscope prediction for a zodiac sign, category and frequency over Retrofit and
 * passes the outcome to two listeners. The view listener gets showDialog before the request and
 * hideDialog when it ends. The result listener gets either the parsed body or an error message.
 * The call in flight is kept in a field so that cancelCall can cancel it; once it is cancelled,
 * neither success nor error reaches the result listener, though the dialog is still hidden and
 * failures are still sent to Crashlytics.
 */
package tarot.fortuneteller.reading.services.dailyhoroscopeapi.dailyhoroscopeapicall;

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
import tarot.fortuneteller.reading.services.dailyhoroscopeapi.DailyHoroscopeApiInterface;
import tarot.fortuneteller.reading.services.dailyhoroscopeapi.dailyhoroscopeapiresponsebean.DailyHoroscopeModelResponseBean;

public class DailyHoroscopeApiCall {

    private DailyHoroscopeApiInterface mApiBaseResponseInterface;
    /**
     * Holds only the latest request: calling getDailyHoroscopeService again replaces it, so
     * cancelCall then reaches only the newest one.
     */
    private Call<ApiBaseResponse<DailyHoroscopeModelResponseBean>> call;
    private MainViewInterface mMainViewInterface;

    public DailyHoroscopeApiCall(DailyHoroscopeApiInterface mApiBaseResponseInterface, MainViewInterface mMainViewInterface) {
        this.mApiBaseResponseInterface = mApiBaseResponseInterface;
        this.mMainViewInterface = mMainViewInterface;
    }

    /**
     * Builds a fresh ApiInterface from the shared Retrofit client on every call and sends the app
     * header with the three ids; the result arrives later in the callback below, after this method
     * has returned.
     */
    public void getDailyHoroscopeService(String zodiacSignId, int categoryId, int frequencyId) {
        final ApiInterface apiService = RetrofitClient.getRetrofitClient().create(ApiInterface.class);
        call = apiService.getDailyHoroscope(RetrofitClient.getAppHeader(), zodiacSignId, categoryId, frequencyId);
        // Shown before enqueue so that both callbacks, which hide it, always come after it.
        mMainViewInterface.showDialog();
        call.enqueue(new Callback<ApiBaseResponse<DailyHoroscopeModelResponseBean>>() {
            @Override
            public void onResponse(Call<ApiBaseResponse<DailyHoroscopeModelResponseBean>> call, Response<ApiBaseResponse<DailyHoroscopeModelResponseBean>> response) {
                mMainViewInterface.hideDialog();
                if (!call.isCanceled()) {
                    // An HTTP error code or an empty body ends as the fixed message Fail. A body
                    // whose status is not success (compared ignoring case, so SUCCESS also
                    // passes), or that has null data, passes on the server's own message.
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("success") && response.body().getData() != null) {
                            mApiBaseResponseInterface.onDailyHoroscopeValueSuccess(response.body());
                        } else {
                            mApiBaseResponseInterface.onError(response.body().getMessage());
                        }
                    } else {
                        mApiBaseResponseInterface.onError("Fail");
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiBaseResponse<DailyHoroscopeModelResponseBean>> call, Throwable t) {
                mMainViewInterface.hideDialog();
                // The api_name key is set before recording so that the logged exception is tagged
                // with this endpoint; this runs for cancelled calls too.
                FirebaseCrashlytics.getInstance().setCustomKey("api_name", "getDailyHoroscope");
                FirebaseCrashlytics.getInstance().recordException(t);
                if (!call.isCanceled()) {
                    // Timeouts, unresolved hosts and other socket errors all map to the same
                    // slow-connection text; any other throwable gets the generic message.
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
     * Does nothing before the first request, because call is still null; after cancel, both
     * callbacks skip the result listener.
     */
    public void cancelCall() {
        if (call != null) {
            call.cancel();
        }
    }
}
