/*
 * Drives the category list's options menu through Robolectric shadows and follows the intent each
 * entry starts. choose empties the list's queue of started intents before clicking, so the intent
 * it returns belongs to that click alone. open checks that the intent names the expected class and
 * then builds that activity from it. Screen text is gathered by walking the window's view tree and
 * compared with string resources.
 */
package selvevik.hindi.prempatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The category list's menu: Disclaimer, About, Feedback, Settings, Rate us and Share. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

	/**
	 * Returns null when the click starts no activity, because the queue was emptied first.
	 */
	private Intent choose(PrempatraCategory list, int item) {
		shadowOf(list).clearNextStartedActivities();
		shadowOf(list).clickMenuItem(item);
		return shadowOf(list).getNextStartedActivity();
	}

	private <T extends Activity> T open(Class<T> screen, Intent intent) {
		// A wrong target fails on the component name before any activity is built.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void disclaimerAndAboutScreensShowTheirText() {
		PrempatraCategory list = Robolectric.buildActivity(PrempatraCategory.class).setup().get();
		Disclaim disclaim = open(Disclaim.class, choose(list, R.id.Diss));
		// contains is used rather than equals, because textOf joins the text of every TextView in
		// the window, each followed by a newline.
		assertTrue(textOf(disclaim).contains(list.getString(R.string.disclaimer_text)));
		About about = open(About.class, choose(list, R.id.about));
		assertTrue(textOf(about).contains(list.getString(R.string.about_text)));
	}

	@Test
	public void feedbackIsSentThroughAChooser() {
		PrempatraCategory list = Robolectric.buildActivity(PrempatraCategory.class).setup().get();
		FeedbackForm form = open(FeedbackForm.class, choose(list, R.id.feedbk));
		((EditText) form.findViewById(R.id.et_feedback)).setText("बहुत सुंदर ऐप");
		form.findViewById(R.id.btn_send).performClick();

		// The form is expected to wrap its send intent in a chooser, with the inner intent under
		// EXTRA_INTENT.
		Intent chooser = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("बहुत सुंदर ऐप", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(form.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	@SuppressWarnings("deprecation")
	public void settingsStoreTheDownloadCountAndLeadBackToTheList() {
		PrempatraCategory list = Robolectric.buildActivity(PrempatraCategory.class).setup().get();
		// 20 is what countPrefs holds when no download count has been stored; after 50 is stored,
		// a newly built list reads 50.
		assertEquals(20, list.countPrefs);
		MyPreferenceActivity settings = open(MyPreferenceActivity.class, choose(list, R.id.setting));
		// Opening settings is expected to finish the list, so leaving settings has to start a new
		// list, which the back-press check below follows.
		assertTrue(list.isFinishing());

		((ListPreference) settings.findPreference("downloadCount")).setValue("50");
		assertEquals("50", PreferenceManager.getDefaultSharedPreferences(settings).getString("downloadCount", null));
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
		PrempatraCategory back = open(PrempatraCategory.class, shadowOf(settings).getNextStartedActivity());
		assertEquals(50, back.countPrefs);
	}

	@Test
	public void rateUsOpensTheMarketAndShareOffersTheMessage() {
		PrempatraCategory list = Robolectric.buildActivity(PrempatraCategory.class).setup().get();
		Intent rate = choose(list, R.id.rateUs);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The rate intent is a market URI that carries the app's package name.
		assertEquals("market://details?id=selvevik.hindi.prempatra", rate.getDataString());

		Intent chooser = choose(list, R.id.share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(list.getString(R.string.share_msg), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	private static String textOf(Activity screen) {
		StringBuilder text = new StringBuilder();
		collect(screen.getWindow().getDecorView(), text);
		return text.toString();
	}

	/**
	 * Recurses depth-first in child index order and appends each TextView's text plus a newline;
	 * views of other kinds add nothing themselves.
	 */
	private static void collect(android.view.View view, StringBuilder text) {
		if (view instanceof android.widget.TextView)
			text.append(((android.widget.TextView) view).getText()).append('\n');
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
				collect(((android.view.ViewGroup) view).getChildAt(i), text);
	}
}
