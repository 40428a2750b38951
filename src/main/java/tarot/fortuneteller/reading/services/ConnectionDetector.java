/*
 * Reports whether the device has a connected active network, using the context from the
 * constructor to reach the connectivity system service.
 */
package tarot.fortuneteller.reading.services;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {
    private Context _context;

    public ConnectionDetector(Context context) {
        this._context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) this._context.getSystemService("connectivity");
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        // With no active network the result is null, which counts as offline.
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }
}
