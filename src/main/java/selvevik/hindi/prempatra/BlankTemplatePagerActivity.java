/*
 * Shows blank-letter messages one per page. onCreate opens two SQLite databases through
 * TestAdapter, taking category names from the second and messages from the first. It fills a
 * ViewPager through BlankTamplatePagerAdapter, starting at the page saved in shared preferences.
 * The category dialog only stores the spinner index in selected_cat_no, and RefreshViewPager then
 * reloads messages for that index, so the index must be set before the reload. The finish button
 * forwards the incoming sender and recipient extras plus the current message to ImagePage, page
 * changes retitle the action bar and sometimes show an interstitial, and onStop writes the current
 * page back.
 */
package selvevik.hindi.prempatra;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public class BlankTemplatePagerActivity extends Activity {
	private ViewPager myPager;
	private BlankTamplatePagerAdapter adapter;
	String title = "";
	ActionBar bar;
	int size;
	private Menu menu;
	private int currPage;
	Button chooseButton, finishButton;
	/**
	 * Both names go to TestAdapter: the first database supplies messages and their total, the
	 * second supplies the category names used in titles and the spinner.
	 */
	private static String DB_NAME = "HindiPrempatraTemplete.sqlite";
	private static String DB_NAME2= "PrempatraHindiDB.sqlite";
	TestAdapter myTestAdapter,myTestAdapter2;
	ArrayList<String> messageArray, CatListForSpinner, CatIds, CatListArray;
	ArrayList<String> displayNameArray;
	String [] cat_listarray;
	String imgName;
	/**
	 * blankcat is read from GlobalConstants and is the category id handed to every adapter built
	 * here, whichever category the user picks.
	 */
	int position, image_id, cat, catId,blankcat=GlobalConstants.BLANK_PAGE_CAT, msgTotal,intPosition;
	Context context;
	String image_name, image_url,category_name,catName,fromCode,toCode, saluFrom, nameFrom, saluTo, nameTo ;
	Integer[] image_ids;
	String[] img_array;
	int selected_cat_no;
	private AdView adView;
	public Intent intent;
	private InterstitialAd interstitialAd;
	private AdRequest adRequest;
	public Uri imageUri;
	ArrayList<String> fromListArray, toListArray, imgListArray, img;
	ArrayList<String> isDownloaded,isLatest;
	int listCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blank_viewpager);
		context = this;
		// Each helper runs createDatabase before open; both stay open for the activity's lifetime
		// and are closed in onDestroy.
		myTestAdapter=new TestAdapter(getApplicationContext(),DB_NAME);
		myTestAdapter.createDatabase();
		myTestAdapter.open();

		myTestAdapter2=new TestAdapter(getApplicationContext(),DB_NAME2);
		myTestAdapter2.createDatabase();
		myTestAdapter2.open();

		//Admob
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		adRequest = new AdRequest.Builder().build();
		// Prepare an Interstitial Ad Listener
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id2));
		// Reloading when an ad closes keeps one ready for the next trigger page.
		interstitialAd.setAdListener(new AdListener() {
			public void onAdClosed() {

				// Load the next interstitial.
				requestNewInterstitial();

			}
		});

		// Initiate a generic request to load it with an ad
		requestNewInterstitial();

		// Admob
		adView = (AdView) this.findViewById(R.id.adView);
		// The banner is requested only when a network is active; otherwise the view is removed
		// from the layout.
		if (isInternetConnected()) {
			adView.loadAd(adRequest);
		} else {
			// GONE
			adView.setVisibility(View.GONE);
		}

		// These names index both the title and the spinner; selected_cat_no 0 means the first
		// name, so the title lines below need at least one category.
		CatListArray = myTestAdapter2.GetPrempatraCategories();
		cat_listarray = CatListArray.toArray(new String[0]);
		selected_cat_no=0;

		Intent intent = getIntent();


		imgName = intent.getStringExtra("image_name");
		fromCode = intent.getStringExtra("from_name");
		toCode = intent.getStringExtra("to_name");
		// A missing cat_id extra reads as 0; the value is only passed on to ImagePage.
		catId = intent.getIntExtra("cat_id", 0);

		saluFrom = intent.getStringExtra("salu_from");
		nameFrom = intent.getStringExtra("name_from");
		saluTo = intent.getStringExtra("salu_to");
		nameTo = intent.getStringExtra("name_to");


		finishButton = (Button) findViewById(R.id.btn_finish);
		chooseButton = (Button) findViewById(R.id.btn_choose);

		msgTotal = myTestAdapter.GetPrempatraMsgTotal();
		intPosition = GetLastViewed();
		// Clamp the stored page to 0..msgTotal-1; with msgTotal 50 and a stored value of 60,
		// paging restarts at 0.
		if (intPosition < 0 || intPosition > (msgTotal - 1))
			intPosition = 0;

		// The pager always opens on category index 0's messages, matching selected_cat_no set
		// above.
		messageArray = myTestAdapter.GetMessageArray(0);

		// size feeds the "n/size" title and the Goto range, and is recomputed whenever
		// messageArray is reloaded.
		size = messageArray.size();


		bar = getActionBar();
		adapter = new BlankTamplatePagerAdapter(BlankTemplatePagerActivity.this, size, intPosition, imgName, messageArray ,category_name,blankcat, fromCode, toCode , saluFrom, nameFrom, saluTo, nameTo);
		myPager = (ViewPager) findViewById(R.id.reviewpager);
		myPager.setAdapter(adapter);
		myPager.setCurrentItem(intPosition);
		myPager.setPageTransformer(true, new DepthPageTransform());

		category_name=getResources().getString(R.string.prem_sandesh);
		// For example, at saved index 4 with 30 messages the title ends "-" plus the first
		// category name, then " 5/30".
		title = category_name+ "-" + CatListArray.get(selected_cat_no) + " " +(intPosition+1) + "/" + size;

		bar.setTitle(title);
		myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int page) {
				// page is zero-based, so the title adds one: page 0 shows as 1.
				title = category_name+ "-" + CatListArray.get(selected_cat_no)+ " " +((page) + 1) + "/" + size;
				bar.setTitle(title);
				currPage = page;

				// Fires on zero-based pages 7, 27, 47 and so on, every 20 pages starting at the
				// eighth page shown.
				if (((currPage) % 20) == 7) {
					ShowInterstitial();

				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		finishButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(BlankTemplatePagerActivity.this, ImagePage.class);
				intent.putExtra("image_name", imgName);
				intent.putExtra("from_name", fromCode);
				intent.putExtra("to_name", toCode);
				intent.putExtra("cat_id", catId);

				intent.putExtra("salu_from",saluFrom);
				intent.putExtra("name_from", nameFrom);
				intent.putExtra("salu_to", saluTo);
				intent.putExtra("name_to", nameTo);
				// The pager's current item indexes messageArray: the pager keeps it below size,
				// and a cancelled category dialog leaves it on the page shown.
				intent.putExtra("message", messageArray.get(myPager.getCurrentItem()));

				startActivity(intent);

			}
		});
		chooseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ChooseCategory();
			}
		});

		SharedPreferences settings = getSharedPreferences("MyPrefsPrempatreGotItTwo", 0);
		String noShow = settings.getString("skipMessage", "NOT checked");
		// The default "NOT checked" means the swipe help screen opens on top at first launch and
		// keeps opening until skipMessage holds "checked".
		if (!noShow.equals("checked")) {
			Intent i = new Intent(BlankTemplatePagerActivity.this, GotItSwipeActivityTwo.class);
			startActivity(i);


		}

	}

