/*
 * Keeps the running Application in a static field for code without a Context, starts Firebase,
 * sends exceptions to Crashlytics and gives WorkManager a default configuration.
 */
package tarot.fortuneteller.reading.java.activity;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The application: sets up Firebase and WorkManager, and reports caught exceptions.
 */
public class MyApplication extends Application implements Configuration.Provider {
    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        FirebaseApp.initializeApp(this);
    }

    public static MyApplication getInstance() {
        // Null until onCreate has run; RetrofitClient reads its base address and token through
        // this instance.
        return mInstance;
    }

    public void trackException(Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
