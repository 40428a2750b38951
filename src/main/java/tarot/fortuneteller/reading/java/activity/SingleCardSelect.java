package tarot.fortuneteller.reading.java.activity;

import android.content.Intent;
import android.os.Bundle;

import tarot.fortuneteller.reading.R;

/**
 * The face-down card of the single card reading: a tap draws the card on the next screen.
 */
public class SingleCardSelect extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_card_select);
        findViewById(R.id.image_singlecard_select).setOnClickListener(v -> {
            startActivity(new Intent(SingleCardSelect.this, SingleCardReadingSelectView.class));
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, TarotReading.class));
        finish();
    }
}
