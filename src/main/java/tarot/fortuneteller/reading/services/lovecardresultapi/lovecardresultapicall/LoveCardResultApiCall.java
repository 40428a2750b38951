/*
 * Sends the love-card result request through Retrofit asynchronously and turns its outcome into at
 * most one listener callback. getLoveCardResult builds the call and keeps it in a field so
 * cancelCall can stop it later. Both Retrofit callbacks check isCanceled before notifying, so a
 * cancelled request stays silent. Crashlytics still records every transport failure, cancelled or
 * not.
 */
package tarot.fortuneteller.reading.services.lovecardresultapi.lovecardresultapicall;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tarot.fortuneteller.reading.services.ApiBaseResponse;
import tarot.fortuneteller.reading.services.ApiInterface;
import tarot.fortuneteller.reading.services.RetrofitClient;
import tarot.fortuneteller.reading.services.lovecardresultapi.LoveCardResultApiInterface;
import tarot.fortuneteller.reading.services.lovecardresultapi.lovecardresultapiresponsebean.LoveCardResultApiResponseApiBean;

public class LoveCardResultApiCall {
	private LoveCardResultApiInterface mApiBaseResponseInterface;
	/**
	 * Only the latest request is held; a second getLoveCardResult replaces it, so cancelCall then
	 * stops only the newer one.
	 */
	private Call<ApiBaseResponse<LoveCardResultApiResponseApiBean>> call;


	public LoveCardResultApiCall(LoveCardResultApiInterface mApiBaseResponseInterface) {
		this.mApiBaseResponseInterface = mApiBaseResponseInterface;
	}


	public void getLoveCardResult(String userName, int len) {
		ApiInterface apiService = RetrofitClient.getRetrofitClient().create(ApiInterface.class);
		// The app header from RetrofitClient is sent with the user name and length on this
		// request.
		call = apiService.getLoveCardResult(RetrofitClient.getAppHeader(), userName, len);
		call.enqueue(new Callback<ApiBaseResponse<LoveCardResultApiResponseApiBean>>() {
			@Override
			public void onResponse(Call<ApiBaseResponse<LoveCardResultApiResponseApiBean>> call, Response<ApiBaseResponse<LoveCardResultApiResponseApiBean>> response) {
				// Skips the listener once cancelCall has run, so a caller that cancelled gets no
				// late result.
				if (!call.isCanceled()) {
					if (response != null && response.isSuccessful() && response.body()!=null) {
						// A 2xx reply with a body still counts as an error unless status equals
						// "success" in any letter case and data is present; otherwise the server's
						// own message is passed on.
						if (response.body().getStatus().equalsIgnoreCase("success")
								&& response.body().getData()!=null) {
							mApiBaseResponseInterface.onLoveCardResultSuccess(response.body());
						} else {
							mApiBaseResponseInterface.onError(response.body().getMessage());
						}
					} else {
						// Non-2xx replies and empty bodies both get the fixed text "Fail".
						mApiBaseResponseInterface.onError("Fail");
					}
				}
			}

			@Override
			public void onFailure(Call<ApiBaseResponse<LoveCardResultApiResponseApiBean>> call, Throwable t) {
				// Reported before the cancellation check, so failures of cancelled calls are
				// logged as well.
				FirebaseCrashlytics.getInstance().setCustomKey("api_name", "getLoveCardResult");
				FirebaseCrashlytics.getInstance().recordException(t);
				if (!call.isCanceled()) {
					// Timeouts, unresolved hosts and other socket errors all map to the same
					// slow-connection text; anything else gets the generic message.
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
	 * Does nothing if no request has been started yet.
	 */
	public void cancelCall() {
		if (call != null) {
			call.cancel();
		}
	}
}
