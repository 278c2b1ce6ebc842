/*
 * Checks the category screen against the bundled database. After rows are inserted, each of nine
 * rows shows its name, icon and count, and a tapped row opens the pager with its index and name. A
 * first launch leads through the disclaimer and the download tip, and a later launch opens
 * neither. Back shows an exit dialog whose checkbox is stored even when its negative button opens
 * the store page.
 */
package selvevik.hindi.prempatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The category list, the first-run disclaimer and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

	@Test
	public void listsTheBundledCategoriesWithIconsAndCounts() {
		// Two rows go into category 3 and one into category 8.
		TestAdapter db = new TestAdapter(RuntimeEnvironment.getApplication(), GlobalConstants.DB1).createDatabase().open();
		db.InsertData(41, "a.np2", "u", "2026-01-01 10:00:00", 3, "Y", "Y", "#ffffff", "#000000", "क");
		db.InsertData(42, "b.np2", "u", "2026-01-02 10:00:00", 3, "Y", "Y", "#ffffff", "#000000", "ख");
		db.InsertData(43, "c.np2", "u", "2026-01-03 10:00:00", 8, "Y", "Y", "#ffffff", "#000000", "ग");

		PrempatraCategory list = Robolectric.buildActivity(PrempatraCategory.class).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.cat_list_listview);
		// Makes the ListView create its rows under Robolectric so they can be read.
		shadowOf(lv).populateItems();

		assertEquals(list.getString(R.string.app_name_hindi), list.getTitle());
		String[] names = {"सभी", "प्रेम", "दर्द", "दोस्ती", "बारिश", "शुभकामनाएँ", "फ़िल्मी", "मज़ेदार", "खाली पत्र"};
		int[] icons = {R.drawable.all, R.drawable.prem, R.drawable.sad, R.drawable.maitri, R.drawable.rain,
				R.drawable.wish, R.drawable.filmy, R.drawable.funny, R.drawable.blank};
		// Empty text, not "0", marks a category with no rows. The first row shows 2, not 3: its
		// count leaves out the blank-card category 8.
		String[] counts = {"2", "", "", "2", "", "", "", "", "1"};
		assertEquals(9, lv.getAdapter().getCount());
		for (int i = 0; i < 9; i++) {
			android.view.View row = lv.getAdapter().getView(i, null, lv);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.gk_type)).getText().toString());
			assertEquals(counts[i], ((TextView) row.findViewById(R.id.total)).getText().toString());
			assertEquals(icons[i], shadowOf(((android.widget.ImageView) row.findViewById(R.id.imageView3)).getDrawable()).getCreatedFromResId());
		}

		// The row view built by the adapter handles the tap itself; row 3 carries index 3 and its
		// name.
		lv.getAdapter().getView(3, null, lv).performClick();
		Intent browse = shadowOf(list).getNextStartedActivity();
		assertEquals(ViewpagerActivity.class.getName(), browse.getComponent().getClassName());
		assertEquals(3, browse.getIntExtra("cat", -1));
		assertEquals("दोस्ती", browse.getStringExtra("cat_name"));
	}

	@Test
	public void disclaimerOpensOnceAndItsTipClosesOnATap() {
		PrempatraCategory first = Robolectric.buildActivity(PrempatraCategory.class).setup().get();
		Intent disclaimer = shadowOf(first).getNextStartedActivity();
		assertEquals(FirstDisclamer.class.getName(), disclaimer.getComponent().getClassName());

		FirstDisclamer shown = Robolectric.buildActivity(FirstDisclamer.class, disclaimer).setup().get();
		shown.findViewById(R.id.btn_accept).performClick();
		Intent tip = shadowOf(shown).getNextStartedActivity();
		assertEquals(GotItDownloadActivity.class.getName(), tip.getComponent().getClassName());
		// Accepting closes the disclaimer as it opens the tip.
		assertTrue(shown.isFinishing());

		GotItDownloadActivity tipShown = Robolectric.buildActivity(GotItDownloadActivity.class, tip).setup().get();
		tipShown.findViewById(R.id.rel_gotit).performClick();
		assertTrue(tipShown.isFinishing());

		// Preferences persist within one test, so a second list skips the disclaimer.
		PrempatraCategory again = Robolectric.buildActivity(PrempatraCategory.class).setup().get();
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void backAsksToExitAndRateNowKeepsTheCheckBoxAndOpensTheMarket() {
		PrempatraCategory list = Robolectric.buildActivity(PrempatraCategory.class).setup().get();
		// Drops the disclaimer launch so that the next started activity read is the store one.
		shadowOf(list).clearNextStartedActivities();

		assertTrue(list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		((CheckBox) exit.findViewById(R.id.skip)).setChecked(true);
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Dialog button listeners run through a handler message, so the looper is idled before the
		// preference is checked.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("checked", list.getSharedPreferences("MyPrefsFile1", 0).getString("skipMessage", null));
		Intent market = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=selvevik.hindi.prempatra", market.getDataString());
	}
}
