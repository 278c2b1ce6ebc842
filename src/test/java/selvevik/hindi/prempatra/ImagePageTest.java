/*
 * Renders cards with native graphics so that real pixels can be counted. card stages a card and
 * opens ImagePage with every extra set. pixels counts pixels in a fractional rectangle that are
 * within 8 of a colour on each channel. The tests check that the from colour lands in the
 * upper-left quarter and the to colour in the lower-right. Saving writes a PNG and a slash in the
 * name saves nothing. Sharing writes both files and offers a file URI. An unparseable colour
 * whitens both names, and a blank card draws its message in a band.
 */
package selvevik.hindi.prempatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The card with the names drawn on it, saved and shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePageTest {

	/**
	 * Every staged card uses row id 1; the message extra stays null except for the blank card.
	 */
	private static ImagePage card(String file, int cat, String from, String to, String message) throws Exception {
		Cards.put(1, file, cat, "2026-01-05 09:00:00", "N", from, to, "कार्ड");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePage.class)
				.putExtra("image_name", file + ".np2").putExtra("from_name", from).putExtra("to_name", to)
				.putExtra("cat_id", cat).putExtra("salu_from", "तुम्हारा").putExtra("name_from", "राज")
				.putExtra("salu_to", "प्रिय").putExtra("name_to", "सिमरन").putExtra("message", message);
		return Robolectric.buildActivity(ImagePage.class, intent).setup().get();
	}

	/** How many pixels between the fractions (left, top) and (right, bottom) of the card are near colour. */
	private static int pixels(Bitmap card, double left, double top, double right, double bottom, int colour) {
		int found = 0;
		// Starts are truncated and ends compared as doubles, so (0, .5) on a 100-row card covers
		// rows 0 to 49.
		for (int y = (int) (top * card.getHeight()); y < bottom * card.getHeight(); y++)
			for (int x = (int) (left * card.getWidth()); x < right * card.getWidth(); x++) {
				int p = card.getPixel(x, y);
				if (Math.abs(Color.red(p) - Color.red(colour)) < 9 && Math.abs(Color.green(p) - Color.green(colour)) < 9
						&& Math.abs(Color.blue(p) - Color.blue(colour)) < 9)
					found++;
			}
		return found;
	}

	@Test
	public void namesAreDrawnInTheirColoursAndTheCardIsSavedAndShared() throws Exception {
		ImagePage page = card("love_red", 1, "#ffffff", "#ffeb3b", null);
		int white = Color.WHITE, yellow = Color.parseColor("#ffeb3b");
		assertTrue(pixels(page.image, 0, 0, .5, .5, white) > 50);
		assertEquals(0, pixels(page.image, 0, 0, .5, .5, yellow));
		assertTrue(pixels(page.image, .5, .5, 1, 1, yellow) > 50);
		assertEquals(0, pixels(page.image, .5, .5, 1, 1, white));

		page.findViewById(R.id.btn_save_image).performClick();
		Dialog save = ShadowDialog.getLatestDialog();
		assertTrue(save.isShowing());
		// The file name defaults to the image name without .np2.
		assertEquals("love_red", ((EditText) save.findViewById(R.id.et_filename)).getText().toString());
		save.findViewById(R.id.btn_download).performClick();
		// The PNG lands under prempatre_selvevik_hindi/prempatra with the typed name and the
		// card's full width.
		File saved = new File(Environment.getExternalStorageDirectory(), "prempatre_selvevik_hindi/prempatra/love_red.png");
		Bitmap png = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(page.image.getWidth(), png.getWidth());
		assertTrue(pixels(png, .5, .5, 1, 1, yellow) > 50);
		assertEquals("Image saved to 'prempatre_selvevik_hindi/prempatra' folder", ShadowToast.getTextOfLatestToast());
		assertFalse(save.isShowing());

		ShadowToast.reset();
		page.findViewById(R.id.btn_save_image).performClick();
		((EditText) save.findViewById(R.id.et_filename)).setText("नया/पत्र");
		// A name containing a slash is refused silently: no toast of either kind appears.
		save.findViewById(R.id.btn_download).performClick();
		assertEquals(0, ShadowToast.shownToastCount());

		shadowOf(page).clickMenuItem(R.id.menu_save);
		// The menu item reopens the same save dialog.
		assertTrue(save.isShowing());

		// Sharing copies the .np2 file and writes the drawn card as a PNG of the same height into
		// the share folder, then offers a chooser.
		shadowOf(page).clickMenuItem(R.id.menu_send_image);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "prempatre_selvevik_hindi/share/love_red.np2").isFile());
		assertEquals(page.image.getHeight(), BitmapFactory.decodeFile(
				new File(Environment.getExternalStorageDirectory(), "prempatre_selvevik_hindi/share/love_red.png").getPath()).getHeight());
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The expected URI assumes external storage at /sdcard, as under Robolectric.
		assertEquals(Uri.parse("file:///sdcard/prempatre_selvevik_hindi/share/love_red.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void aColourThatCannotBeParsedMakesBothWhite() throws Exception {
		// Only the from colour is invalid, yet both names come out white.
		ImagePage page = card("love_red", 1, "not a colour", "#ffeb3b", null);
		assertTrue(pixels(page.image, 0, 0, .5, .5, Color.WHITE) > 50);
		assertTrue(pixels(page.image, .5, .5, 1, 1, Color.WHITE) > 50);
		assertEquals(0, pixels(page.image, .5, .5, 1, 1, Color.parseColor("#ffeb3b")));
	}

	@Test
	public void aBlankCardCarriesTheMessage() throws Exception {
		int from = Color.parseColor("#880e4f");
		ImagePage blank = card("blank_cream", 8, "#880e4f", "#1a237e", "तुम मेरी हर सुबह की पहली मुस्कान हो।");
		// The message band spans the full width between 30% and 45% of the height, drawn in the
		// from colour.
		assertTrue(pixels(blank.image, 0, .3, 1, .45, from) > 50);
	}
}
