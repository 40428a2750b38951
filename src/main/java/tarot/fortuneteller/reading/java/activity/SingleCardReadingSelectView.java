/*
 * Draws one card at random and saves its number through StatusPreference, where
 * SingleCardReadingFullView reads it, then shows that card's image and name. The reveal button
 * opens the full view only when ConnectionDetector reports a connection; otherwise it shows a
 * toast. The back key opens a quit dialog whose leave button goes to TarotReading and whose
 * continue button keeps the user here.
 */
package tarot.fortuneteller.reading.java.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

import tarot.fortuneteller.reading.CardsName;
import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.services.ConnectionDetector;
import tarot.fortuneteller.reading.utils.StatusPreference;

public class SingleCardReadingSelectView extends Activity implements View.OnClickListener {

    private TextView card_textview, header_text;
    private Button tarot_revelation_btn, continue_btn, leave_btn;
    private String SinglecardName, singleNo;
    private ImageView image_singlecard_selectview;
    private int singlecardNo;
    private TextView sure;
    private ConnectionDetector cd;
    private Boolean isInternetPresent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_card_select_view);

        /*Main Elements*/
        header_text = (TextView) findViewById(R.id.header_text);
        card_textview = (TextView) findViewById(R.id.card_textview);
        tarot_revelation_btn = (Button) findViewById(R.id.tarot_revelation_btn);
        image_singlecard_selectview = (ImageView) findViewById(R.id.image_singlecard_selectview);
        tarot_revelation_btn.setOnClickListener(this);

        /*Fonts*/
        Typeface regularroboto = Typeface.createFromAsset(getAssets(), "font/Roboto-Regular.ttf");
        tarot_revelation_btn.setTypeface(regularroboto);

        Typeface lightroboto = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");
        header_text.setTypeface(lightroboto);
        card_textview.setTypeface(lightroboto);


        int cards[] = {R.drawable.card1, R.drawable.card2, R.drawable.card3,
                R.drawable.card4, R.drawable.card5, R.drawable.card6, R.drawable.card7,
                R.drawable.card8, R.drawable.card9, R.drawable.card10, R.drawable.card11,
                R.drawable.card12, R.drawable.card13, R.drawable.card14, R.drawable.card15,
                R.drawable.card16, R.drawable.card17, R.drawable.card18, R.drawable.card19,
                R.drawable.card20, R.drawable.card21, R.drawable.card22, R.drawable.card23,
                R.drawable.card24, R.drawable.card25, R.drawable.card26, R.drawable.card27,
                R.drawable.card28, R.drawable.card29, R.drawable.card30, R.drawable.card31,
                R.drawable.card32, R.drawable.card33, R.drawable.card34, R.drawable.card35,
                R.drawable.card36, R.drawable.card37, R.drawable.card38, R.drawable.card39,
                R.drawable.card40, R.drawable.card41, R.drawable.card42, R.drawable.card43,
                R.drawable.card44};


        // nextInt(44) gives 0 to 43, so the number runs from 1 to 44, matching card1 to card44; a
        // draw of 0 becomes card 1 and a draw of 43 becomes card 44.
        int no = new Random().nextInt(44) + 1;
        singlecardNo = no;
        // singleNo is the string form of the drawn number, e.g. 23 becomes "23", and is what gets
        // stored.
        singleNo = String.valueOf(singlecardNo);
        // The number is saved at once, before any click, so the full view finds it in preferences;
        // each time this screen is created, a new card is drawn and saved.
        saveCardDetails();

        SinglecardName = "card" + singlecardNo;

        // The image is resolved by drawable name, e.g. card12, and the same name is passed to
        // CardsName.Cardsname for the label.
        int imageno = getResources().getIdentifier(SinglecardName,
                "drawable", getPackageName());

        image_singlecard_selectview.setImageResource(imageno);

        String singleCardName = CardsName.Cardsname(SinglecardName);

        card_textview.setText(singleCardName);


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tarot_revelation_btn) {
            // Connectivity is checked at tap time; offline, only a toast is shown and the drawn
            // card stays on screen.
            cd = new ConnectionDetector(getApplicationContext());

            // Check if Internet present
            isInternetPresent = cd.isConnectingToInternet();

            // Yes Internet
            if (isInternetPresent) {
                Intent intent_singlecardfullview = new Intent(
                        SingleCardReadingSelectView.this, SingleCardReadingFullView.class);

                startActivity(intent_singlecardfullview);
                // finish removes this screen, so where the user goes next is decided by the full
                // view's own back handling.
                finish();
            } else {

                Toast.makeText(getApplicationContext(), "Internet Connection is not Available!",
                        Toast.LENGTH_SHORT).show();

            }

        }

    }

    /**
     * Builds the quit dialog from quit_dialog. Leave opens TarotReading, dismisses the dialog and
     * finishes this activity; continue only dismisses it.
     */
    public void dialogbox() {

        final Dialog dialog = new Dialog(SingleCardReadingSelectView.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // must precede setContentView
        dialog.setContentView(R.layout.quit_dialog);

        leave_btn = (Button) dialog.findViewById(R.id.leave_btn);
        continue_btn = (Button) dialog.findViewById(R.id.continue_btn);

        sure = (TextView) dialog.findViewById(R.id.sure);
        Typeface regularroboto = Typeface.createFromAsset(getAssets(), "font/Roboto-Regular.ttf");
        leave_btn.setTypeface(regularroboto);
        continue_btn.setTypeface(regularroboto);


        Typeface lightroboto = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");
        sure.setTypeface(lightroboto);


        dialog.show();

        Window window = dialog.getWindow();
        // Stretches the dialog window to full width and content height, after the dialog has been
        // shown.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        leave_btn.setOnClickListener(v -> {

            Intent intent = new Intent(SingleCardReadingSelectView.this, TarotReading.class);
            startActivity(intent);
            dialog.dismiss();
            finish();

        });

        continue_btn.setOnClickListener(v -> dialog.dismiss());

    }

    private void saveCardDetails() {

        StatusPreference.setSingleCardNumber(this, singleNo);
    }

    @Override
    public void onBackPressed() {
        // The back key never leaves this screen directly; it always asks through the quit dialog
        // first.
        dialogbox();

    }
}
