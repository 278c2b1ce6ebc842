package selvevik.hindi.prempatra;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The page leaving to the left moves as usual; the page underneath stays in place, fading in and
 * growing from three quarters of its size as it comes forward. Pages further away are hidden.
 */
public class DepthPageTransform implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = 0.75f;

	@Override
	public void transformPage(View page, float position) {
		if (position < -1 || position > 1) {
			page.setAlpha(0);
		} else if (position <= 0) {
			page.setAlpha(1);
			page.setTranslationX(0);
			page.setScaleX(1);
			page.setScaleY(1);
		} else {
			page.setAlpha(1 - position);
			page.setTranslationX(page.getWidth() * -position);
			float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
			page.setScaleX(scale);
			page.setScaleY(scale);
		}
	}
}
