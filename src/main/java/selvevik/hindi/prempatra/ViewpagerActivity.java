/*
 * Shows the images of one category from a local SQLite database in a swipeable pager, with a
 * banner ad and an occasional interstitial ad. onCreate opens the database through TestAdapter and
 * reads several per-category lists (image names, from/to color codes, download flags, display
 * names, category ids). It hands them to ViewPagerNewAdapter, and all of them are read by the same
 * page index. Each page change updates the action bar counter and currPage, which the share button
 * uses to send the shown image's data to EditNamePage. The database stays open until onDestroy
 * closes it.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class ViewpagerActivity extends Activity {

    private ViewPagerNewAdapter adapter;
    ActionBar bar;
    String title = "";
    String category_name;

    TestAdapter myTestAdapter;
    String image_url;
    String image_name;
    Button sharebutton;

    int image_id;
    int cat;
    String catName;
    int listCount;
    ArrayList<String> img;
    String[] img_array;
    Context context;
    private ExtendedViewPager myPager;
    /**
     * Index of the last selected page; it keeps its default of 0 until onPageSelected fires, so
     * sharing before any swipe uses the first image.
     */
    private int currPage;

    /**
     * These lists come from the same category query and are read by one shared index (currPage in
     * the share handler), so they are expected to line up entry by entry.
     */
    ArrayList<String> imgListArray, fromListArray, toListArray, isDownloaded, isLatest, displayNameArray, CatIds;


    public Uri imageUri;
    Integer[] image_ids;
    int size, position;

    public Intent intent;
    private Menu menu;

    Integer intPosition;

    // Admob Ad
    private InterstitialAd interstitialAd;
    private AdView adView;
    private AdRequest adRequest;

    private static String DB_NAME = "PrempatraHindiDB.sqlite";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager);
        context = this;

        // createDatabase runs before open, and this handle is kept open for the whole activity and
        // closed only in onDestroy.
        myTestAdapter = new TestAdapter(getApplicationContext(), DB_NAME);
        myTestAdapter.createDatabase();
        myTestAdapter.open();

        // Admob Interstetial Adview
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // Loads the next ad as soon as one is dismissed, so a later ShowInterstitial has
                // one ready.
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();

        // Admob AdView
        adView = (AdView) findViewById(R.id.adView);
        // The banner is loaded only when a network is up; otherwise it is hidden so it takes no
        // space. The interstitial above is requested either way.
        if(isInternetConnected()) {
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }


        Intent intent = getIntent();
        // With no "cat" extra the category defaults to 0.
        cat = intent.getIntExtra("cat", 0);
        category_name = intent.getStringExtra("cat_name");

        sharebutton = (Button) findViewById(R.id.btn_share);

        intPosition = 0;

        imgListArray = myTestAdapter.GetImagesList(cat);
        size = imgListArray.size();
        isDownloaded = myTestAdapter.GetIsDownloaded(cat);
        isLatest = myTestAdapter.GetIsLatestDownloaded(cat);

        img_array = imgListArray.toArray(new String[0]);
        // Reads entry 0, so the category needs at least one image; an empty list makes get(0)
        // throw and onCreate fails.
        image_name = imgListArray.get(intPosition);

        CatIds = myTestAdapter.GetCatArray(cat);

        // ACTION BAR
        bar = getActionBar();
        // Starts the counter on the first page, e.g. "Name 1/25" for a category of 25 images.
        bar.setTitle(category_name + " " + "1/" +size);

        fromListArray = myTestAdapter.GetFromColorCode(cat);
        toListArray = myTestAdapter.GetToColorCode(cat);
        displayNameArray = myTestAdapter.GetDisplayImageNames(cat);

        setTitle(catName);

        adapter = new ViewPagerNewAdapter(ViewpagerActivity.this, size, intPosition, imgListArray, category_name, cat
                ,isDownloaded, isLatest, fromListArray, toListArray, displayNameArray, CatIds);

        myPager = (ExtendedViewPager) findViewById(R.id.reviewpager);
        myPager.setAdapter(adapter);
        myPager.setCurrentItem(intPosition);

        // The true argument reverses the drawing order of pages, which DepthPageTransform relies
        // on to stack them.
        myPager.setPageTransformer(true, new DepthPageTransform());

        myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int position) {
            }

            public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {

                title = category_name + " " + (position+1) + "/" + size;
                bar.setTitle(title);

                currPage = position;

                // Indices 7, 19, 31 and so on (the 8th, 20th and 32nd images) trigger an
                // interstitial, and only when one has finished loading.
                if (position%12 == 7)
                    ShowInterstitial();
            }
        });

        sharebutton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                int pos = currPage;

                String imageName = imgListArray.get(pos);
                String fromName= fromListArray.get(pos);
                String toName = toListArray.get(pos);
                String catID = CatIds.get(pos);

                Intent i = new Intent(ViewpagerActivity.this, EditNamePage.class);
                i.putExtra("image_name", imageName);
                i.putExtra("from_name", fromName);
                i.putExtra("to_name", toName);
                // "cat_id" carries the whole category number from the intent, while "cat_for_all"
                // carries the per-image id from CatIds.
                i.putExtra("cat_id", cat);
                i.putExtra("cat_for_all", catID);

                startActivity(i);
            }
        });

        // Show the swipe help until the user has chosen to skip it
        SharedPreferences settings = getSharedPreferences("MyPrefsPrempatreGotIt", MODE_PRIVATE);
        // Any stored value other than exactly "checked", including the "NOT checked" default on
        // first run, opens the help screen on top of this one.
        String skipMessage = settings.getString("skipMessage", "NOT checked");

        if (!skipMessage.equals("checked")) {
            Intent i1 = new Intent(this, GotItSwipeActivity.class);
            startActivity(i1);
        }
    }


    // Admob Interstitial Adview------------------
    private void requestNewInterstitial() {
        // A fresh request is built for each load rather than reusing the banner's adRequest field.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void ShowInterstitial() {
        // If no ad has loaded yet, nothing is shown and no retry is made for this page.
        if (interstitialAd.isLoaded()) {

            interstitialAd.show();
        }
    }

    /**
     * Reports connected only when the active network is both connected and available; a null
     * manager or no active network gives false.
     */
    public boolean isInternetConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = false;
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if ((networkInfo != null))
                connected = networkInfo.isConnected() && networkInfo.isAvailable();
        }
        return connected;
    }


    @Override
    protected void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes, so it
        // never runs while the activity is in the background.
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
        // Releases the banner and closes the database opened in onCreate before the activity is
        // torn down.
        adView.destroy();
        myTestAdapter.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar. Action Item home menu
        getMenuInflater().inflate(R.menu.activity_main, menu);

        this.menu = menu;

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_goto:
                Goto();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * getIdentifier returns 0 when no drawable has that name; -1 comes back only when an exception
     * is thrown.
     */
    public int GetImageResourceID(String imgName) {
        try {
            return context.getResources().getIdentifier(imgName, "drawable", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void showToastMessage(String msg) {
        Toast toast = Toast.makeText(getBaseContext(), msg, Toast.LENGTH_LONG);
        toast.show();
    }

    // GO TO IMAGE
    private void Goto() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("Goto Image");
        // The range shown is 1-based, matching the title counter rather than the pager's 0-based
        // index.
        alert.setMessage("Type Image number to view (1 to " + size + "):");

        // Set an EditText view to get user input
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);

        alert.setView(input);

        alert.setPositiveButton("View", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String str = input.getText().toString();
                // Empty or whitespace-only input just closes the dialog without moving the pager.
                if (str.trim().equalsIgnoreCase("")) {
                    dialog.dismiss();
                } else {
                    // Converts the 1-based input to a pager index, so "5" becomes 4. Values
                    // outside 0..size-1, or too long for an int, just close the dialog.
                    int page;
                    try {
                        page = Integer.parseInt(str) - 1;
                    } catch (NumberFormatException e) {
                        page = -1;
                    }
                    if (page < 0 || page > (size-1))
                        dialog.dismiss();
                    else
                        myPager.setCurrentItem(page);
                }
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        alert.show();
    }


}
