/*
 * Shows three language buttons; each stores the code "1", "2" or "3" under "languageSelect" in the
 * default shared preferences, opens PrempatraCategory and finishes this screen. Language_Pref
 * writes an int under "language_id" to a separate private preferences file named by PREFS_NAMES,
 * so the two keys live in different stores.
 */
package selvevik.hindi.prempatra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

public class Language_Page extends Activity{

	public final static String PREFS_NAMES = "MyPrefsFile2";
	public String lang_id;
	String language_state = "language_not_selected";
	SharedPreferences my_prefs;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.language_page);

		Button btn_eng = (Button) findViewById(R.id.btn_eng);
		Button btn_marathi = (Button) findViewById(R.id.btn_marathi);
		Button btn_hindi = (Button) findViewById(R.id.btn_hindi);
		
		// Default preferences, not the PREFS_NAMES file used by Language_Pref.
		my_prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		btn_eng.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lang_id = "1";
				
				SharedPreferences.Editor editor = my_prefs.edit();
				editor.putString("languageSelect", lang_id);

				// commit blocks until the value is written, so it is stored before the next
				// activity starts.
				editor.commit(); // applies the changes

				Intent myin = new Intent(Language_Page.this, PrempatraCategory.class);
				startActivity(myin);
				// finish removes this screen, so Back from the category screen does not return
				// here.
				finish(); 
			}
		});
		btn_marathi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lang_id = "2";
				
				SharedPreferences.Editor editor = my_prefs.edit();
				editor.putString("languageSelect", lang_id);

				editor.commit(); // applies the changes
				
				Intent myin = new Intent(Language_Page.this, PrempatraCategory.class);
				startActivity(myin);
				finish();
			}
		});
		btn_hindi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lang_id = "3";
				
				SharedPreferences.Editor editor = my_prefs.edit();
				editor.putString("languageSelect", lang_id);

				editor.commit(); // applies the changes
				
				Intent myin = new Intent(Language_Page.this, PrempatraCategory.class);
				startActivity(myin);
				finish();
			}
		});
	}

	
	/**
	 * Marks language_state as selected, stores value as an int under "language_id" in the
	 * PREFS_NAMES file, commits synchronously and closes the activity.
	 */
	void Language_Pref(int value) {
		language_state = "language_is_selected";
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAMES,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
		sharedPrefEditor.putInt("language_id", value);
		sharedPrefEditor.commit();

		finish(); // this finishes our activity

	}

}
