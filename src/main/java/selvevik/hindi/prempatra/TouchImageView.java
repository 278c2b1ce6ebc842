/*
 * Keeps the drawable's placement in one Matrix. fitImage rebuilds it whenever the view size or
 * drawable changes. A pinch multiplies in a clamped factor around the focus point, and a drag
 * translates by the finger's travel. keepInside corrects every change before the matrix is
 * applied. zoom tracks the scale on top of the fit, and canScrollHorizontally reads it with the
 * mapped image bounds, so ExtendedViewPager can decide whether a drag pans the image or turns the
 * page.
 */
package selvevik.hindi.prempatra;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The pager's ImageView: the image fits the view, a pinch zooms it between 1x and MAX_ZOOM, and
 * while zoomed a drag moves it, never past its edges.
 */
public class TouchImageView extends ImageView {
	static final float MAX_ZOOM = 3f;

	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float zoom = 1f;
	/**
	 * Pointer position from the previous event, so each MOVE translates only by the distance since
	 * then.
	 */
	private float lastX, lastY;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps the resulting zoom, then divides back to get the relative factor to
				// apply; e.g. zoom 2.8 with a pinch factor 1.5 gives min(3, 4.2) = 3, so the
				// factor is 3 / 2.8 ≈ 1.07.
				float factor = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor())) / zoom;
				zoom *= factor;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				keepInside();
				return true;
			}
		});
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	private void fitImage() {
		Drawable d = getDrawable();
		// Before layout the view has no size; onSizeChanged calls this again once it has one.
		if (d == null || getWidth() == 0 || getHeight() == 0)
			return;
		// Refitting resets zoom so it agrees with the freshly built matrix.
		zoom = 1f;
		matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Pans only above 1x and not during a pinch, so at fit size no drag moves the image.
			if (!scaleDetector.isInProgress() && zoom > 1f) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				keepInside();
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		}
		// Consuming every event, including DOWN, keeps the rest of the gesture coming to the
		// detector.
		return true;
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		RectF image = imageRect();
		if (zoom <= 1f || image == null)
			return false;
		// Negative direction asks about the left edge. The half-pixel margin stops rounding from
		// reporting room to scroll when an edge sits on the view's edge.
		return direction < 0 ? image.left < -0.5f : image.right > getWidth() + 0.5f;
	}

	private RectF imageRect() {
		Drawable d = getDrawable();
		if (d == null)
			return null;
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(rect);
		return rect;
	}

	/** Centres the image on an axis where it is smaller than the view, else closes any gap at an edge. */
	private void keepInside() {
		RectF image = imageRect();
		if (image == null)
			return;
		matrix.postTranslate(shift(image.left, image.right, getWidth()), shift(image.top, image.bottom, getHeight()));
		setImageMatrix(matrix);
	}

	private static float shift(float start, float end, int size) {
		// Worked case: an image 200 wide spanning 20..220 in a 300-wide view gives (300 - 20 -
		// 220) / 2 = 30, moving it to 50..250, centred.
		if (end - start <= size)
			return (size - start - end) / 2;
		// The image is larger than the view: a gap on the left is closed by moving left, and a gap
		// on the right by moving right.
		if (start > 0)
			return -start;
		if (end < size)
			return size - end;
		return 0;
	}
}
