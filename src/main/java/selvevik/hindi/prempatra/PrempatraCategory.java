/*
 * Shows the list of letter categories with per-category counts read from a local SQLite database
 * through TestAdapter, and lets the user download new images from a SOAP web service. onCreate
 * opens the database, loads the category names and totals, and passes them to
 * PrempatraCategoryListAdapter. It also sends the user to a disclaimer screen until acceptance is
 * stored. A download runs from the menu through DownloadDialog to the DownloadFile task. That task
 * sends the newest stored image date and the preferred count, and parses the JSON reply. It saves
 * each new image in a per-category folder, inserts its row and recomputes the totals, then
 * restarts this activity so the list is rebuilt. The back key goes through ExitApp, which shows a
 * rate prompt unless a "don't show again" choice is stored.
 */
package selvevik.hindi.prempatra;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

public class PrempatraCategory extends Activity 
{

	/**
	 * Maximum number of images requested per download; read from the "downloadCount" preference in
	 * onCreate and sent after the '|' in the request parameter.
	 */
	int countPrefs;
	/**
	 * JSON keys read from each object of the web service reply in DownloadFile.doInBackground.
	 */
	private static final String TAG_DESIGN_ID = "design_id";
	private static final String TAG_DB_DATE_TIME = "db_date_time";
	private static final String TAG_IMAGE_URL = "image_url_1";
	private static final String TAG_CATEGORY_ID = "category_id";
	private static final String TAG_UPDATE_FLAG = "update_flag";
	private static final String TAG_FROM_COLOR = "color_1";
	private static final String TAG_TO_COLOR = "color_2";
	private static final String TAG_IMAGE_NAME = "image_name";
	
	/**
	 * SQLite file name handed to TestAdapter, which creates and opens the database in onCreate.
	 */
	private static String DB_NAME = "PrempatraHindiDB.sqlite";

	private String packageName="selvevik.hindi.prempatra";
	
	int cat_no_for_downloading;
	
	String app_name,app_mar,abt_mar,rate_mar,share_mar,disc_mar,feebk_mar,setting_mar;
	
	protected void onCreate(Bundle savedInstanceState) 
    {    	
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.cat_listview);
	    ws=new WebService(getApplicationContext());
	    
	    app_name=getResources().getString(R.string.app_name);
	    app_mar=getResources().getString(R.string.app_name_hindi); 
	    
	    abt_mar=getResources().getString(R.string.About_marathi);
	    rate_mar=getResources().getString(R.string.Rate_Us_marathi);
	    share_mar=getResources().getString(R.string.Share_marathi);
	    disc_mar=getResources().getString(R.string.Diss_marathi);
	    feebk_mar=getResources().getString(R.string.feedback_marathi);
	    setting_mar= getResources().getString(R.string.setting_marathi);
	    context=this;	    
	    
	    SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(this);
	    // The preference is stored as a string with default "20"; parseInt throws
	    // NumberFormatException on a non-numeric value, which would stop onCreate.
	    String countdesc = prefs.getString("downloadCount", "20");
	    countPrefs = Integer.parseInt(countdesc);
		
	    // Row icons indexed by list position, so their order lines up with the category order
	    // returned by GetPrempatraCategories.
	    int[] imageId = {R.drawable.all,R.drawable.prem,R.drawable.sad,R.drawable.maitri,R.drawable.rain,R.drawable.wish,R.drawable.filmy,R.drawable.funny,R.drawable.blank};
	
		lv = (ListView) findViewById(R.id.cat_list_listview);  
		myTestAdapter = new TestAdapter(getApplicationContext(),DB_NAME);
		// createDatabase and open are both called before any query below.
		myTestAdapter.createDatabase();
		myTestAdapter.open();
		
		setTitle(app_mar);
		CatListArray=myTestAdapter.GetPrempatraCategories();
		cat_listarray=CatListArray.toArray(new String[0]);
		
		// 8 is only the starting capacity; the loop adds ten totals, for indices 0 through 9, and
		// the list grows to hold them. Each index is passed straight to GetPrempatraCatTotal as
		// the category number.
		ArrayList<Integer> Total = new ArrayList<Integer>(8);
		for (int i=0;i<=9;i++) 
		{
			Total.add(i,myTestAdapter.GetPrempatraCatTotal(i));
		}
		
		totalPrempatre = Total.toArray(new Integer[0]);
		
		PrempatraCategoryListAdapter adapter =new PrempatraCategoryListAdapter(PrempatraCategory.this, imageId,cat_listarray,totalPrempatre);
		lv.setAdapter(adapter);
		
