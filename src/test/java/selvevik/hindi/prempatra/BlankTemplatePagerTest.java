/*
 * Runs one scenario on the blank-card message pager. The first launch queues the swipe tip, and
 * the pager holds fifteen messages with a title that follows the page. A second launch skips the
 * tip and returns to the page left open. Choosing the fourth spinner entry switches to a
 * two-message category. Finish sends the shown message, with the card's extras, on to ImagePage.
 */
package selvevik.hindi.prempatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The messages for a blank card, by category, and the way on to the card. */
@RunWith(RobolectricTestRunner.class)
public class BlankTemplatePagerTest {

	/**
	 * Intent for the blank card in category 8, with all four salutation and name fields filled.
	 */
	private static Intent blankCard() {
		return new Intent(RuntimeEnvironment.getApplication(), BlankTemplatePagerActivity.class)
				.putExtra("image_name", "blank_cream.np2").putExtra("cat_id", 8)
				.putExtra("salu_from", "तुम्हारा").putExtra("name_from", "राज")
				.putExtra("salu_to", "प्रिय").putExtra("name_to", "सिमरन");
	}

	@Test
	public void pagesMessagesByCategoryAndHandsTheCurrentOneToTheCard() {
		ActivityController<BlankTemplatePagerActivity> first = Robolectric.buildActivity(BlankTemplatePagerActivity.class, blankCard()).setup();
		BlankTemplatePagerActivity blank = first.get();
		assertEquals(GotItSwipeActivityTwo.class.getName(), shadowOf(blank).getNextStartedActivity().getComponent().getClassName());
		Robolectric.buildActivity(GotItSwipeActivityTwo.class).setup();

		ViewPager pager = (ViewPager) blank.findViewById(R.id.reviewpager);
		assertEquals(15, pager.getAdapter().getCount());
		assertEquals("प्रेम संदेश-सभी 1/15", blank.getActionBar().getTitle());
		pager.setCurrentItem(4);
		assertEquals("प्रेम संदेश-सभी 5/15", blank.getActionBar().getTitle());
		// Destroying the first instance lets the second show what the first left behind, here the
		// page index.
		first.pause().stop().destroy();

		BlankTemplatePagerActivity again = Robolectric.buildActivity(BlankTemplatePagerActivity.class, blankCard()).setup().get();
		// No tip on the second launch, so having shown it once is remembered.
		assertNull(shadowOf(again).getNextStartedActivity());
		pager = (ViewPager) again.findViewById(R.id.reviewpager);
		assertEquals(4, pager.getCurrentItem());
		assertEquals("प्रेम संदेश-सभी 5/15", again.getActionBar().getTitle());

		again.findViewById(R.id.btn_choose).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner);
		assertEquals(8, spinner.getAdapter().getCount());
		spinner.setSelection(3);
		// Idling the main looper delivers the spinner's selection callback before the download
		// button is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		dialog.findViewById(R.id.btn_down).performClick();

		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		assertEquals("प्रेम संदेश-दोस्ती 1/2", again.getActionBar().getTitle());
		pager.setCurrentItem(1);
		String shown = ((TextView) ViewpagerTest.page(pager)).getText().toString();
		assertEquals("हमारी दोस्ती की डोर कभी न टूटे।", shown);
		again.findViewById(R.id.btn_choose).performClick();
		// Cancel closes the dialog without touching the list, so the shown message is still what
		// Finish sends.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_cancel).performClick();

		again.findViewById(R.id.btn_finish).performClick();
		Intent card = shadowOf(again).getNextStartedActivity();
		assertEquals(ImagePage.class.getName(), card.getComponent().getClassName());
		assertEquals(shown, card.getStringExtra("message"));
		assertEquals(8, card.getIntExtra("cat_id", 0));
		assertEquals("blank_cream.np2", card.getStringExtra("image_name"));
		assertEquals("सिमरन", card.getStringExtra("name_to"));
	}
}
