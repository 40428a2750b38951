/*
 * Requests the monthly tarot reading for a language, sun sign, month and year through Retrofit
 * asynchronously, and reports at most one result to the listener. The call is stored so cancelCall
 * can stop it. Both callbacks return silently once it is cancelled. On success the listener gets
 * the data unwrapped from the envelope, and failures are always logged to Crashlytics first.
 */
package tarot.fortuneteller.reading.services.monthlytarotapi.monthlytarotapicall;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tarot.fortuneteller.reading.services.ApiInterface;
import tarot.fortuneteller.reading.services.RetrofitClient;
import tarot.fortuneteller.reading.services.monthlytarotapi.MonthlyTarotApiInterface;
import tarot.fortuneteller.reading.services.monthlytarotapi.monthlytarotapiresponsebean.MonthlyTarotApiResponseBean;

public class MonthlyTarotApiCall {

	private MonthlyTarotApiInterface mApiBaseResponseInterface;
	/**
	 * Holds only the most recent request; calling getMonthlyTarotService again replaces it, so
	 * cancelCall stops only the newer call.
	 */
	private Call<MonthlyTarotApiResponseBean> call;


	public MonthlyTarotApiCall(MonthlyTarotApiInterface mApiBaseResponseInterface) {
		this.mApiBaseResponseInterface = mApiBaseResponseInterface;
	}


	public void getMonthlyTarotService(String languageId, String sunSign, int month, int year) {
		ApiInterface apiService = RetrofitClient.getRetrofitClient().create(ApiInterface.class);
		// Unlike the love-card request, no app header is passed here; the four arguments go
		// straight to the endpoint.
		call = apiService.getMonthlyTarotResult(languageId, sunSign,  month, year);
		call.enqueue(new Callback<MonthlyTarotApiResponseBean>() {
			@Override
			public void onResponse(Call<MonthlyTarotApiResponseBean> call, Response<MonthlyTarotApiResponseBean> response) {
				// A cancelled call produces no callback, so a screen that cancelled on leaving is
				// not notified afterwards.
				if (!call.isCanceled()) {
					if (response != null && response.isSuccessful() && response.body()!=null) {
						// Success needs a 2xx reply, a body, a status equal to "success" ignoring
						// case, and non-null data; otherwise the server's message is forwarded.
						if (response.body().getStatus().equalsIgnoreCase("success")
								&& response.body().getData()!=null) {
							// Only getData() is handed over, so the listener never sees the status
							// or message fields.
							mApiBaseResponseInterface.onMonthlyTarotSuccess(response.body().getData());
						} else {
							mApiBaseResponseInterface.onError(response.body().getMessage());
						}
					} else {
						// Non-2xx replies and empty bodies get the fixed text "Fail" rather than a
						// server message.
						mApiBaseResponseInterface.onError("Fail");
					}
				}
			}

			@Override
			public void onFailure(Call<MonthlyTarotApiResponseBean> call, Throwable t) {
				// Tags the report with this method's name so Crashlytics entries can be told apart
				// from the love-card request.
				FirebaseCrashlytics.getInstance().setCustomKey("api_name", "getMonthlyTarotService");
				FirebaseCrashlytics.getInstance().recordException(t);
				if (!call.isCanceled()) {
					// Timeouts, unknown hosts and socket errors share one slow-connection message;
					// every other throwable gets the generic text.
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
	 * Does nothing when no request was ever started.
	 */
	public void cancelCall() {
		if (call != null) {
			call.cancel();
		}
	}
}
