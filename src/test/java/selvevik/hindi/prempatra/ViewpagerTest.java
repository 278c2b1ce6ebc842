/*
 * Tests the image pager reached from the category list, with five cards stored through Cards.put
 * before each test. open taps a row of the list, takes the intent that the tap started and builds
 * ViewpagerActivity from it; page lets scrolling settle and returns the child that is in view.
 * event and drag build touch events and feed them through dispatchTouchEvent, the way a finger's
 * input arrives. The tests cover page counts and order per category, the title, the new badge, the
 * goto dialog, the swipe tip and ad view against connectivity, and how pinch zoom shares drags
 * with the pager.
 */
package selvevik.hindi.prempatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Browsing a category's images in the pager. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewpagerTest {

	@Before
	public void putCards() throws Exception {
		// Each card takes an id, an image name, a category id, a timestamp, an update flag, two
		// colours and a title. Category 1 has three cards, while category 2 and category 8 have
		// one each, and only card 11 is flagged "Y"; the first test expects card 11 first and card
		// 1 last, so pages run newest first.
		Cards.put(1, "love_red", 1, "2026-01-05 09:00:00", "N", "#ffffff", "#ffeb3b", "दिल की बात");
		Cards.put(2, "love_pink", 1, "2026-01-06 10:30:00", "N", "#ffffff", "#fff176", "पहला प्यार");
		Cards.put(3, "sad_grey", 2, "2026-01-08 18:15:00", "N", "#ffffff", "#b3e5fc", "तेरी याद");
		Cards.put(9, "blank_cream", 8, "2026-01-22 07:30:00", "N", "#880e4f", "#1a237e", "खाली पत्र गुलाबी");
		Cards.put(11, "love_maroon", 1, "2026-02-01 09:45:00", "Y", "#ffffff", "#f8bbd0", "तुम ही तुम");
	}

	/**
	 * Row 0 is expected to give every category and row 1 category 1. The started intent is cleared
	 * from the list's queue, and the main looper is idled so that work the pager posts during
	 * setup has run.
	 */
	static ViewpagerActivity open(int row) {
		PrempatraCategory list = Robolectric.buildActivity(PrempatraCategory.class).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.cat_list_listview);
		lv.getAdapter().getView(row, null, lv).performClick();
		Intent browse = shadowOf(list).getNextStartedActivity();
		shadowOf(list).clearNextStartedActivities();
		ViewpagerActivity pager = Robolectric.buildActivity(ViewpagerActivity.class, browse).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return pager;
	}

	/**
	 * Idling one second lets a pending smooth scroll's time pass, and computeScroll then applies
	 * it. The page in view is the child whose left edge equals the pager's scrollX; null is
	 * returned if no child matches.
	 */
	static View page(ViewPager pager) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pager.computeScroll(); // what the next frame's draw does
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				return pager.getChildAt(i);
		return null;
	}

	private void gotoImage(ViewpagerActivity activity, String number) {
		// The dialog's view is expected to be the EditText itself; idling after the positive click
		// lets any posted page change finish.
		shadowOf(activity).clickMenuItem(R.id.menu_goto);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(number);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pagesFollowTheCategoryWithNamesBadgesTitleAndGoto() {
		ViewpagerActivity activity = open(1);
		ExtendedViewPager pager = (ExtendedViewPager) activity.findViewById(R.id.reviewpager);
		assertEquals(3, pager.getAdapter().getCount());
		// The title is the category name, then a 1-based position over the count: index 0 of 3
		// shows 1/3.
		assertEquals("प्रेम 1/3", activity.getActionBar().getTitle());
		View first = page(pager);
		assertEquals("तुम ही तुम", ((Button) first.findViewById(R.id.btnTitle)).getText().toString());
		assertEquals(View.VISIBLE, first.findViewById(R.id.imgNew).getVisibility());
		assertEquals(240, ((BitmapDrawable) ((TouchImageView) first.findViewById(R.id.iv_pager_img)).getDrawable()).getBitmap().getWidth());
		// With Robolectric's default active network the ad view stays visible; the second test
		// turns the network off.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("प्रेम 3/3", activity.getActionBar().getTitle());
		assertEquals("दिल की बात", ((Button) page(pager).findViewById(R.id.btnTitle)).getText().toString());
		// Card 1 is flagged "N", so its badge is INVISIBLE, which keeps its space, rather than
		// GONE.
		assertEquals(View.INVISIBLE, page(pager).findViewById(R.id.imgNew).getVisibility());

		// Goto takes a 1-based number, so "2" lands on index 1. Out-of-range values ("4", "0"), an
		// empty entry and a number too long for an int are each expected to leave the pager where
		// it was.
		gotoImage(activity, "2");
		assertEquals(1, pager.getCurrentItem());
		assertEquals("प्रेम 2/3", activity.getActionBar().getTitle());
		gotoImage(activity, "4");
		gotoImage(activity, "0");
		gotoImage(activity, "");
		gotoImage(activity, "99999999999");
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void allHoldsEveryCategoryButBlankAndTheSwipeTipShowsUntilSeen() {
		ViewpagerActivity activity = open(0);
		// Building GotItSwipeActivity stands for the user viewing the tip; the later offline open
		// is expected to start nothing.
		assertEquals(GotItSwipeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		Robolectric.buildActivity(GotItSwipeActivity.class).setup();
		ExtendedViewPager pager = (ExtendedViewPager) activity.findViewById(R.id.reviewpager);
		// Four pages: the five cards minus card 9 of category 8, which the test name calls blank.
		assertEquals(4, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		// Newest first, the four cards run 11, 3, 2, 1, so index 1 holds card 3.
		assertEquals("तेरी याद", ((Button) page(pager).findViewById(R.id.btnTitle)).getText().toString());
		assertNotNull(((TouchImageView) page(pager).findViewById(R.id.iv_pager_img)).getDrawable());

		// A null active network stands for being offline; the ad view is then expected to be GONE.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		ViewpagerActivity offline = open(0);
		assertNull(shadowOf(offline).getNextStartedActivity());
		assertEquals(View.GONE, offline.findViewById(R.id.adView).getVisibility());
	}

	/**
	 * xy holds one x,y pair per pointer, and pointer ids follow pair order. The event time is now,
	 * and the trailing arguments set meta state, button state, x and y precision of 1, then
	 * device, edge flags, source and flags of 0.
	 */
	private static MotionEvent event(long down, int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** A one-finger drag from (x, y) by dx, through the pager as a finger would. */
	private static void drag(ExtendedViewPager pager, float x, float y, float dx) {
		// Five equal moves end at x + dx. No ACTION_UP is sent, so the scroll stays where the drag
		// left it for the checks.
		long down = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, x, y));
		for (int step = 1; step <= 5; step++)
			pager.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, x + dx * step / 5, y));
	}

	@Test
	public void pinchZoomsTheImageAndAZoomedImageTakesTheDragFirst() {
		ViewpagerActivity activity = open(1);
		ExtendedViewPager pager = (ExtendedViewPager) activity.findViewById(R.id.reviewpager);
		TouchImageView image = (TouchImageView) page(pager).findViewById(R.id.iv_pager_img);
		float cx = image.getWidth() / 2f, cy = image.getHeight() / 2f;
		float[] fit = new float[9];
		image.getImageMatrix().getValues(fit);

		long down = SystemClock.uptimeMillis();
		// Pinch: a first finger 100 px left of centre, then a second 100 px right as pointer index
		// 1. Ten moves widen the gap by 60 px each, from 200 to 800 px, after which the scale is
		// expected to be three times the fitted one.
		image.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, cx - 100, cy));
		image.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 100, cy, cx + 100, cy));
		for (int step = 1; step <= 10; step++)
			image.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, cx - 100 - 30 * step, cy, cx + 100 + 30 * step, cy));
		image.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 400, cy, cx + 400, cy));
		image.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, cx - 400, cy));

		float[] zoomed = new float[9];
		image.getImageMatrix().getValues(zoomed);
		assertEquals(fit[Matrix.MSCALE_X] * 3, zoomed[Matrix.MSCALE_X], 0.01f);
		// A zoomed image that can scroll both ways is what lets ViewPager leave the next drag to
		// its child.
		assertTrue(image.canScrollHorizontally(-1) && image.canScrollHorizontally(1));

		// A 60 px drag to the right is expected to move the image, so its x translation grows,
		// while the pager's scrollX stays 0.
		drag(pager, cx, cy, 60);
		float[] moved = new float[9];
		image.getImageMatrix().getValues(moved);
		assertTrue(moved[Matrix.MTRANS_X] > zoomed[Matrix.MTRANS_X]);
		assertEquals(0, pager.getScrollX());
	}

	@Test
	public void anUnzoomedImageLeavesTheDragToThePager() {
		ViewpagerActivity activity = open(1);
		ExtendedViewPager pager = (ExtendedViewPager) activity.findViewById(R.id.reviewpager);
		// At fit scale the image can't scroll right, so an 80 px leftward drag is expected to
		// scroll the pager towards the next page.
		assertFalse(((TouchImageView) page(pager).findViewById(R.id.iv_pager_img)).canScrollHorizontally(1));
		drag(pager, pager.getWidth() / 2f, pager.getHeight() / 2f, -80);
		assertTrue(pager.getScrollX() > 0);
	}
}
