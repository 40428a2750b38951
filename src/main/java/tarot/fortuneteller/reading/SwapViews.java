/*
 * Runnable that swaps which of two image views is shown, then plays a 500 ms decelerating
 * FlipAnimation on the view it just made visible. When isFirstView is true it hides image1 and
 * also reveals the Next button and selectedCard text; otherwise it hides image2 and shows only
 * image1.
 */
package tarot.fortuneteller.reading;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class SwapViews implements Runnable {
    ImageView image1,image2;
    private boolean mIsFirstView;
    Button Next;
    TextView selectedCard;

    public SwapViews(boolean isFirstView,ImageView image1,ImageView image2,Button next,TextView selectedCard) {
        this.mIsFirstView = isFirstView;
        this.image1=image1;
        this.image2=image2;
        this.Next=next;
        this.selectedCard=selectedCard;
    }

        @Override
    public void run() {
        // The center comes from image1 in both branches, even when image2 is animated; before
        // layout getWidth and getHeight return 0.
        float centerX = image1.getWidth() / 2.0f;
        float centerY = image1.getHeight() / 2.0f;
        FlipAnimation rotation;

        if (this.mIsFirstView) {
            image1.setVisibility(View.GONE);
            image2.setVisibility(View.VISIBLE);
            image2.requestFocus();
            Next.setVisibility(View.VISIBLE);
            selectedCard.setVisibility(View.VISIBLE);
            // The branches pass the same arguments except the sign of the first angle, -90 here
            // and 90 below.
            rotation = new FlipAnimation(-90.0f,0.0f,centerX,centerY);
        } else {
            image2.setVisibility(View.GONE);

            image1.setVisibility(View.VISIBLE);
            image1.requestFocus();
            rotation = new FlipAnimation(90.0f,0.0f,centerX,centerY);

        }
        rotation.setDuration(500);
        // setFillAfter keeps the animation's final transformation applied after it ends.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());

        // Animates whichever view the branch above made visible.
        if (this.mIsFirstView) {
            image2.startAnimation(rotation);
        } else {
            image1.startAnimation(rotation);
        }
    }
}
