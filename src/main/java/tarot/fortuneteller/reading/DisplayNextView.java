/*
 * Listens for the end of an animation and then posts a SwapViews task onto the first image's
 * message queue. That task receives the direction flag and the two images, button and text view
 * captured at construction.
 */
package tarot.fortuneteller.reading;

import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class DisplayNextView implements Animation.AnimationListener {
	private boolean mCurrentView;
	ImageView image1;
	ImageView image2;
	Button Next;
	TextView selectedCard;
	
	public DisplayNextView(boolean currentView,ImageView _image1,ImageView _image2,Button _Next,TextView _selectedCard) {
		mCurrentView = currentView;
		image1=_image1;
		image2=_image2;
		Next=_Next;
		selectedCard=_selectedCard;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		// Posting puts the swap in the view's queue, so it runs on the UI thread after this
		// callback has returned.
		image1.post(new SwapViews(mCurrentView,image1,image2,Next,selectedCard));
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