//-----------------------------------------Life Cycle Methods-----------------------------------

	@Override
	protected void onStop() {
		// Saving here records the page whenever the screen leaves view; because the chosen
		// category is not stored, the index is reapplied to category 0's messages on the next
		// launch.
		SaveLastViewed(myPager.getCurrentItem());
		super.onStop();
	}
	@Override
	protected void onPause() {
		adView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	protected void onDestroy() {
		// The ad view is destroyed and both database helpers closed before the superclass call,
		// ending what onCreate opened.
		adView.destroy();
		myTestAdapter.close();
		myTestAdapter2.close();
		super.onDestroy();
	}
//----------------------------------------------------------------------------------------------
	// Show Interstitial
	private void requestNewInterstitial() {

		// Each load builds its own request; the adRequest field is kept for the banner.
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

	}

	private void ShowInterstitial() {
		// If no ad has finished loading, the trigger page passes without one.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}
//----------------------------------------------------------------------------------------------
	// Internet Connection checking.
	public boolean isInternetConnected() {
		// Returns false when there is no connectivity service or no active network; otherwise the
		// network must be both connected and available.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetworkInfo != null)
				return activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
		}
		return false;
	}
//============================	 HELPERS	======================================================
	public int GetImageResourceID(String Imagename) {
		int resourceId;
		try {
			// getIdentifier looks up a drawable by name in this package and yields 0 when none
			// matches; -1 marks only a thrown exception.
			resourceId = context.getResources().getIdentifier(Imagename,
					"drawable", context.getPackageName());


		} catch (Exception e) {
			e.printStackTrace();
			resourceId = -1;
		}

		return resourceId;
	}

	public void showToastMessage(String message) {
		Toast toast = Toast
				.makeText(getBaseContext(), message, Toast.LENGTH_LONG);
		toast.show();
	}

	private void Goto() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Goto Image");
		// size is read when the dialog opens, so the range shown follows the category currently
		// loaded.
		alert.setMessage("Type Image number to view (1 to " + size + "):");

		// Set an EditText view to get user input
		final EditText input = new EditText(this);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		alert.setView(input);

		alert.setPositiveButton("View",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
					                    int whichButton) {
						String strGoto = input.getText().toString();
						// Blank or spaces-only input just closes the dialog.
						if (strGoto.trim().equalsIgnoreCase(""))
							dialog.dismiss();
						else {
							// The input is one-based, so "5" selects index 4; a value outside
							// 1..size, or too long for an int, closes the dialog without moving.
							int intGoto;
							try {
								intGoto = Integer.parseInt(strGoto) - 1;
							} catch (NumberFormatException e) {
								intGoto = -1;
							}
							if (intGoto < 0 || intGoto > (size - 1))
								dialog.dismiss();
							else
								myPager.setCurrentItem(intGoto);

						}


					}
				});

		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
					                    int whichButton) {
						dialog.dismiss();
					}
				});
		alert.show();
	}

	/**
	 * commit writes synchronously, so the page index is stored before onStop continues.
	 */
	public void SaveLastViewed(int lastViewed) {
		// SAVE .PREFERENCE

		SharedPreferences sharedPref = getSharedPreferences(
				"selvevik.marathi.prempatra", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sharedPref.edit();
		// The key is a string resource, the same one GetLastViewed reads.
		editor.putInt(getString(R.string.last_viewed), lastViewed);
		editor.commit();
	}

	public int GetLastViewed() {
		int lastViewedPosition = 0;
		// Get Preference

		SharedPreferences sharedPref = getSharedPreferences(
				"selvevik.marathi.prempatra", Context.MODE_PRIVATE);

		try {
			// Gives 0 when nothing is stored; the catch also falls back to 0 because getInt throws
			// if the key holds a non-int value.
			lastViewedPosition = sharedPref.getInt(
					getString(R.string.last_viewed), 0);
		} catch (Exception e) {
			lastViewedPosition = 0;
		}

		return lastViewedPosition;
	}

	public void ChooseCategory(){
//-----------------------ALERT-----------------------------------------------------------------------------------------------------------

		LayoutInflater li = LayoutInflater.from(this);
		View promptsView = li.inflate(R.layout.my_dialog_layout, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setView(promptsView);
		alertDialogBuilder.setTitle(getResources().getString(R.string.dialog_selection));
		alertDialogBuilder.setIcon(R.drawable.icon);

		final AlertDialog alertDialog = alertDialogBuilder.create();

		final Spinner spinner = (Spinner) promptsView
				.findViewById(R.id.spinner);

		final Button btn_show = (Button) promptsView
				.findViewById(R.id.btn_down);

		final Button btn_cancel = (Button) promptsView
				.findViewById(R.id.btn_cancel);

		final TextView tv_title = (TextView) promptsView.findViewById(R.id.tv_select_cat_info);

		CatListForSpinner= new ArrayList<String>();

		tv_title.setText(getResources().getString(R.string.info_marathi));

		// The loop stops at size-1, so the spinner lists every category but the last; spinner
		// positions equal CatListArray indices, which selected_cat_no relies on.
		for (int i = 0; i < CatListArray.size()-1; i++) {
			CatListForSpinner.add(i, CatListArray.get(i));

		}



		// Application of the Array to the Spinner
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, CatListForSpinner);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
		spinner.setAdapter(spinnerArrayAdapter);

		// Show Button
		btn_show.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				// The dialog closes first, then the pager reloads with whatever selected_cat_no
				// holds at that moment.
				alertDialog.dismiss();

				RefreshViewPager();

			}
		});

		// Cancel Button
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});

		// A selection only records the category index; the pager reloads when the show button is
		// pressed.
		spinner.setOnItemSelectedListener(new OnSpinnerItemClicked());

		alertDialog.show();
		// Only taps outside are blocked; the dialog can still be cancelled in other ways, such as
		// the back key.
		alertDialog.setCanceledOnTouchOutside(false);
	}

	public void RefreshViewPager(){
		// A new adapter replaces the old one and the pager jumps to the first page; for example, a
		// category with 12 messages gives a title ending "1/12".
		messageArray = myTestAdapter.GetMessageArray(selected_cat_no);
		size = messageArray.size();
		adapter = new BlankTamplatePagerAdapter(BlankTemplatePagerActivity.this, size, intPosition, imgName, messageArray, category_name, blankcat, fromCode, toCode, saluFrom, nameFrom, saluTo, nameTo);

		myPager.setAdapter(adapter);
		myPager.setCurrentItem(0);
		title = category_name+ "-" + CatListArray.get(selected_cat_no) + " "  + "1" + "/" + size;

		bar.setTitle(title);

	}

	/**
	 * Records the spinner index only; nothing reloads until the show button calls
	 * RefreshViewPager.
	 */
	public class OnSpinnerItemClicked implements AdapterView.OnItemSelectedListener {


		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			selected_cat_no = pos;
		}

		public void onNothingSelected(AdapterView parent) {
			// With no selection, the first category is used.
			selected_cat_no = 0;
		}
	}



}
