/*
 * Shows the privacy policy layout under a fixed header, and the back button only finishes the
 * activity.
 */
package tarot.fortuneteller.reading.java.activity;

import android.os.Bundle;
import android.widget.TextView;

import tarot.fortuneteller.reading.R;

/**
 * Shows the app's privacy policy.
 */
public class PrivicyPolicies extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privicypolicy);
        ((TextView) findViewById(R.id.header_text)).setText("PRIVACY POLICY");
        findViewById(R.id.backbutton).setOnClickListener(v -> finish());
    }
}
