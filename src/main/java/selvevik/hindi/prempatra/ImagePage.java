/*
 * Loads a background picture from external storage, picked by the category and image name in the
 * launching intent, and stretches it to a little larger than the screen. The sender greeting, the
 * body message on the blank-page category only, and the receiver greeting are then painted onto a
 * mutable copy kept in `image`. createImage and the other draw helpers all paint onto that shared
 * `image` field, so later drawing covers earlier drawing. The save dialog writes that bitmap as
 * PNG under a user-chosen name, and the share menu writes it to the share folder and hands a file
 * URI to a chooser. Text colours come from intent strings and fall back to white when parsing
 * fails.
 */
package selvevik.hindi.prempatra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePage extends Activity {

	private Menu menu;
	/**
	 * originalBitmap holds the decoded and scaled background; image is the mutable copy that text
	 * and overlays are drawn onto and that save and share write out.
	 */
	Bitmap originalBitmap, image;
	ImageView iv_msg_image;
	String msg, imagePath, path, imgName, saluFrom, nameFrom, saluTo, nameTo,catForAll;
	String fromCode, toCode, savedImgPath, onlyFolderShare,onlyFolderShareNoSlash,onlyFolderSaveNoSlash;
	/**
	 * from_color paints the sender and body text, to_color the receiver text.
	 */
	int from_color, to_color, catId;
	Paint paint;
	TextView tv;
	EditText et_save;
	/**
	 * Set when either colour parse throws; both colours are then reset to white, even if one of
	 * them parsed.
	 */
	boolean isErrorInColor = false;
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_page);

		Intent myin = getIntent();
		imgName = myin.getStringExtra("image_name");
		fromCode = myin.getStringExtra("from_name");
		toCode = myin.getStringExtra("to_name");
		// Defaults to 0 when the extra is absent, which selects the cat_for_all folder below.
		catId = myin.getIntExtra("cat_id",0);
		catForAll = myin.getStringExtra("cat_for_all");
		saluFrom = myin.getStringExtra("salu_from");
		nameFrom = myin.getStringExtra("name_from");
		saluTo = myin.getStringExtra("salu_to");
		nameTo = myin.getStringExtra("name_to");
		msg = myin.getStringExtra("message");

		iv_msg_image = (ImageView) findViewById(R.id.iv_msg_image);

		path = Environment.getExternalStorageDirectory().toString();
		// Path is storage root + resource prefix + folder segment + "/" + image name; id 0 uses
		// the catForAll string as the segment, any other id uses the number, so id 5 gives root +
		// prefix + "5/" + imgName.
		if(catId == 0)
		{
			imagePath = path
					+ getResources().getString(R.string.main_cat_no_slash)
					+ catForAll + "/" + imgName;
		}
		else
		{
			imagePath = path
					+ getResources().getString(R.string.main_cat_no_slash)
					+ catId + "/" + imgName;
		}
		
		
		onlyFolderShare =getResources().getString(R.string.share_path);
		onlyFolderShareNoSlash =getResources().getString(R.string.share_path_no_slash);
		onlyFolderSaveNoSlash =getResources().getString(R.string.save_path_no_slash);
		savedImgPath = path + onlyFolderShare;
		originalBitmap = BitmapFactory.decodeFile(imagePath);
		iv_msg_image.setImageBitmap(originalBitmap);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenHeight = metrics.heightPixels;
		int screenWidth = metrics.widthPixels;

		// Color.parseColor throws on an unrecognised colour string, and the catch takes any
		// exception from either call.
		try {
			from_color = Color.parseColor(fromCode);
			to_color = Color.parseColor(toCode);
		} catch (Exception e) {
			e.printStackTrace();
			isErrorInColor = true;
		}
		if (isErrorInColor) // if error is occur in color
		{
			from_color = Color.parseColor("#ffffff");
			to_color = Color.parseColor("#ffffff");
		}
		paint = new Paint();
		// Text size follows screen width: a 1080-pixel-wide screen gives 1080 / 15 = 72.
		int sp = (int) (screenWidth / 15.0);

		paint.setColor(from_color);
		paint.setAntiAlias(true);
		paint.setTextSize(sp);
		paint.setFakeBoldText(true);
		originalBitmap = BitmapFactory.decodeFile(imagePath);
		// Stretches to width + 50 by height + 30 without filtering, ignoring the picture's own
		// aspect ratio.
		originalBitmap = Bitmap.createScaledBitmap(originalBitmap, screenWidth + 50,
				screenHeight + 30, false);

		// Canvas needs a mutable bitmap, hence the mutable copy; RGB_565 keeps no alpha channel.
		image = originalBitmap.copy(Bitmap.Config.RGB_565, true);

		Button btn_save_image = (Button) findViewById(R.id.btn_save_image);

		// =============for sender ==========
		String fullMsgFrom = saluFrom + "\n" + nameFrom;
		// Sender block starts at 10% of width and height: on 1080x1920 that is x 108 and baseline
		// 192, before createImage subtracts the content view's top.
		double msgFromex = 0.10;
		double msgFromey = 0.10;
		Double msgFromx = new Double(screenWidth * msgFromex);
		Double msgFromy = new Double(screenHeight * msgFromey);
		createImage(msgFromx.intValue(), msgFromy.intValue(), fullMsgFrom);

		// =============for middle message==========
		if (catId == GlobalConstants.BLANK_PAGE_CAT) {
			double msgMex = 0.10;
			double msgMey = 0.40;
			Double msgMx = new Double(screenWidth * msgMex);
			Double msgMy = new Double(screenHeight * msgMey);
			createImage(msgMx.intValue(), msgMy.intValue(), msg);
		}

		// =============for receiver ==========
		paint.setColor(to_color);
		String fullMsgTo = saluTo + "\n" + nameTo;

		Rect toRect = new Rect();
		Rect toRect2 = new Rect();
		// Width uses whichever of salutation and name has more characters, measured with the
		// receiver paint; height uses the salutation's bounds only.
		String longestTo = ((saluTo.length() >= nameTo.length()) ? saluTo
				: nameTo);
		paint.getTextBounds(longestTo, 0, longestTo.length(), toRect);
		int widthTo = toRect.width();
		paint.getTextBounds(saluTo, 0, saluTo.length(), toRect2);
		int heightTo = toRect2.height();

		double msgToex = 0.10;
		double msgToey = 0.10;
		// The block ends 10% in from the right and bottom. With screenWidth 1080 and widthTo 300 it
		// starts at x 672, and with screenHeight 1920 and heightTo 50 the first baseline is 1678.
		Double msgTox = new Double(screenWidth - screenWidth * (msgToex) - widthTo);
		Double msgToy = new Double(screenHeight - screenHeight * (msgToey) - heightTo);
		createImage(msgTox.intValue(), msgToy.intValue(), fullMsgTo);

		btn_save_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// dialog is assigned further down in onCreate; clicks are delivered only after
				// onCreate returns, so it is set by then.
				dialog.show();
			}

		});
		// =======================
		dialog = new Dialog(ImagePage.this);
		dialog.setContentView(R.layout.save_dialog);
		dialog.setTitle(getResources().getString(R.string.save_title));
		TextView text = (TextView) dialog.findViewById(R.id.textDialog);
		text.setText("Custom dialog Android example.");

		et_save = (EditText) dialog.findViewById(R.id.et_filename);
		// Drops the last four characters, treating them as a dot and a three-letter extension:
		// "rose.jpg" becomes "rose". A name shorter than four characters throws here.
		String imgNameNoExt = imgName.substring(0, imgName.length() - 4);
		et_save.setText(imgNameNoExt);
		Button btn_dwnld = (Button) dialog.findViewById(R.id.btn_download);
		Button btn_cancel = (Button) dialog
				.findViewById(R.id.btn_download_cancel);

		btn_dwnld.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The typed name always gets ".png" because saveImage writes PNG data.
				String imgNamePng = et_save.getText().toString() + ".png";
				saveImage(imgNamePng);
				dialog.dismiss();
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_image, menu);

		this.menu = menu;
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.menu_save:
			dialog.show();
			return true;
		case R.id.menu_send_image:
			// The image is written twice: once under the original imgName in the share folder,
			// then again by ShareImage under a ".png" name.
			saveImageForShare();
			ShareImage();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Draws each newline-separated line with the shared paint, starting at baseline y minus the
	 * content view's top and moving down by |ascent| + descent per line; with ascent -60 and
	 * descent 15 lines sit 75 pixels apart. Returns the same image field, not a copy.
	 */
	public Bitmap createImage(float x, float y, String string) {

		Canvas canvas = new Canvas(image);

		float newy = y;
		newy -= (getWindow().findViewById(Window.ID_ANDROID_CONTENT)).getTop();

		String lines[] = string.split("\n");
		for (String s : lines) {
			canvas.drawText(s, x, newy, paint);
			newy += -paint.ascent() + paint.descent();
		}

		iv_msg_image.setImageBitmap(image);
		return image;
	}

	/**
	 * Draws the bitmap unscaled at x and y, minus the content view's top, with no paint, then
	 * refreshes the ImageView.
	 */
	public void OverLayBitmap(float x, float y, Bitmap myBitmap) {
		Canvas canvas = new Canvas(image);
		float newy = y;
		newy -= (getWindow().findViewById(Window.ID_ANDROID_CONTENT)).getTop();
		canvas.drawBitmap(myBitmap, x, newy, null);
		iv_msg_image.setImageBitmap(image);
	}

	/**
	 * Builds a transparent ARGB mask the size of myBitmap, draws a circle of radius half the width
	 * at its centre, and draws myBitmap through SRC_IN so only pixels inside the circle survive.
	 * The result goes onto image at the fixed offset 64,64.
	 */
	public void DrawCircleImage(float x, float y, Bitmap myBitmap) {

		Canvas myCanvas = new Canvas(image);

		Bitmap mask = Bitmap.createBitmap(myBitmap.getWidth(),
				myBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas maskCanvas = new Canvas(mask);

		Paint myPaint = new Paint();

		Rect targetRect = new Rect(0, 0, myBitmap.getWidth(),
				myBitmap.getHeight());

		myPaint.setAntiAlias(true);
		maskCanvas.drawARGB(0, 0, 0, 0);
		maskCanvas.drawCircle((myBitmap.getWidth()) / 2,
				(myBitmap.getHeight()) / 2, (myBitmap.getWidth()) / 2, myPaint);
		// The Xfermode is set after the circle, so the circle is drawn normally and only the next
		// bitmap draw is clipped to it.
		myPaint.setXfermode(new android.graphics.PorterDuffXfermode(
				android.graphics.PorterDuff.Mode.SRC_IN));

		maskCanvas.drawBitmap(myBitmap, targetRect, targetRect, myPaint);

		myCanvas.drawBitmap(mask, 64, 64, null);

	}

	/**
	 * Copies myBitmap through a transparent ARGB_8888 buffer and draws it onto image at 0,0.
	 */
	public void DrawMask(float x, float y, Bitmap myBitmap) {
		Canvas myCanvas = new Canvas(image);

		Bitmap mask = Bitmap.createBitmap(myBitmap.getWidth(),
				myBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas maskCanvas = new Canvas(mask);

		Rect targetRect = new Rect(0, 0, myBitmap.getWidth(),
				myBitmap.getHeight());
		Paint myPaint = new Paint();
		Rect maskRect = new Rect(0, 0, myBitmap.getWidth(),
				myBitmap.getHeight());

		myPaint.setAntiAlias(true);
		maskCanvas.drawARGB(0, 0, 0, 0);
		maskCanvas.drawBitmap(myBitmap, targetRect, targetRect, myPaint);

		myCanvas.drawBitmap(mask, 0, 0, null);
	}

	/**
	 * Mask shape is myMask plus a circle centred on myMask with radius half of myBitmap's width;
	 * myBitmap is then drawn through SRC_IN at its own size, cropped to the mask bounds. The
	 * result is placed at x - 50, y - 100.
	 */
	public void DrawHeartImage(float x, float y, Bitmap myBitmap,
			Bitmap myMask) {

		Canvas myCanvas = new Canvas(image);

		Bitmap mask = Bitmap.createBitmap(myMask.getWidth(),
				myMask.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas maskCanvas = new Canvas(mask);

		Rect maskRect1 = new Rect(0, 0, myMask.getWidth(), myMask.getHeight());
		Paint myPaint = new Paint();
		Rect maskRect = new Rect(0, 0, myBitmap.getWidth(),
				myBitmap.getHeight());

		myPaint.setAntiAlias(true);
		maskCanvas.drawARGB(0, 0, 0, 0);
		maskCanvas.drawBitmap(myMask, maskRect1, maskRect1, myPaint);
		maskCanvas.drawCircle((myMask.getWidth()) / 2,
				(myMask.getHeight()) / 2, (myBitmap.getWidth()) / 2, myPaint);
		myPaint.setXfermode(new android.graphics.PorterDuffXfermode(
				android.graphics.PorterDuff.Mode.SRC_IN));

		maskCanvas.drawBitmap(myBitmap, maskRect, maskRect, myPaint);

		myCanvas.drawBitmap(mask, x - 50, y - 100, null);

	}

	/**
	 * Writes image as PNG into the save folder under fileName, replacing any existing file. The
	 * quality 100 has no effect for PNG. On an exception it returns before the toast.
	 */
	void saveImage(String fileName) {
		String dir = Environment.getExternalStorageDirectory()
				.getAbsolutePath()+onlyFolderSaveNoSlash;

		File path = new File(dir);
		// mkdirs returns false when the folder already exists; the result is not checked.
		path.mkdirs();
		File file = new File(path, fileName);
		if (file.exists()) // check if file exists
		{
			file.delete();
		}

		try {
			FileOutputStream outStream = new FileOutputStream(file);
			image.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
			outStream.close(); // do not forget to close the stream
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		Toast.makeText(ImagePage.this,
				"Image saved to 'prempatre_selvevik_hindi/prempatra' folder",
				Toast.LENGTH_LONG).show();

	}

	/**
	 * Same write as saveImage but into the share folder under imgName unchanged, so the file holds
	 * PNG data whatever its extension. Errors are only printed.
	 */
	void saveImageForShare() {

		String dir = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ onlyFolderShareNoSlash;
		File path = new File(dir);
		path.mkdirs();
		File file = new File(path, imgName);
		if (file.exists()) // check if file exists
		{
			file.delete();
		}

		try {

			FileOutputStream outStream = new FileOutputStream(file);
			image.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
			outStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Compresses image to PNG in memory and writes it to the share folder with the last three
	 * characters of imgName replaced by "png" ("rose.jpg" becomes "rose.png"). It then sends a
	 * file URI for the same relative path through a chooser; a failed write returns before
	 * sending.
	 */
	public void ShareImage() {

		try {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/png");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.PNG, 100, bytes);

			String imgNamePng = imgName.substring(0, imgName.length() - 3)
					+ "png";

			File f = new File(Environment.getExternalStorageDirectory()
					+ onlyFolderShare + imgNamePng); 
			
			
			try {
				// createNewFile does nothing if the file exists; FileOutputStream then truncates
				// it anyway.
				f.createNewFile();

				FileOutputStream fo = new FileOutputStream(f);
				fo.write(bytes.toByteArray());
				fo.close();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			shareIntent.putExtra(Intent.EXTRA_STREAM,
					Uri.parse("file:///sdcard" + onlyFolderShare + imgNamePng));

			startActivity(Intent.createChooser(shareIntent, "Share Image"));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// ===================
	public static Bitmap getBitmapFromView(View view) {
		// The view must already be laid out; a width or height of 0 makes createBitmap throw
		// IllegalArgumentException.
		int width = view.getWidth();
		int height = view.getHeight();

		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);

		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);

		// Get the view's background
		Drawable bgDrawable = view.getBackground();

		if (bgDrawable != null) {
			// Has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		} else {
			// Does not have background drawable, then draw white background on
			// the canvas
			canvas.drawColor(Color.WHITE);
		}

		// Draw the view on the canvas
		view.draw(canvas);

		// Return the bitmap
		return returnedBitmap;
	}

	/**
	 * getIdentifier returns 0 when no drawable has that name; -1 is returned only if the lookup
	 * throws.
	 */
	public int GetImageResourceID(String resName) {

		int resID;
		try {
			resID = getResources().getIdentifier(resName, "drawable",
					getPackageName());
		} catch (Exception e) {
			resID = -1;
			e.printStackTrace();
		}
		return resID;
	}

	/**
	 * Shows the current dialog, then replaces the dialog field with a freshly built save dialog
	 * titled "Save Image". Unlike the onCreate version, its download button saves without
	 * dismissing.
	 */
	private void SaveDialogBox(){
		dialog.show();

		dialog = new Dialog(ImagePage.this);
		dialog.setContentView(R.layout.save_dialog);
		dialog.setTitle("Save Image");

		TextView text = (TextView) dialog.findViewById(R.id.textDialog);
		text.setText("Custom dialog Android example.");

		et_save = (EditText) dialog.findViewById(R.id.et_filename);
		String imgNameNoExt = imgName.substring(0, imgName.length() - 4);
		et_save.setText(imgNameNoExt);
		Button btn_dwnld = (Button) dialog.findViewById(R.id.btn_download);
		Button btn_cancel = (Button) dialog
				.findViewById(R.id.btn_download_cancel);

		btn_dwnld.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String imgNamePng = et_save.getText().toString() + ".png";
				saveImage(imgNamePng);
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

}
