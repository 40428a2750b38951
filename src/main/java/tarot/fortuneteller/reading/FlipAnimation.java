/*
 * Rotates a view about its vertical axis with a 3D camera. The angle moves linearly from the start
 * angle to the end angle, and the view pivots around a fixed centre point in its own coordinates.
 */
package tarot.fortuneteller.reading;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {

	private Camera mCamera;
	private final float mFromDegrees;
	private final float mToDegrees;
	private final float mCenterX;
	private final float mCenterY;

	public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY) {
	    mFromDegrees = fromDegrees;
	    mToDegrees = toDegrees;
	    mCenterX = centerX;
	    mCenterY = centerY;
	}

	@Override
	public void initialize(int width, int height, int parentWidth,int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The camera is only created here, so applyTransformation depends on the framework calling
		// initialize first, which it does before running an animation.
		mCamera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
	    Transformation transformation) {

	  final float fromDegrees = mFromDegrees;
	  // Linear blend of the two angles, for example from 0 to 90 with interpolatedTime 0.5 gives 0
	  // + 90 * 0.5 = 45 degrees.
	  float degrees = fromDegrees + ((mToDegrees - fromDegrees) * interpolatedTime);

	  final float centerX = mCenterX;
	  final float centerY = mCenterY;
	  final Camera camera = mCamera;

	  final Matrix matrix = transformation.getMatrix();

	  // Save and restore wrap the rotation so each frame starts from an unrotated camera and
	  // angles do not build up from frame to frame.
	  camera.save();

	  camera.rotateY(degrees);

	  camera.getMatrix(matrix);
	  camera.restore();

	  // The camera rotates around the origin, so the point is first moved to the origin and then
	  // moved back, which makes the view turn around the given centre.
	  matrix.preTranslate(-centerX, -centerY);
	  matrix.postTranslate(centerX, centerY);
	 }
}
