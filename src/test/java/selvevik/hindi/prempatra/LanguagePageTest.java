/*
 * Checks that the manifest's launcher activity is Language_Page, and that each of its three
 * language buttons stores a number under languageSelect, starts PrempatraCategory and finishes the
 * page.
 */
package selvevik.hindi.prempatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts at the manifest's launcher activity; each language leads to the category list. */
@RunWith(RobolectricTestRunner.class)
public class LanguagePageTest {

	@Test
	@SuppressWarnings("unchecked")
	public void eachLanguageIsStoredAndOpensTheCategoryList() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		assertEquals(Language_Page.class, launcher);

		int[] buttons = {R.id.btn_eng, R.id.btn_marathi, R.id.btn_hindi};
		for (int i = 0; i < buttons.length; i++) {
			// A fresh page is built for each button because every click is expected to finish the
			// page it was made on.
			Activity page = Robolectric.buildActivity(launcher, launch).setup().get();
			page.findViewById(buttons[i]).performClick();

			// The stored value follows the button's place in the array: the first stores "1", the
			// second "2" and the third "3".
			assertEquals(String.valueOf(i + 1),
					PreferenceManager.getDefaultSharedPreferences(app).getString("languageSelect", null));
			assertEquals(PrempatraCategory.class.getName(),
					shadowOf(page).getNextStartedActivity().getComponent().getClassName());
			assertTrue(page.isFinishing());
		}
	}
}