		SharedPreferences getPref;
		// Disclaimer acceptance has its own preferences file; until "is_accept" holds exactly
		// "checked", every creation of this activity also starts FirstDisclamer on top of it.
		getPref = getSharedPreferences("MyPrefsForDisclaimer",Context.MODE_PRIVATE);
		String flagAccepted =getPref.getString("is_accept", "NOT checked");
		if(!flagAccepted.equals("checked"))
		{
			Intent iFirstDisc=new Intent(PrempatraCategory.this,FirstDisclamer.class);
			startActivity(iFirstDisc);
		}		
    }					
	
	public boolean onKeyDown( int keyCode, KeyEvent event )                           
	  {  
	      // Back is consumed here, so the default finish does not run and ExitApp decides whether
	      // to prompt or exit.
	      if (keyCode == KeyEvent.KEYCODE_BACK )                   
	      { 
	    	  ExitApp();   
	        return true;                                          
	      }
	      else
	      {
	    	  return super.onKeyDown( keyCode, event );
	      }
	      
	  }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
	    getMenuInflater().inflate(R.menu.main, menu);
	    menu.findItem(R.id.download).setIcon(R.drawable.download);
	    return super.onCreateOptionsMenu(menu);
	}
	
	public boolean onOptionsItemSelected(MenuItem item)
	{	   
	   switch(item.getItemId())
	   {
	   case R.id.Diss:
		   intent=new Intent(PrempatraCategory.this,Disclaim.class);
		   startActivity(intent);
	       break;
	   case R.id.about:
		   intent=new Intent(PrempatraCategory.this,About.class);
		   startActivity(intent);
		   break;
	   case R.id.download:
		   // Connectivity is checked here before the dialog, and again when its download button is
		   // pressed.
		   if (isInternetConnected()) 
		   {
			   DownloadDialog();
		   } 
		   else 
		   {
			   Toast.makeText(PrempatraCategory.this, "No Internet Connection For Downloading Images.",Toast.LENGTH_LONG).show();
		   }
		   break;
	   case R.id.editpage:
		   
		   intent=new Intent(PrempatraCategory.this,EditNamePage.class);
		   intent.putExtra("is_menu",1);
		   startActivity(intent);
		   break;
	   case R.id.feedbk:		   
		   intent=new Intent(PrempatraCategory.this,FeedbackForm.class);
		   startActivity(intent);
		   break; 
	   case R.id.rateUs:
		   RateUs();
	       break;	
	   case R.id.setting:
		   intent=new Intent(PrempatraCategory.this,MyPreferenceActivity.class);
		   startActivity(intent);			  
		   // This activity closes after starting the settings screen; countPrefs is read only in
		   // onCreate, so a changed download count applies once this activity is created again.
		   finish();
	       break;	       
	   case R.id.share:
		   ShareThisApp();
	          break;
	   default:
		   break;
	   }
	   // Every item, including ids not matched above, is reported as handled.
	   return true;
	}
	
	public void DownloadDialog() 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(PrempatraCategory.this);
		builder.setTitle("Download Images");
		builder.setMessage(Html.fromHtml(getString(R.string.download_msg)));		
		// The positive slot carries "Cancel" and only dismisses; the download runs from the
		// negative slot.
		builder.setPositiveButton("Cancel",new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();				
			}
		});
		
		builder.setNegativeButton("Download Now", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				if (isInternetConnected()) 
				{
					// A fresh task object each time, since an AsyncTask instance can be executed
					// only once.
					new DownloadFile().execute();
				} 
				else 
				{
					Toast.makeText(PrempatraCategory.this, "No Internet Connection For Downloading Images.",Toast.LENGTH_LONG).show();
				}
				dialog.dismiss();
			}
		});

		builder.show();
	}
	
	private void ShareThisApp()
	{
		
		 String shareMsg=getResources().getString(R.string.share_msg);
		    Intent sharingIntent = new Intent(Intent.ACTION_SEND);			
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name));
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,shareMsg);
			startActivity(Intent.createChooser(sharingIntent,getResources().getString(R.string.app_name)));
	}
	
	private void RateUs()
	{
		Intent rateIntent = new Intent(Intent.ACTION_VIEW);
	    rateIntent.setData(Uri.parse("market://details?id=selvevik.hindi.prempatra"));
	    startActivity(rateIntent);		
	}
	
	private void ExitApp() 
	{
		// The exit dialog is shown only if "skipMessage" in MyPrefsFile1 is not "checked".
		// Otherwise the activity finishes and the process exits at once. Both buttons save the
		// checkbox state before acting.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		LayoutInflater factory = LayoutInflater.from(PrempatraCategory.this);
		
		final View view = factory.inflate(R.layout.checkbox, null);
		
		dontShowAgain = (CheckBox) view.findViewById(R.id.skip);
		
		builder.setView(view);
		
		builder.setTitle("Exit");
		
		builder.setMessage(Html.fromHtml(getString(R.string.exit_msg)));
		
		builder.setPositiveButton("Later",new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{		
				// Saving the checkbox here means that ticking it makes every later back press exit
				// without the dialog.
				String checkBoxResult = "NOT checked";
				if (dontShowAgain.isChecked())
					checkBoxResult = "checked";

				SharedPreferences settings = getSharedPreferences("MyPrefsFile1",0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("skipMessage", checkBoxResult);
				editor.commit();	
				finish();
				// System.exit ends the whole process after finish, not just this activity.
				System.exit(0);
			}
		});
		builder.setNegativeButton("Rate Now",new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				String checkBoxResult = "NOT checked";
				if (dontShowAgain.isChecked())
					checkBoxResult = "checked";

				SharedPreferences settings = getSharedPreferences("MyPrefsFile1",0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("skipMessage", checkBoxResult);
				editor.commit();				
				
				Intent rateIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=selvevik.hindi.prempatra"));
				startActivity(rateIntent);
				// Rate Now opens the store page and only dismisses the dialog; the app keeps
				// running.
				dialog.dismiss();
			}
		});  

		SharedPreferences getPrefs = getSharedPreferences("MyPrefsFile1",MODE_PRIVATE);
		String skipMessage = getPrefs.getString("skipMessage","NOT checked");
		if (!skipMessage.equals("checked"))
			builder.show();
		else 
		{
			finish();
			System.exit(0);
		}
	}
	
	/**
	 * Returns true only when a ConnectivityManager exists and its active network is both connected
	 * and available; no active network gives false.
	 */
	public boolean isInternetConnected() 
	{
		ConnectivityManager connectivity = (ConnectivityManager) 
				getSystemService(Context.CONNECTIVITY_SERVICE);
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

	public void setDialogDisplayed(int dialogDisplayed)
	{
		// The int is stored under "DialogDispaly" in DOWNLOAD_PREFS_NAME; GetDialogDisplayed reads
		// the same key and file, so both spellings must stay identical.
		SharedPreferences settings = getSharedPreferences(DOWNLOAD_PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("DialogDispaly",dialogDisplayed);
		editor.commit();
	}
	
	public int GetDialogDisplayed()
	{
		SharedPreferences settings = getSharedPreferences(DOWNLOAD_PREFS_NAME, 0);
		int dialogDisplayed=0;
		try 
		{
			// Any exception from getInt, such as a value of another type under this key, is
			// swallowed and 0 is returned.
			dialogDisplayed = settings.getInt("DialogDispaly",0);
		}
		catch(Exception ex)
		{
			
		}
		return dialogDisplayed;
	}
	
	/**
	 * The result has three states. It is null when the request, parsing or any file download
	 * throws, and true when at least one new image was saved. It is false when the reply held no
	 * image that was missing locally.
	 */
	class DownloadFile extends AsyncTask<String, Integer, Boolean> 
	{		
		ProgressDialog mProgressDialog;		
		String strFolderName;
		
		public DownloadFile()
		{
			// Created in the constructor, on the thread that builds the task, and bound to this
			// activity for showing the dialog.
			mProgressDialog = new ProgressDialog(PrempatraCategory.this);
		}
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			mProgressDialog.setMessage("Downloading");
			mProgressDialog.setIndeterminate(false);
			// Max starts at 0 and is set to the number of JSON entries once the reply is parsed.
			mProgressDialog.setMax(0);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.show();
		}
		
		@Override
		protected Boolean doInBackground(String... f_url) 
		{
			maxdate=myTestAdapter.GetImageMaxDate();// Here Get Maxdate From Sqllite Table			
			// The single request parameter joins the newest stored image date and the download
			// limit with '|'. For example, date D and the default limit give "D|20".
			String para=maxdate+"|"+countPrefs;
			
			NAMESPACE=getResources().getString(R.string.namespace_name);
			WS_NAME=getResources().getString(R.string.ws_name);
			WEB_METHOD_NAME=getResources().getString(R.string.method_name);
			
			boolean isjsonfind=false;
			boolean downloaded=false;
			SoapObject request = new SoapObject(NAMESPACE,WEB_METHOD_NAME);
			PropertyInfo inputProperty=new PropertyInfo();
			inputProperty.setName("input_values");
			inputProperty.setValue(para);
			inputProperty.setType(String.class);
			request.addProperty(inputProperty);
		
			SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
	        envelope.setOutputSoapObject(request);
	        // With dotNet set, ksoap2 encodes the request the way .NET SOAP services expect.
	        envelope.dotNet = true;        
	        // The endpoint URL is namespace plus service name; the SOAP action below is namespace
	        // plus method name.
	        AndroidHttpTransport transport = new AndroidHttpTransport(NAMESPACE+WS_NAME);        		
	        transport.debug = true;
	        try 
	        {           	
	        	transport.call(NAMESPACE+WEB_METHOD_NAME,envelope);	        	
	        	// The reply is cast to a string primitive holding a JSON array; any other response
	        	// type throws ClassCastException and leads to the null result.
	        	SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();
				String jsonString=resultsString.toString();
				
				arrJsonArray= new JSONArray(jsonString);
				
				int n=0;
				
				if(arrJsonArray.length()>0)
				{
					// Progress is measured in entries, not bytes: publishProgress passes the entry
					// index while that entry is read.
					mProgressDialog.setMax(arrJsonArray.length());
					
				}
				for (int index = 0; index < arrJsonArray.length() ; index++) 
				{
					JSONObject jObject = arrJsonArray.getJSONObject(index);
					design_id=jObject.getString(TAG_DESIGN_ID);
					int id=Integer.parseInt(design_id);
					img_date_time=jObject.getString(TAG_DB_DATE_TIME);// Get Image Date Time
					n_image_url=jObject.getString(TAG_IMAGE_URL);//Get Image URL
					int lastIndexofSlash = n_image_url.lastIndexOf('/');				
				    // The file name is everything after the last '/'. For example,
				    // ".../img/rose.jpg" gives "rose.jpg"; with no '/', lastIndexOf is -1 and the
				    // whole URL is used.
				    String fileName = n_image_url.substring(lastIndexofSlash+1, n_image_url.length());
					
					n_cat_id=jObject.getString(TAG_CATEGORY_ID);//Get Category ID
					int catId=Integer.parseInt(n_cat_id);
					update_flag=jObject.getString(TAG_UPDATE_FLAG);
					
					fromColor=jObject.getString(TAG_FROM_COLOR);
					toColor=jObject.getString(TAG_TO_COLOR);
					imageTitle=jObject.getString(TAG_IMAGE_NAME);
					
				// Code To Download All Images Here				
					
					URL url = new URL(n_image_url);
				    URLConnection connection = url.openConnection();
				    connection.connect();
				    // Drops the last three characters and appends "np2", so "rose.jpg" is stored
				    // as "rose.np2"; a name with a longer or shorter extension is cut at the same
				    // three characters.
				    String storedFileName = fileName.substring(0, fileName.length()-3)+ "np2";
				    targetFileName=storedFileName;					
					int lengthOfFile = connection.getContentLength(); 
				  
				    // An update flag of "Y" (any case) deletes the rows for this design id first,
				    // so the IsImageIdExist check below finds it missing and downloads it again.
				    if(update_flag.equalsIgnoreCase("Y"))
				    {
				    	myTestAdapter.deleteImages(id);
				    }
							
				    // Entries whose id already exists are skipped; a reply that lists only known
				    // ids saves nothing and the task returns false.
				    if(!myTestAdapter.IsImageIdExist(id))
				    {
				    	String mFolderPath=Environment.getExternalStorageDirectory()+getResources().getString(R.string.main_cat_no_slash)+n_cat_id+"/";
				   	    File mFolder = new File(mFolderPath);
			   	 
						if (!mFolder.exists()) 
						{
							// mkdir creates only the last folder level, so the category folder is
							// made only if its parent path already exists.
							mFolder.mkdir();
						} 
			   	 
				    	
	                    // Source Path from web server
					    InputStream input = new BufferedInputStream(url.openStream()); 
					  	    
					    //Target Path
					    OutputStream output = new FileOutputStream(mFolderPath+storedFileName); 
					    byte data[] = new byte[1024]; 
									    						
					    try
					    {
						    // n is the number of bytes read into the 1024-byte buffer on each
						    // pass; -1 marks the end of the stream.
						    while ((n = input.read(data)) != -1)
						    {	
						    	// Progress Update Status For Downloading
						    	publishProgress(index);
								output.write(data, 0, n); 					
								Log.d("In Loop", "length " + lengthOfFile+" count "+ n+" name"+ index);						
							}
					    }
					    finally
						{
							// The finally block closes both streams even when a read or write
							// throws; the exception still reaches the outer catch.
							output.flush(); 
							output.close(); 
							input.close(); 	
							Log.d("In Loop", "n " + index);						  
						}
					    
					    if(isjsonfind==false)
					    {
					    	// Mark all existing images as old before inserting the first new one
					    	myTestAdapter.SetAllImageOld();
					    	// The flag makes SetAllImageOld run once per download, before the
					    	// first insert, so entries inserted later in the same reply stay new;
					    	// if nothing new is saved it does not run.
					    	isjsonfind=true;
					    }
					    
					    // The row stores the local ".np2" name together with the source URL, date,
					    // category and both colours from the reply.
					    myTestAdapter.InsertData(id,storedFileName,n_image_url,img_date_time,catId,"Y","Y",fromColor,toColor,imageTitle);
					    downloaded=true;					    
				    }	    					
				}
				// Totals for categories 0 through 8 are recomputed and written back after all
				// inserts, so the list built after the restart counts the new images.
				for (int catNo=0;catNo<=8;catNo++) 
				{
					int total=myTestAdapter.GetPrempatraCatTotal(catNo);	
					myTestAdapter.SetPrempatraCatTotal(catNo,total);
				}
			} 
	        
	        catch (Exception e)
			{
				e.printStackTrace();				
				// On any failure the task returns null; rows inserted before the failure stay in
				// the database and their files stay on disk.
				return null;
			}			
	        	        
			return downloaded;			
			
		}		
				
		protected void onProgressUpdate(Integer... progress) 
		{
			 mProgressDialog.setProgress(progress[0]);
			 mProgressDialog.setMessage("Downloading "+targetFileName);
			 // onPostExecute also dismisses the dialog in each of its branches.
			 if(mProgressDialog.getProgress()==arrJsonArray.length())
			 {
				 mProgressDialog.dismiss(); 
			 }
		}
		
		@Override
	    protected void onPostExecute(Boolean result) 
	    {
	        super.onPostExecute(result);
	        if(result == null)
	        {
	        	mProgressDialog.dismiss();
	        	Toast.makeText(PrempatraCategory.this, "Download Failed",Toast.LENGTH_SHORT).show();
	        }
	        else if(result)
	        {
	        	mProgressDialog.dismiss();
	        	Toast.makeText(PrempatraCategory.this, "Download Complete",Toast.LENGTH_SHORT).show();
	        	
	        }
	        else
	        {
	        	mProgressDialog.dismiss();
	        	Toast.makeText(PrempatraCategory.this, "Images Already Downloaded",Toast.LENGTH_SHORT).show();
	        }	        
	        // Starting a new instance and finishing this one makes onCreate run again, reloading
	        // categories and totals from the database.
	        Intent intent = new Intent(PrempatraCategory.this, PrempatraCategory.class);
	        intent.putExtra("is_available",res);
	        startActivity(intent); 
	        finish();
	    }
	}
	
	public void SaveLastViewed(int lastViewed) 
	{
		// The value lives in a preferences file named after the package, under a key taken from a
		// string resource; GetLastViewed reads the same key.
		SharedPreferences settings = getSharedPreferences(packageName, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(getString(R.string.last_viewed), lastViewed);
		editor.commit();
	}

	public int GetLastViewed() 
	{
		int lastViewedImage = 0;

		SharedPreferences settings = getSharedPreferences(packageName, 0);
		try 
		{
			// A missing value or any exception from getInt yields 0.
			lastViewedImage = settings.getInt(getString(R.string.last_viewed),0);

		} catch (Exception ex) 
		{

		}
		return lastViewedImage;
	}
		
	ListView lv;
    TestAdapter myTestAdapter;
    WebService ws;
    /**
     * Set by doInBackground and read by onProgressUpdate to compare progress with the entry count.
     */
    JSONArray arrJsonArray= null;
    /**
     * Reassigned each time ExitApp inflates its layout, and read by both exit-dialog button
     * handlers.
     */
    public CheckBox dontShowAgain;
    String cat_listarray[];
	Context context;
			

String n_image_url,img_date_time,n_cat_id;
int nId;

int language_id,languagePrefs;

boolean res=false;
String design_id;

String imageTitle;

String update_flag;


String fromColor,toColor;
Integer [] totalPrempatre;
ArrayList<String> CatListArray,CatListForDownload;
Intent intent;

String WEB_METHOD_NAME;
String WS_NAME;
String NAMESPACE;

String edit1,edit2,edit3,edit4,maxdate,targetFileName;

/**
 * Same name as the literal used by ExitApp for the "skipMessage" preference.
 */
public static final String EXIT_PREFS_NAME = "MyPrefsFile1";
public static final String DOWNLOAD_PREFS_NAME = "PrefDownloadNew";	
SharedPreferences settings;	
}
