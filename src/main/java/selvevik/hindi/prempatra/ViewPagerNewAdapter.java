/*
 * Feeds a ViewPager one image page per position from parallel lists supplied by the caller: file
 * names, titles, "new" flags and, when cat_id is 0, per-row category ids. Each page inflates
 * main_page_new, decodes its image from a per-category folder on external storage, sets the title
 * button and shows or hides the new badge. getCount follows Img, so every list read by position
 * needs at least Img.size() entries in the same order.
 */
package selvevik.hindi.prempatra;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class ViewPagerNewAdapter extends PagerAdapter {
	Activity act;
	int size, pos, cat, currentPage;
	View layout;
	TouchImageView iv;
	String imagePath, cat_name;
	ArrayList<String> Img;
	ArrayList<String> is_downloaded,is_latest;
	ArrayList<String> FromCode,ToCode,DisplayName,Cat_Ids;
	Button btn_Title;
	int cat_id;
	static final int NONE = 0;
	    
	Context context;
	
    private static final ImageView.ScaleType[] scaleTypes = new ImageView.ScaleType[]{
            ImageView.ScaleType.CENTER ,
            ImageView.ScaleType.CENTER_CROP ,
            ImageView.ScaleType.CENTER_INSIDE ,
            ImageView.ScaleType.FIT_XY ,
            ImageView.ScaleType.FIT_CENTER
            	
    };
    
	/**
	 * size and pos are stored, but the page count comes from Img.
	 */
	public ViewPagerNewAdapter(ViewpagerActivity act, int size, int pos,
			ArrayList<String> Img, String cat_name,int cat_id,ArrayList<String> is_downloaded,ArrayList<String> is_latest,ArrayList<String> FromCode,ArrayList<String> ToCode,ArrayList<String> DisplayName,ArrayList<String> Cat_Ids) {
		this.size = size;
		this.pos = pos;
		this.act = act;
		this.Img = Img;
		this.cat_name = cat_name;
		this.cat_id = cat_id;
		this.is_downloaded = is_downloaded;
		this.is_latest = is_latest;
		this.FromCode = FromCode;
		this.ToCode = ToCode;
		this.DisplayName = DisplayName;
		this.Cat_Ids = Cat_Ids;
	}

	@Override
	public int getCount() {
		return Img.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view itself is the key returned by instantiateItem.
		return view == ((View) object);
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		
		LayoutInflater inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call inflates a fresh page and overwrites layout and iv. Those fields therefore
		// refer to the last page built, which can be a neighbour ViewPager prepared rather than
		// the page on screen.
		layout = inflater.inflate(R.layout.main_page_new, null);
		
		currentPage = position;
		iv = (TouchImageView) layout.findViewById(R.id.iv_pager_img);
		
		btn_Title=(Button)layout.findViewById(R.id.btnTitle);
		btn_Title.setText(DisplayName.get(position));
		String sdCardRoot = Environment.getExternalStorageDirectory()
				.toString();
		// Images of all categories live in per-category folders
		if (cat_id == 0) {
			// For example, a Cat_Ids entry "5" and file "a.jpg" give root + main_cat_no_slash +
			// "5/a.jpg". Otherwise the adapter's single cat_id names the folder.
			imagePath = sdCardRoot + act.getString(R.string.main_cat_no_slash) + Cat_Ids.get(position) + "/"
					+ Img.get(position);
		} else {
			imagePath = sdCardRoot + act.getString(R.string.main_cat_no_slash) + cat_id + "/" + Img.get(position);
		}
		
		// decodeFile returns null when the file is missing or cannot be decoded, which leaves the
		// image view empty.
		Bitmap myBitmap = BitmapFactory.decodeFile(imagePath);	
		iv.setImageBitmap(myBitmap);	
		ImageView imgNew = (ImageView) layout.findViewById(R.id.imgNew);
		// Only the exact string "Y" shows the badge. INVISIBLE keeps the badge's space in the
		// layout.
		if(is_latest.get(position).equals("Y"))
			imgNew.setVisibility(View.VISIBLE);
		else
			imgNew.setVisibility(View.INVISIBLE);				
		
		((ViewPager) container).addView(layout, 0);
		return layout;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
	
	@Override
	public Parcelable saveState() {
	    // Returning null means the adapter saves no state of its own.
	    return null;
	}	

}
