/*
 * Shows the third, future-position card of a three-card reading. onCreate loads a G-rated banner
 * ad and draws a random card from 1 to 44 that differs from the first two picks stored in
 * StatusPreference. It saves that card as card three and puts its drawable, named "card" plus the
 * number, on the hidden second image. One tap on the face-down first image flips it, shows the
 * card's name, and reveals a button that, when online, opens the result screen chosen by the
 * stored header title. Back asks for confirmation in a quit dialog, and an installed
 * uncaught-exception handler logs crashes before passing them on.
 */
package tarot.fortuneteller.reading.java.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Random;

import tarot.fortuneteller.reading.CardsName;
import tarot.fortuneteller.reading.DisplayNextView;
import tarot.fortuneteller.reading.FlipAnimation;
import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.services.ConnectionDetector;
import tarot.fortuneteller.reading.utils.StatusPreference;

/**
 * Acts as its own click listener and, through a separate instance, as the default
 * uncaught-exception handler for all threads.
 */
public class ThreeCardReadingCardSelectFuture extends Activity implements View.OnClickListener, Thread.UncaughtExceptionHandler {

    private ImageView image_pastcard_one, image_pastcard_two;
    private String future;
    private int futurecardNo;
    private String futurecardName;
    /**
     * True until the first tap; it limits the flip to one, and it is handed to DisplayNextView
     * before being cleared.
     */
    private boolean isFirstImage = true;
    private TextView selectedCard, sure;
    private Button leave_btn, continue_btn, Next;
    private Button tarot_revelation_btn;
    private String title;
    private Boolean isInternetPresent = false;
    private ConnectionDetector cd;
    private TextView noarrow_header_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.threecardreading_cardselect);
        Thread.currentThread();
        // A new instance is built just to act as the handler; its mDefaultHandler field is set
        // while it is constructed, before this call takes effect, so it keeps the previous default
        // handler to chain to.
        Thread.setDefaultUncaughtExceptionHandler(new ThreeCardReadingCardSelectFuture());

        AdView adView = findViewById(R.id.adView);
        try {
            // Restrict ads to general-audience content
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "G");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            adView.loadAd(adRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        image_pastcard_one = (ImageView) findViewById(R.id.image_pastcard_one);
        image_pastcard_two = (ImageView) findViewById(R.id.image_pastcard_two);
        image_pastcard_one.setOnClickListener(this);
        Next = (Button) findViewById(R.id.swipe_next);
        // Next and the revelation button stay hidden until the card is flipped.
        Next.setVisibility(View.INVISIBLE);
        selectedCard = (TextView) findViewById(R.id.selectedCard_view);

        tarot_revelation_btn = (Button) findViewById(R.id.tarot_revelation_btns);
        tarot_revelation_btn.setVisibility(View.INVISIBLE);
        noarrow_header_text = (TextView) findViewById(R.id.noarrow_header_text);
        String header = StatusPreference.getHeaderTitle(this);
        noarrow_header_text.setText(header);

        tarot_revelation_btn.setOnClickListener(this);
        Typeface myfont = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");
        selectedCard.setTypeface(myfont);
        Next.setTypeface(myfont);
        noarrow_header_text.setTypeface(myfont);
        Typeface myfontmsg = Typeface.createFromAsset(getAssets(), "font/Roboto-Regular.ttf");
        tarot_revelation_btn.setTypeface(myfontmsg);

        image_pastcard_one.setImageResource(R.drawable.future);
        image_pastcard_two.setVisibility(View.INVISIBLE);
        selectedCard.setText("Pick Your Third Card");

        // Both stored values must be non-null, since equals is called on them below, and they are
        // compared as strings, so a match needs the same decimal text that String.valueOf
        // produces.
        String pastcardvalue = StatusPreference.getCardoneValue(this);
        String presentcardvalue = StatusPreference.getCardtwoValue(this);

        // Draw again until the card differs from both earlier picks
        Random r = new Random();
        // nextInt(44) + 1 spans 1 to 44. For example, past "7", present "12" and a first draw of
        // 12 enter the loop, which keeps drawing until, say, 30, giving future "30" and drawable
        // name "card30".
        int futurecardone = r.nextInt(44) + 1;
        future = String.valueOf(futurecardNo = futurecardone);
        // Both branches save the card and load its image the same way; only the redraw differs.
        if (pastcardvalue.equals(future) || presentcardvalue.equals(future)) {
            do {
                futurecardone = r.nextInt(44) + 1;
            } while (pastcardvalue.equals(String.valueOf(futurecardone)) || presentcardvalue.equals(String.valueOf(futurecardone)));
            future = String.valueOf(futurecardNo = futurecardone);
            saveCardDetails();
            futurecardName = "card" + futurecardNo;
            // getIdentifier returns 0 when no drawable of that name exists.
            int resId = getResources().getIdentifier(futurecardName, "drawable", getPackageName());
            image_pastcard_two.setImageResource(resId);
        } else {
            saveCardDetails();
            futurecardName = "card" + futurecardNo;
            int resId = getResources().getIdentifier(futurecardName, "drawable", getPackageName());
            image_pastcard_two.setImageResource(resId);
        }

    }

    @Override
    public void onClick(View v) {

        // Reacts only to the first tap on the face-down image; the revelation button, though also
        // bound to this method, is given its own listener below.
        if (v.getId() == R.id.image_pastcard_one && isFirstImage) {
            image_pastcard_one.setAnimation(null);
            // Runs while isFirstImage is still true, so the first image is the one animated and
            // the caption is hidden.
            applyRotation(0, 90);
            isFirstImage = !isFirstImage;
            String futurecardnames = CardsName.Cardsname(futurecardName);
            selectedCard.setText(futurecardnames);
            tarot_revelation_btn.setVisibility(View.VISIBLE);
            // Replaces the listener set in onCreate; connectivity is checked at tap time, not at
            // launch.
            tarot_revelation_btn.setOnClickListener(view -> {
                cd = new ConnectionDetector(getApplicationContext());
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    selectactivity();
                } else {
                    Toast.makeText(getApplicationContext(), "Internet Connection is not Available!", Toast.LENGTH_SHORT).show();
                }

            });
        }

    }

    // The default handler in place when this instance was made, which its own handler replaces.
    private final Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Logs, then passes the crash on to the default handler. The heap dump fires only for
     * OutOfMemoryError itself, not its subclasses, and a failed dump is just logged.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        if (ex.getClass().equals(OutOfMemoryError.class)) {
            try {
                Debug.dumpHprofData("/sdcard/dump.hprof");
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        ex.printStackTrace();
        // Passed on, so the crash is still reported and ends the process.
        if (mDefaultHandler != null)
            mDefaultHandler.uncaughtException(thread, ex);

    }

    /**
     * The pivot sits a quarter of the width in and half the height down, so a 200 by 300 view
     * pivots at (50, 150); fill-after holds the end angle once the 250 ms turn ends.
     */
    private void applyRotation(float start, float end) {

        float centerX = image_pastcard_one.getWidth() / 4.0f;
        float centerY = image_pastcard_one.getHeight() / 2.0f;
        FlipAnimation flipAnimation = new FlipAnimation(start, end,
                centerX, centerY);
        flipAnimation.setDuration(250);
        flipAnimation.setFillAfter(true);
        flipAnimation.setInterpolator(new AccelerateInterpolator());
        // DisplayNextView gets the flag, both image views, the Next button and the caption as they
        // stand when the turn starts.
        flipAnimation.setAnimationListener(new DisplayNextView(isFirstImage, image_pastcard_one, image_pastcard_two, Next, selectedCard));

        if (isFirstImage) {
            image_pastcard_one.startAnimation(flipAnimation);
            selectedCard.setVisibility(View.INVISIBLE);
        } else {
            image_pastcard_two.startAnimation(flipAnimation);
        }
    }

    /**
     * Quit confirmation: leaving opens TarotReading and finishes this screen, while continuing
     * only dismisses; the dialog is stretched to full width once shown.
     */
    public void dialogbox() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quit_dialog);

        leave_btn = (Button) dialog.findViewById(R.id.leave_btn);
        continue_btn = (Button) dialog.findViewById(R.id.continue_btn);
        sure = dialog.findViewById(R.id.sure);

        Typeface myfontmenutitle = Typeface.createFromAsset(getAssets(), "font/Roboto-Regular.ttf");
        leave_btn.setTypeface(myfontmenutitle);
        continue_btn.setTypeface(myfontmenutitle);

        Typeface myfontmenutitleqna = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");
        sure.setTypeface(myfontmenutitleqna);


        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        leave_btn.setOnClickListener(v -> {
            Intent intent = new Intent(ThreeCardReadingCardSelectFuture.this, TarotReading.class);
            startActivity(intent);
            dialog.dismiss();
            finish();

        });

        continue_btn.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    private void saveCardDetails() {
        // Stores the number as a string under card three, beside the past and present values read
        // in onCreate.
        StatusPreference.setCardthreeValue(ThreeCardReadingCardSelectFuture.this, future);

    }

    /**
     * Routes by exact match of the stored header title to one of four result screens, each started
     * with CLEAR_TOP and NEW_TASK before this screen finishes; an unknown title shows a toast and
     * stays put, and a null one would make the switch throw NullPointerException.
     */
    public void selectactivity() {
        title = StatusPreference.getHeaderTitle(ThreeCardReadingCardSelectFuture.this);
        switch (title) {
            case "THREE CARD READING":
                Intent intentthreecard = new Intent(ThreeCardReadingCardSelectFuture.this, ThreeCardFullView.class);
                intentthreecard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentthreecard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentthreecard);
                finish();
                break;
            case "STATE OF MIND READING":
                Intent intentstateofmind = new Intent(ThreeCardReadingCardSelectFuture.this, StateOfMindCardReading.class);
                intentstateofmind.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentstateofmind.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentstateofmind);
                finish();
                break;
            case "LOVE TAROT READING":
                Intent intentlove = new Intent(ThreeCardReadingCardSelectFuture.this, LoveTarotReading.class);
                intentlove.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentlove.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentlove);
                finish();
                break;
            case "WELLNESS TAROT READING":
                Intent intentwellness = new Intent(ThreeCardReadingCardSelectFuture.this, WellnessTarotReading.class);
                intentwellness.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentwellness.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentwellness);
                finish();
                break;
            default:
                Toast.makeText(getApplicationContext(), "title not match", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it only opens the quit dialog.
        dialogbox();
    }
}
