package tarot.fortuneteller.reading.services;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.java.activity.MyApplication;
import tarot.fortuneteller.reading.utils.StatusPreference;

/**
 * One Retrofit instance for every ApiInterface call. The server address is the setting
 * string/api_base_url; the answers are handed to the callbacks on the main thread.
 */
public class RetrofitClient {
    private static Retrofit retrofit;

    public static Retrofit getRetrofitClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(MyApplication.getInstance().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }

    /**
     * The access token that registration stored, or null before the app has registered (the
     * header is then left out).
     */
    public static String getAppHeader() {
        return StatusPreference.getAccessToken(MyApplication.getInstance());
    }
}
