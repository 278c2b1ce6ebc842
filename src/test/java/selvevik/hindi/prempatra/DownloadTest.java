/*
 * Runs the menu's Download against a local ImageService serving the stub catalogue, started before
 * and stopped after each test. download confirms the dialog, polls real time and the main looper
 * until a toast appears, and then builds the list that the old one started. Tests then inspect the
 * database through TestAdapter, the image files and open descriptors, the counts both shown and
 * stored, the downloadCount cap, the failed and offline paths, and WebService.getImageAvilable.
 */
package selvevik.hindi.prempatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import imageservice.ImageService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The menu's Download and the deletions question, against the image service in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	private ImageService service;

	@Before
	public void startService() throws Exception {
		service = new ImageService(new File("stubs/server/imageservice/catalogue.txt")).start(8642);
	}

	@After
	public void stopService() {
		// Null when a test has already stopped the service to simulate an unreachable server.
		if (service != null)
			service.stop();
	}

	/** Menu Download, then "Download Now"; waits for the toast and returns the list it reopens. */
	static PrempatraCategory download(PrempatraCategory list) throws InterruptedException {
		ShadowToast.reset();
		shadowOf(list).clearNextStartedActivities();
		shadowOf(list).clickMenuItem(R.id.download);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Up to 400 waits of 25 ms, about ten seconds, idling the main looper each time so posted
		// results and the toast are delivered; if no toast appears, the asserts below fail.
		for (int i = 0; i < 400 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Download finishes the list and starts a fresh one, which is how the counts on screen are
		// refreshed.
		assertTrue(list.isFinishing());
		Intent reopen = shadowOf(list).getNextStartedActivity();
		assertEquals(PrempatraCategory.class.getName(), reopen.getComponent().getClassName());
		return Robolectric.buildActivity(PrempatraCategory.class, reopen).setup().get();
	}

	static File image(int cat, String name) {
		return new File(Environment.getExternalStorageDirectory()
				+ RuntimeEnvironment.getApplication().getString(R.string.main_cat_no_slash) + cat + "/" + name);
	}

	/** How many files this process holds open are card images that this test's Download wrote. */
	private static int openImages() throws Exception {
		int open = 0;
		// Each entry in /proc/self/fd is a link to an open file; resolving it canonically keeps
		// only files under external storage. This only works on Linux.
		for (File fd : new File("/proc/self/fd").listFiles())
			if (fd.getCanonicalPath().startsWith(Environment.getExternalStorageDirectory().getCanonicalPath()))
				open++;
		return open;
	}

	private static String count(PrempatraCategory list, int row) {
		ListView lv = (ListView) list.findViewById(R.id.cat_list_listview);
		// Builds a new row view for the position and reads its count text.
		return ((TextView) lv.getAdapter().getView(row, null, lv).findViewById(R.id.total)).getText().toString();
	}

	@Test
	public void downloadFillsTheCategoriesAndASecondOneFindsNothingNew() throws Exception {
		PrempatraCategory list = download(Robolectric.buildActivity(PrempatraCategory.class).setup().get());
		assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());

		TestAdapter db = new TestAdapter(list, GlobalConstants.DB1).createDatabase().open();
		assertEquals(Arrays.asList("valentine_crimson.np2", "love_maroon.np2", "love_pink.np2", "love_red.np2"), db.GetImagesList(1));
		assertEquals(Arrays.asList("दिल की बात"), db.GetDisplayImageNames(1).subList(3, 4));
		assertEquals(Arrays.asList("#ffffff"), db.GetFromColorCode(1).subList(3, 4));
		assertEquals(Arrays.asList("#ffeb3b"), db.GetToColorCode(1).subList(3, 4));
		// design 5 comes again with update flag Y: its new image replaces the old one
		assertEquals(Arrays.asList("rain_teal.np2"), db.GetImagesList(4));
		assertEquals(Arrays.asList("blank_mint.np2", "blank_cream.np2"), db.GetImagesList(8));
		assertEquals("2026-03-01 10:00:00", db.GetImageMaxDate());
		// Every image file Download wrote has been closed by the time the toast shows.
		assertEquals(0, openImages());
		// Decoding shows the stored .np2 file is a readable image despite its extension.
		assertEquals(240, BitmapFactory.decodeFile(image(1, "love_red.np2").getPath()).getWidth());
		assertTrue(image(8, "blank_mint.np2").isFile());

		// Row 0 is 10, the sum of rows 1 to 7 (4 + 6 × 1), leaving out the blank-card row 8 (2).
		// Each value is checked both in the list and in the TotalPrempatra column, row by row in
		// id order.
		String[] counts = {"10", "4", "1", "1", "1", "1", "1", "1", "2"};
		Cursor totals = SQLiteDatabase.openDatabase(list.getDatabasePath(GlobalConstants.DB1).getPath(), null, 0)
				.rawQuery("select TotalPrempatra from Prempatra_Cat order by id", null);
		for (int row = 0; row < counts.length; row++) {
			assertEquals(counts[row], count(list, row));
			assertTrue(totals.moveToNext());
			assertEquals(counts[row], totals.getString(0));
		}

		download(list);
		assertEquals("Images Already Downloaded", ShadowToast.getTextOfLatestToast());
		// Still 12 rows, 10 in All plus 2 blank, so the second run added nothing.
		assertEquals(12, db.GetPrempatraCatTotal(0) + db.GetPrempatraCatTotal(8));
	}

	@Test
	public void downloadCountCapsEachDownloadAndOnlyTheNewestAreNew() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("downloadCount", "5").commit();
		PrempatraCategory list = download(Robolectric.buildActivity(PrempatraCategory.class).setup().get());
		TestAdapter db = new TestAdapter(list, GlobalConstants.DB1).createDatabase().open();
		assertEquals(5, db.GetPrempatraCatTotal(0));
		// The max date is earlier than after an uncapped download, so the capped run did not fetch
		// the newest rows.
		assertEquals("2026-01-12 16:45:00", db.GetImageMaxDate());

		download(list);
		assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
		// Two capped runs of 5 give 10 of the 12 catalogue rows.
		assertEquals(10, db.GetPrempatraCatTotal(0) + db.GetPrempatraCatTotal(8));
		// After the second run only its rows stay Y: 3 in All, since its other 2 are blank cards.
		// The first run's 5 rows have all turned N.
		assertEquals(Arrays.asList("Y", "Y", "Y", "N", "N", "N", "N", "N"), db.GetIsLatestDownloaded(0));
	}

	@Test
	public void aFailedDownloadIsNotReportedAsAlreadyDone() throws Exception {
		// With the service stopped the download fails, and the toast must say so rather than claim
		// the images are already there.
		stopService();
		service = null;
		download(Robolectric.buildActivity(PrempatraCategory.class).setup().get());
		assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineTheMenuOnlyToasts() {
		PrempatraCategory list = Robolectric.buildActivity(PrempatraCategory.class).setup().get();
		ShadowAlertDialog.reset();
		// With no active network, the menu shows a toast instead of the confirm dialog.
		shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		shadowOf(list).clickMenuItem(R.id.download);
		assertEquals("No Internet Connection For Downloading Images.", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(list.isFinishing());
	}

	@Test
	public void imageAvailableOnlyWhenTheServiceHasNothingNewer() {
		Context app = RuntimeEnvironment.getApplication();
		// With the service up and nothing stored, newer images exist, so the result is false.
		assertFalse(new WebService(app).getImageAvilable());

		TestAdapter db = new TestAdapter(app, GlobalConstants.DB1).createDatabase().open();
		// This row carries the catalogue's newest date, so the service has nothing newer.
		db.InsertData(12, "valentine_crimson.np2", "u", "2026-03-01 10:00:00", 1, "Y", "Y", "#ffffff", "#000000", "प्रेम दिवस");
		assertTrue(new WebService(app).getImageAvilable());

		stopService();
		service = null;
		// An unreachable service also gives false.
		assertFalse(new WebService(app).getImageAvilable());
	}
}
