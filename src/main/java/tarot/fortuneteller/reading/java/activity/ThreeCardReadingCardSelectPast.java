/*
 * Runs the first step of a three-card reading, where the user turns over the "past" card. onCreate
 * draws a random card number from 1 to 44, saves it as card one in StatusPreference, and loads
 * that card's face into a hidden image behind the card back. A tap on the back calls applyRotation
 * to flip it, shows the card's name, and only then installs the swipe listener. A left swipe opens
 * ThreeCardReadingCardSelectPresent and closes this screen, and Back opens a quit dialog instead
 * of leaving at once.
 */
package tarot.fortuneteller.reading.java.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Debug;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Random;

import tarot.fortuneteller.reading.CardsName;
import tarot.fortuneteller.reading.DisplayNextView;
import tarot.fortuneteller.reading.FlipAnimation;
import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.fragments.OnSwipeTouchListener;
import tarot.fortuneteller.reading.utils.StatusPreference;

public class ThreeCardReadingCardSelectPast extends Activity implements
		View.OnClickListener, Thread.UncaughtExceptionHandler {

	/**
	 * PastName holds the drawable name built from the drawn number (for example "card7"), and past
	 * holds the same number as text for saving.
	 */
	private String PastName,past;
	/**
	 * Starts true and is cleared on the first tap, so the card can be flipped only once per
	 * screen.
	 */
	private boolean isFirstImage = true;
	private int pastcardNo;
	private ImageView image_pastcard_one,image_pastcard_two;
	private Button continue_btn, leave_btn, Next, tarot_revelation_btn;
	private TextView sure, selectedCard, noarrow_header_text, textswipe;
	private RelativeLayout swipe;
	public static ThreeCardReadingCardSelectPast _Instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.threecardreading_cardselect);
		
		Thread ct=Thread.currentThread();
		// setDefaultUncaughtExceptionHandler is static, so this sets the process-wide handler
		// whatever thread it is called through. The handler is a fresh instance of this class, not
		// the running screen. That instance captured the handler in place before it in its own
		// mDefaultHandler field when it was constructed.
		ct.setDefaultUncaughtExceptionHandler(new ThreeCardReadingCardSelectPast());
		AdView mAdView=(AdView) findViewById(R.id.adView);
		// Ad loading failures are only printed, so the rest of onCreate still sets up the screen.
		try {
			Bundle extras = new Bundle();
			extras.putString("max_ad_content_rating", "G");
			AdRequest adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.build();
			mAdView.loadAd(adRequest);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		image_pastcard_one = (ImageView) findViewById(R.id.image_pastcard_one);
		image_pastcard_two = (ImageView) findViewById(R.id.image_pastcard_two);
		image_pastcard_one.setOnClickListener(this);
		Next = (Button) findViewById(R.id.swipe_next);
		Next.setVisibility(View.VISIBLE);
		textswipe = (TextView) findViewById(R.id.textswipe);
		// A TextView only scrolls a marquee while it is selected, so setSelected(true) goes with
		// the MARQUEE ellipsize below.
		textswipe.setSelected(true);
		textswipe.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// The swipe hint stays hidden until the card has been flipped.
		textswipe.setVisibility(View.INVISIBLE);
		selectedCard = (TextView) findViewById(R.id.selectedCard_view);
		image_pastcard_one.setImageResource(R.drawable.past);
		tarot_revelation_btn = (Button) findViewById(R.id.tarot_revelation_btns);
		tarot_revelation_btn.setVisibility(View.INVISIBLE);
		textswipe
				.setText("<< Swipe left to pick your next card << << Swipe left to pick your next card << ");
		swipe = (RelativeLayout) findViewById(R.id.swipe);
		noarrow_header_text = (TextView) findViewById(R.id.noarrow_header_text);
		String title= StatusPreference.getHeaderTitle(ThreeCardReadingCardSelectPast.this);
		noarrow_header_text.setText(title);
		Typeface face = Typeface.createFromAsset(getAssets(),
				"font/Roboto-Light.ttf");
		selectedCard.setTypeface(face);
		textswipe.setTypeface(face);
		noarrow_header_text.setTypeface(face);
		// The card face stays hidden until the flip animation reveals it.
		image_pastcard_two.setVisibility(View.INVISIBLE);
		selectedCard.setText("Pick Your First Card");
		Random random = new Random();
		// nextInt(44) returns 0 to 43, so the card number is 1 to 44; a draw of 6 gives 7.
		pastcardNo = random.nextInt(44) + 1;
		past = String.valueOf(pastcardNo);
		// Stored as card one so the next screen can avoid drawing the same number.
		saveCardDetails();
		
		PastName = "card" + pastcardNo;
		// Resolves the drawable by name at run time, so "card7" maps to R.drawable.card7; a
		// missing name yields 0.
		int resIDPast = getResources().getIdentifier(PastName, "drawable",
				getPackageName());
		image_pastcard_two.setImageResource(resIDPast);
	}

	public void swipeact() {
		// Installed only from onClick, after the flip, so swiping does nothing before the card is
		// turned.
		swipe.setOnTouchListener(new OnSwipeTouchListener(
				ThreeCardReadingCardSelectPast.this) {

			public void onSwipeRight() {
			}

			public void onSwipeLeft() {
				Intent nextactivity = new Intent(
						ThreeCardReadingCardSelectPast.this,
						ThreeCardReadingCardSelectPresent.class);
				nextactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				nextactivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(nextactivity);
				// finish() removes this screen, so Back on the next card does not return here.
				finish();
			}

			public void onSwipeTop() {
			}

			public void onSwipeBottom() {
			}

		});
	}
	
    // The default handler in place when this instance was made, which its own handler replaces.
    private final Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

	@Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Matches only the exact OutOfMemoryError class, not its subclasses.
        if (ex.getClass().equals(OutOfMemoryError.class)) {
            try {
            	Debug.dumpHprofData("/sdcard/dump.hprof");
                
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Every other exception is only printed here before it is handed to the earlier handler.
        ex.printStackTrace();
        // Passed on, so the crash is still reported and ends the process.
        if (mDefaultHandler != null)
            mDefaultHandler.uncaughtException(thread, ex);
    }

	@Override
	public void onClick(View v) {
		// pick the card on clicking on the transparent image
		switch (v.getId()) {

		case R.id.image_pastcard_one:
			if (isFirstImage) {
				image_pastcard_one.setAnimation(null);
				// Called before isFirstImage is toggled, so the animation and DisplayNextView both
				// see true and target the card back.
				applyRotation(0, 90);
				isFirstImage = !isFirstImage;
				// Uses the drawable name, such as "card7", to get the text to display for the
				// card.
				String cardValue = CardsName.Cardsname(PastName);
				selectedCard.setText(cardValue);
				Next.setVisibility(View.INVISIBLE);
				textswipe.setVisibility(View.VISIBLE);
				swipeact();
			}

			break;

		}
	}

	/**
	 * Turns one card image from start to end degrees around a pivot a quarter of the way across
	 * and halfway down, and hands both images to DisplayNextView as the animation listener.
	 */
	private void applyRotation(float start, float end) {
		// Find the pivot point of the rotation
		final float imageViewWidth = image_pastcard_one.getWidth() / 4F;
		final float centerY = image_pastcard_one.getHeight() / 2F;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final FlipAnimation rotation = new FlipAnimation(start, end,
				imageViewWidth, centerY);
		rotation.setDuration(5);
		// Keeps the image at its end angle after the 5 ms animation instead of snapping back.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage,
				image_pastcard_one, image_pastcard_two, Next, selectedCard));
		if (isFirstImage) {
			image_pastcard_one.startAnimation(rotation);
			// The card name stays hidden while the flip runs.
			selectedCard.setVisibility(View.INVISIBLE);
		} else {
			image_pastcard_two.startAnimation(rotation);
		}
	}

	public void dialogbox() {
		final Dialog dialog = new Dialog(ThreeCardReadingCardSelectPast.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.quit_dialog);
		leave_btn = (Button) dialog.findViewById(R.id.leave_btn);
		continue_btn = (Button) dialog.findViewById(R.id.continue_btn);
		sure = (TextView) dialog.findViewById(R.id.sure);
		Typeface face = Typeface.createFromAsset(getAssets(),
				"font/Roboto-Regular.ttf");
		leave_btn.setTypeface(face);
		continue_btn.setTypeface(face);
		Typeface face2 = Typeface.createFromAsset(getAssets(),
				"font/Roboto-Light.ttf");
		sure.setTypeface(face2);
		dialog.show();
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		dialog.getWindow().setLayout(-1, -2);
		// Leave returns to TarotReading and closes this screen as well as the dialog.
		leave_btn.setOnClickListener((v) -> {
			Intent i = new Intent(
					ThreeCardReadingCardSelectPast.this,
					TarotReading.class);
			startActivity(i);
			dialog.dismiss();
			finish();
		});
		continue_btn.setOnClickListener((v) -> {
			dialog.dismiss();
		});

	}
	private void saveCardDetails() {
		
		StatusPreference.setCardoneValue(ThreeCardReadingCardSelectPast.this, past);
	}


	/**
	 * Back shows the quit dialog instead of finishing the screen directly.
	 */
	@Override
	public void onBackPressed() {
		dialogbox();
	}

}
