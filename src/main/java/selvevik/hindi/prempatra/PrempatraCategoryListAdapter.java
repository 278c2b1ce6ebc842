/*
 * Builds one list row per category from three parallel arrays indexed by row position: the name,
 * the item total and the icon. Tapping a row opens ViewpagerActivity with that position as the
 * category number and the row's name.
 */
package selvevik.hindi.prempatra;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class PrempatraCategoryListAdapter extends BaseAdapter
{

	String[] catList;
	Integer[] totalprempatre;
	int[] imageId;
	TextView tvCatName,tvTotal,tvHidden;	
	Context context;
	ImageView img;
	int cat_id;
	Intent i;
	/**
	 * Static, so all instances share one inflater, and each constructor call replaces it.
	 */
	private static LayoutInflater inflater = null;
	Integer[] result2;
	
	public PrempatraCategoryListAdapter(PrempatraCategory Categorycontext,int [] imageId,String[] catList,Integer[] totalprempatre)
	
	{			
	
		this.catList=catList;
		this.totalprempatre=totalprempatre;
		this.context=Categorycontext;
		this.imageId=imageId;
		inflater = ( LayoutInflater ) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() 
	{
		// The row count comes from catList alone; imageId and totalprempatre need at least as many
		// entries, or getView throws ArrayIndexOutOfBoundsException.
		return catList.length;

	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public Object getItem(int position) 
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
        // convertView is ignored and a new row view is inflated on every call.
        View vi = inflater.inflate(R.layout.cat_listview_items, null);
        vi.setClickable(true);
        
		tvCatName=(TextView)vi.findViewById(R.id.gk_type);	
		tvTotal=(TextView)vi.findViewById(R.id.total);
		tvHidden=(TextView)vi.findViewById(R.id.hidden);
		img=(ImageView)vi.findViewById(R.id.imageView3);
		
	    tvCatName.setText(catList[position]);
	    
	    // A zero total leaves the count blank instead of showing "0"; a null entry would throw
	    // when unboxed here.
	    if (totalprempatre[position] == 0)
		{
			tvTotal.setText("");
		} 
	    else
		{
	    	tvTotal.setText(Integer.toString(totalprempatre[position]));
		}
	    
	    img.setImageResource(imageId[position]);
	    img.setClickable(true);
	    vi.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View clickedView) {
				// The row position itself is sent as the category number, so row order must match
				// the category numbering used by ViewpagerActivity.
				cat_id=position;
                Intent intent=new Intent(context,ViewpagerActivity.class);
                intent.putExtra("cat", cat_id);
                intent.putExtra("cat_name",catList[position]);
                context.startActivity(intent);               
            }
        });		
		return vi;
					
		
	}

	/**
	 * Returns true only when the active network is both connected and available; a missing manager
	 * or no active network gives false.
	 */
	public boolean isInternetConnected() 
	{
		ConnectivityManager connectivity = (ConnectivityManager) 
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) 
		{
			
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) 
			{
				if (info.isConnected()&& info.isAvailable()) 
				{
					return true;
				}
			}
		}
		return false;
	}	
}
