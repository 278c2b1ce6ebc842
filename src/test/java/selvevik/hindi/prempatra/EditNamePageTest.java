/*
 * Exercises EditNamePage as reached from the pager's share button and from the menu. fromPager
 * stages two cards, opens the pager at a row and follows the share button; type fills the four
 * fields in screen order. Next stores the values and opens the card. With every field empty, a
 * blank card asks first and then goes to the message pager. A menu save sets prefSaveEditNames, so
 * the next page opened from the pager forwards at once with the saved names.
 */
package selvevik.hindi.prempatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Writing the names from the pager's share button, and saving them from the menu. */
@RunWith(RobolectricTestRunner.class)
public class EditNamePageTest {

	/**
	 * Card 1 sits in category 1 and card 9 in category 8; row 0 leads to the first and row 8 to
	 * the blank card.
	 */
	private static EditNamePage fromPager(int row) throws Exception {
		Cards.put(1, "love_red", 1, "2026-01-05 09:00:00", "N", "#ffffff", "#ffeb3b", "दिल की बात");
		Cards.put(9, "blank_cream", 8, "2026-01-22 07:30:00", "N", "#880e4f", "#1a237e", "खाली पत्र गुलाबी");
		ViewpagerActivity pager = ViewpagerTest.open(row);
		pager.findViewById(R.id.btn_share).performClick();
		Intent edit = shadowOf(pager).getNextStartedActivity();
		// Clears other queued launches so later reads see only what EditNamePage starts.
		shadowOf(pager).clearNextStartedActivities();
		assertEquals(EditNamePage.class.getName(), edit.getComponent().getClassName());
		return Robolectric.buildActivity(EditNamePage.class, edit).setup().get();
	}

	private static void type(EditNamePage page, String... names) {
		// Order is sender salutation, sender name, receiver salutation, receiver name, matching
		// the extras checked later.
		int[] fields = {R.id.et_1, R.id.et_from, R.id.et_2, R.id.et_to};
		for (int i = 0; i < fields.length; i++)
			((EditText) page.findViewById(fields[i])).setText(names[i]);
	}

	@Test
	public void nextStoresTheNamesAndOpensTheCard() throws Exception {
		EditNamePage page = fromPager(0);
		type(page, "तुम्हारा", "राज", "प्रिय", "सिमरन");
		page.findViewById(R.id.btn_next).performClick();

		// The four fields are stored as edit1 to edit4 in that order.
		SharedPreferences saved = page.getSharedPreferences(EditNamePage.EDIT1_PREFS_NAMES, 0);
		assertEquals("तुम्हारा", saved.getString("edit1", null));
		assertEquals("राज", saved.getString("edit2", null));
		assertEquals("प्रिय", saved.getString("edit3", null));
		assertEquals("सिमरन", saved.getString("edit4", null));
		Intent card = shadowOf(page).getNextStartedActivity();
		assertEquals(ImagePage.class.getName(), card.getComponent().getClassName());
		assertEquals("love_red.np2", card.getStringExtra("image_name"));
		// from_name and to_name carry the row's two colour codes, not names.
		assertEquals("#ffffff", card.getStringExtra("from_name"));
		assertEquals("#ffeb3b", card.getStringExtra("to_name"));
		assertEquals(0, card.getIntExtra("cat_id", -1));
		// Opened from the All row, cat_id is 0, while cat_for_all holds the card's own category 1.
		assertEquals("1", card.getStringExtra("cat_for_all"));
		assertEquals("राज", card.getStringExtra("name_from"));
		assertEquals("सिमरन", card.getStringExtra("name_to"));
	}

	@Test
	public void allFourEmptyAsksFirstAndABlankCardGoesToTheMessages() throws Exception {
		EditNamePage page = fromPager(8);
		// Nothing was typed, so all four fields are empty.
		page.findViewById(R.id.btn_next).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		// Nothing starts until the question is answered.
		assertNull(shadowOf(page).getNextStartedActivity());

		// The negative button goes ahead, and a blank card is routed to the message pager instead
		// of the card.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent messages = shadowOf(page).getNextStartedActivity();
		assertEquals(BlankTemplatePagerActivity.class.getName(), messages.getComponent().getClassName());
		assertEquals("blank_cream.np2", messages.getStringExtra("image_name"));
		assertEquals(8, messages.getIntExtra("cat_id", 0));
	}

	@Test
	public void savedFromTheMenuTheNamesAreUsedStraightAway() throws Exception {
		Intent menu = new Intent(RuntimeEnvironment.getApplication(), EditNamePage.class).putExtra("is_menu", 1);
		EditNamePage page = Robolectric.buildActivity(EditNamePage.class, menu).setup().get();
		// Opened from the menu with is_menu 1, only Save is shown.
		assertEquals(View.GONE, page.findViewById(R.id.btn_next).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.btn_back_to_templates).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.btn_save).getVisibility());
		type(page, "तुम्हारी", "सिमरन", "मेरे", "राज");
		page.findViewById(R.id.btn_save).performClick();

		// Saving turns on prefSaveEditNames, which makes later pages skip the form.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(page).getBoolean("prefSaveEditNames", false));
		assertEquals("सिमरन", page.getSharedPreferences(EditNamePage.EDIT1_PREFS_NAMES, 0).getString("edit2", null));
		assertEquals("All Names Saved", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());

		// A second pass from the pager now finishes at once and forwards the names saved from the
		// menu.
		EditNamePage next = fromPager(0);
		assertTrue(next.isFinishing());
		Intent card = shadowOf(next).getNextStartedActivity();
		assertEquals(ImagePage.class.getName(), card.getComponent().getClassName());
		assertEquals("मेरे", card.getStringExtra("salu_to"));
		assertEquals("सिमरन", card.getStringExtra("name_from"));
	}
}
