/*
 * Supplies the pager's pages from a list of message strings. Each page is a freshly inflated
 * layout whose text view shows the message at that position. The page is added to the pager when
 * created and removed when destroyed, and the inflated view itself is the key object the pager
 * later hands back. The page count is read from the list's size each time it is asked for.
 */
package selvevik.hindi.prempatra;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class BlankTamplatePagerAdapter extends PagerAdapter {

	View layout;
	// Declare Variables
	Context context;
	int size, pos;
	String imagePath;
	TouchImageView iv;
	String imageName;
	ArrayList<String> Msg;
	int currentPage,cat_id;
	TextView tvMsg;
	Button btn_Title;
	String cat_name, fromCode, toCode, saluFrom, nameFrom, saluTo, nameTo;


	Activity act;
	// Constructor
	public BlankTamplatePagerAdapter(BlankTemplatePagerActivity blankPagerActivity, int size, int pos, String imgName, ArrayList<String> msgs, String catName,int cat_id, String from_code, String to_code, String s_from, String n_from, String s_to, String n_to) {
		this.size = size;
		this.pos = pos;
		act = blankPagerActivity;
		imageName = imgName;
		Msg = msgs;
		cat_name = catName;
		this.cat_id = cat_id;
		fromCode = from_code;
		toCode = to_code;

		saluFrom = s_from;
		nameFrom = n_from;
		saluTo = s_to;
		nameTo = n_to;

	}

	@Override
	public int getCount() {
		// The count comes straight from the message list, so a new list needs a new adapter (or a
		// change notice) before the pager sees a different count.
		return Msg.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as its
		// key object.
		return view == ((View) object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// Declare Variables
		LayoutInflater inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call inflates a new view and overwrites the layout and tvMsg fields, so those
		// fields only ever point at the most recently created page, not the one on screen.
		layout = inflater.inflate(R.layout.blank_main_page_new, null);







		currentPage = position;
		tvMsg = (TextView) layout.findViewById(R.id.tv_blank_msg);
		tvMsg.setVisibility(View.VISIBLE);
		// position indexes Msg directly; the pager only requests positions below getCount, so the
		// lookup stays in range.
		tvMsg.setText(Msg.get(currentPage));
		// Add the page layout to the ViewPager
		((ViewPager) container).addView(layout, 0);
		return layout;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Parcelable saveState() {
		// Returning null gives the pager no adapter state to restore later.
		return null;
	}

}
