/*
 * Shows the empty reminder screen, where back closes it and the add button opens
 * HoroscopeReminderPickSign.
 */
package tarot.fortuneteller.reading.java.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import tarot.fortuneteller.reading.R;

/**
 * Reminder screen shown while no reminder sign is stored: its button opens the sign picker.
 */
public class HoroscopeNoReminder extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.horoscope_reminder_no_notification);
        ((TextView) findViewById(R.id.header_text)).setText("HOROSCOPE REMINDER");
        findViewById(R.id.backbutton).setOnClickListener(v -> finish());
        findViewById(R.id.add_reminder).setOnClickListener(v -> {
            startActivity(new Intent(HoroscopeNoReminder.this, HoroscopeReminderPickSign.class));
            // Finishing takes this screen off the back stack, so pressing back in the sign picker
            // does not return here.
            finish();
        });
    }
}
