package tarot.fortuneteller.reading.java.activity;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import tarot.fortuneteller.reading.services.MainViewInterface;

/**
 * Base of the app's screens: the progress dialog that the API calls show and hide in pairs, the
 * error message of a failed call, and the installed version code.
 */
public class BaseActivity extends AppCompatActivity implements MainViewInterface {
    private Dialog mProgressDialog;
    /** Requests still running; the dialog shows while there is at least one. */
    private int mRunningRequests;

    @Override
    public void showDialog() {
        mRunningRequests++;
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(this);
            mProgressDialog.setContentView(new ProgressBar(this));
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    @Override
    public void hideDialog() {
        mRunningRequests = Math.max(0, mRunningRequests - 1);
        if (mRunningRequests == 0 && mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
            mProgressDialog.dismiss();
        }
    }

    public void onError(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public int getAppCurrentVersionId() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
