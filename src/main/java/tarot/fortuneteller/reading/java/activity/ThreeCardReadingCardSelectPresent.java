/*
 * Runs the second step of a three-card reading, where the user turns over the "present" card.
 * onCreate draws a card number from 1 to 44 and redraws it while it matches the card one value
 * that the previous screen saved in StatusPreference. It then saves the result as card two and
 * loads its face into a hidden image. A tap flips the card back with applyRotation, shows the
 * card's name, and installs the swipe listener. A left swipe opens
 * ThreeCardReadingCardSelectFuture and closes this screen, and Back opens a quit dialog.
 */
package tarot.fortuneteller.reading.java.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Debug;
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

public class ThreeCardReadingCardSelectPresent extends Activity implements
		View.OnClickListener, Thread.UncaughtExceptionHandler {

	/**
	 * presentcardName is the drawable name such as "card12", and present is the drawn number as
	 * text for saving.
	 */
	private String presentcardName, present;
	/**
	 * Starts true and is cleared on the first tap, so the card flips only once.
	 */
	private boolean isFirstImage = true;
	private int presentcardNo;
	private ImageView image_pastcard_one, image_pastcard_two;
	private Button continue_btn, leave_btn, Next, tarot_revelation_btn;
	private TextView sure, selectedCard, noarrow_header_text, textswipe;
	private RelativeLayout swipe;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.threecardreading_cardselect);
		Thread ct=Thread.currentThread();
		// setDefaultUncaughtExceptionHandler is static and replaces the process-wide handler with
		// a fresh instance of this class. That instance keeps the previous handler in
		// mDefaultHandler and passes every crash on to it.
		ct.setDefaultUncaughtExceptionHandler(new ThreeCardReadingCardSelectPresent());
		AdView mAdView=(AdView) findViewById(R.id.adView);
		
		
		// A failure to build or load the ad is printed and does not stop the screen setup.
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
		
		
		swipe = (RelativeLayout) findViewById(R.id.swipe);
		image_pastcard_one = (ImageView) findViewById(R.id.image_pastcard_one);
		image_pastcard_two = (ImageView) findViewById(R.id.image_pastcard_two);
		image_pastcard_one.setOnClickListener(this);
		Next = (Button) findViewById(R.id.swipe_next);
		// Unlike the past screen, the next button is hidden from the start.
		Next.setVisibility(View.INVISIBLE);
		textswipe = (TextView) findViewById(R.id.textswipe);
		// Selection is what lets the swipe hint scroll as a marquee.
		textswipe.setSelected(true);
		textswipe.setVisibility(View.INVISIBLE);
		selectedCard = (TextView) findViewById(R.id.selectedCard_view);
		tarot_revelation_btn = (Button) findViewById(R.id.tarot_revelation_btns);
		tarot_revelation_btn.setVisibility(View.INVISIBLE);
		textswipe
				.setText("<< Swipe left to pick your next card << << Swipe left to pick your next card << ");
		noarrow_header_text = (TextView) findViewById(R.id.noarrow_header_text);
		String title = StatusPreference.getHeaderTitle(ThreeCardReadingCardSelectPresent.this);
		noarrow_header_text.setText(title);
		Typeface face = Typeface.createFromAsset(getAssets(),
				"font/Roboto-Light.ttf");
		selectedCard.setTypeface(face);
		textswipe.setTypeface(face);
		noarrow_header_text.setTypeface(face);
		image_pastcard_one.setImageResource(R.drawable.present);
		// The face image stays hidden until the flip reveals it.
		image_pastcard_two.setVisibility(View.INVISIBLE);
		selectedCard.setText("Pick Your Second Card");
		Random random = new Random();
		// Gives 1 to 44, the same range the past card uses.
		presentcardNo = random.nextInt(44) + 1;
		present = String.valueOf(presentcardNo);
		// draw again, until it differs, if the first card came up a second time
		if (StatusPreference.getCardoneValue(ThreeCardReadingCardSelectPresent.this).equals(present)) {
			// If card one is "12" and the first draw is also 12, the loop keeps drawing until it
			// gets any other value from 1 to 44. With 43 other numbers, a repeat is rare.
			do {
				presentcardNo = random.nextInt(44) + 1;
			} while (StatusPreference.getCardoneValue(ThreeCardReadingCardSelectPresent.this).equals(String.valueOf(presentcardNo)));
			present = String.valueOf(presentcardNo);
			// The name is built only after the loop, so the shown card always matches the saved
			// number.
			presentcardName = "card" + presentcardNo;

			int resIDPresent = getResources().getIdentifier(presentcardName,
					"drawable", getPackageName());
			image_pastcard_two.setImageResource(resIDPresent);
			// Both branches save card two only after the final number is chosen.
			saveCardDetails();
		}
		else
		{
			presentcardName = "card" + presentcardNo;

			int resIDPresent = getResources().getIdentifier(presentcardName,
					"drawable", getPackageName());
			image_pastcard_two.setImageResource(resIDPresent);
			saveCardDetails();
		}
		

	}

	public void swipeact() {
		// Set only after the flip, so swipes before the tap are ignored.
		swipe.setOnTouchListener(new OnSwipeTouchListener(
				ThreeCardReadingCardSelectPresent.this) {

			public void onSwipeRight() {
			}

			public void onSwipeLeft() {
				// The next screen is built from the application context. The flags and finish()
				// mean Back there will not return to this screen.
				Intent nextactivity = new Intent(getApplicationContext(),
						ThreeCardReadingCardSelectFuture.class);
				nextactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				nextactivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(nextactivity);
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
        // Only an exact OutOfMemoryError triggers a heap dump to a fixed path on external storage.
        // A failed dump is printed and the original error still goes to the earlier handler.
        if (ex.getClass().equals(OutOfMemoryError.class)) {
            try {
            	Debug.dumpHprofData("/sdcard/dump.hprof");
                
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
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
				// Runs before the toggle so applyRotation animates image_pastcard_one and
				// DisplayNextView receives true.
				applyRotation(0, 90);
				isFirstImage = !isFirstImage;
				// The card name text comes from the drawable name chosen in onCreate.
				String cardValue = CardsName.Cardsname(presentcardName);
				selectedCard.setText(cardValue);
				Next.setVisibility(View.INVISIBLE);
				textswipe.setVisibility(View.VISIBLE);
				swipeact();
			}
			break;

		}
	}

	/**
	 * Flips one image from start to end degrees around a pivot at a quarter of its width and half
	 * its height, with DisplayNextView handling the end of the animation.
	 */
	private void applyRotation(float start, float end) {
		// Find the pivot point of the rotation
		final float imageViewWidth = image_pastcard_one.getWidth() / 4F;
		// For an image 240 pixels wide and 360 high, the pivot is at x 60, y 180.
		final float centerY = image_pastcard_one.getHeight() / 2F;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final FlipAnimation rotation = new FlipAnimation(start, end,
				imageViewWidth, centerY);
		// This flip lasts 250 ms and accelerates toward 90 degrees, and fill-after holds that end
		// angle.
		rotation.setDuration(250);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage,
				image_pastcard_one, image_pastcard_two, Next, selectedCard));
		if (isFirstImage) {
			image_pastcard_one.startAnimation(rotation);
			// The selected card text is hidden while the animation plays.
			selectedCard.setVisibility(View.INVISIBLE);
		} else {
			image_pastcard_two.startAnimation(rotation);
		}
	}

	/**
	 * Builds a quit dialog with its own fonts each time Back is pressed, and fills the screen
	 * width after show().
	 */
	public void dialogbox() {
		final Dialog dialog = new Dialog(
				ThreeCardReadingCardSelectPresent.this);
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
		dialog.getWindow().setLayout(-1, -2);
		// Leave starts TarotReading, then dismisses the dialog and finishes this screen.
		leave_btn.setOnClickListener((v) -> {
			Intent i = new Intent(
					ThreeCardReadingCardSelectPresent.this,
					TarotReading.class);
			startActivity(i);
			dialog.dismiss();
			finish();
		});
		// Continue only closes the dialog and keeps the current reading.
		continue_btn.setOnClickListener((v) -> {
			dialog.dismiss();
		});

	}

	/**
	 * Stores the drawn number as card two, next to the card one value the past screen saved.
	 */
	private void saveCardDetails() {		
			StatusPreference.setCardtwoValue(ThreeCardReadingCardSelectPresent.this, present);
	}
	@Override
	public void onBackPressed() {
		dialogbox();
	}

}
