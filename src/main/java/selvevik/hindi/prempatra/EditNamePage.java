/*
 * Lets the user enter the sender and recipient salutations and names, keeps them in the
 * "MyPrefsEdit1" preferences file, and passes them with the launching intent's image and category
 * extras to a preview screen. When launched with is_menu 1, only Save is shown: it stores the
 * names, sets prefSaveEditNames and from_to, then closes. Otherwise Next saves the names and
 * forwards them. It first asks for confirmation when all four fields are empty. After
 * prefSaveEditNames has been set, a normal launch forwards the saved names at once and closes this
 * screen.
 */
package selvevik.hindi.prempatra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class EditNamePage extends Activity{
	/**
	 * imgName, fromCode, toCode, catId and catForAll come from the launching intent and are passed
	 * on unchanged by StartImagePageActvity.
	 */
	String imgName,fromCode,toCode,salutationFrom,nameFrom,salutationTo,nameTo,catForAll;
	Button btnBack,btnNext,btnSave;
	int catId;
	EditText etSalutationFrom,etSalutationTo,etFrom,etTo;
	String savedSalutationFrom,savedNameFrom,savedSalutationTo,savedNameTo;
	public static final String EDIT1_PREFS_NAMES = "MyPrefsEdit1";
	SharedPreferences settings;
	/**
	 * 1 when opened from the menu, which switches the page to Save-only mode; 0 (the default)
	 * otherwise.
	 */
	int isMenu;
	SharedPreferences sp;
	/**
	 * Holds the from_to flag that SetFromToPreference sets to 1.
	 */
	int show_dialog;
	SharedPreferences my_prefs;
	public static final String FROMTO_PREFS_NAMES = "MyPrefsFromAndTo";
	/**
	 * Mirrors "prefSaveEditNames" in the default preferences; once true, non-menu launches skip
	 * this screen.
	 */
	boolean savedNames=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_name_page);

		setTitle(getString(R.string.edit_page_title));
		btnBack = (Button)findViewById(R.id.btn_back_to_templates);
		btnNext = (Button)findViewById(R.id.btn_next);
		btnSave = (Button)findViewById(R.id.btn_save);
	
		//Show Page to select From And To
				show_dialog = 0;
				// sp is kept as a field because SetFromToPreference writes to it later, so
				// onCreate must have run first.
				sp = getSharedPreferences(FROMTO_PREFS_NAMES, 0);
				show_dialog = sp.getInt("from_to", show_dialog);

				//Save names of From and To
				my_prefs = PreferenceManager.getDefaultSharedPreferences(EditNamePage.this);
				// The default of false means the screen is shown until a save choice has been
				// made.
				savedNames = my_prefs.getBoolean("prefSaveEditNames", false);
		
		settings = getSharedPreferences(EDIT1_PREFS_NAMES, 0);
		// Keys edit1 to edit4 hold etSalutationFrom, etFrom, etSalutationTo and etTo in that order;
		// an empty string when nothing was saved.
		savedSalutationFrom = settings.getString("edit1", "");
		savedNameFrom = settings.getString("edit2", "");
		savedSalutationTo = settings.getString("edit3", "");
		savedNameTo = settings.getString("edit4", "");
		
		//GET DATA FROM INTENT
		Intent intent = getIntent(); 
		// Missing string extras come back as null and are forwarded as null.
		imgName=intent.getStringExtra("image_name");
		fromCode=intent.getStringExtra("from_name");
		toCode=intent.getStringExtra("to_name");
		// Defaults to 0 when absent; StartImagePageActvity compares it with BLANK_PAGE_CAT (8) to
		// choose the next screen.
		catId=getIntent().getIntExtra("cat_id",0);
		catForAll=intent.getStringExtra("cat_for_all");
		
		isMenu=getIntent().getIntExtra("is_menu",0);
		//Initialize values
		etSalutationFrom=(EditText)findViewById(R.id.et_1);
		etSalutationTo=(EditText)findViewById(R.id.et_2);
		etFrom = (EditText)findViewById(R.id.et_from);
		etTo = (EditText)findViewById(R.id.et_to);
		//If Selected from Menu
		if(isMenu==1){
			// Menu mode hides navigation so the only action is saving the names.
			btnBack.setVisibility(View.GONE);
			btnNext.setVisibility(View.GONE);
			btnSave.setVisibility(View.VISIBLE);
		}
		//setting Value to the EditText
		etSalutationFrom.setText(savedSalutationFrom);
		etFrom.setText(savedNameFrom);
		etSalutationTo.setText(savedSalutationTo);
		etTo.setText(savedNameTo);
		
		// The fields were just filled from the preferences, so StartImagePageActvity forwards the
		// saved names. finish removes this screen from the back stack. Menu launches always stay
		// so the names can be edited.
		if(savedNames && isMenu==0){
			//Calling Shareable Activity
			StartImagePageActvity();
			finish();
		}
		
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});		
		
		// The four fields are stored before the blank check, so the next launch shows them
		// prefilled even if the dialog is dismissed.
		btnNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					//Get Data from EditText
					String salutationFromInput=etSalutationFrom.getText().toString();
					String nameFromInput=etFrom.getText().toString();
					String salutationToInput=etSalutationTo.getText().toString();
					String nameToInput=etTo.getText().toString();
					
					//Save Data in Pref
					settings = getSharedPreferences(EDIT1_PREFS_NAMES, 0);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("edit1",salutationFromInput);
					editor.putString("edit2",nameFromInput);
					editor.putString("edit3",salutationToInput);
					editor.putString("edit4",nameToInput);
					editor.commit();
		
					
					salutationFrom=etSalutationFrom.getText().toString();
					nameFrom=etFrom.getText().toString();
					salutationTo=etSalutationTo.getText().toString();
					nameTo=etTo.getText().toString();
					
					// The dialog appears only when all four inputs are empty. For example, typing
					// only a recipient name goes straight to the preview.
					if(salutationFromInput.equals("") && nameFromInput.equals("") && salutationToInput.equals("") && nameToInput.equals("")){
						//All names are blank: ask before continuing
						AlertDialog.Builder builder = new AlertDialog.Builder(EditNamePage.this);
						builder.setTitle(getResources().getString(R.string.edit_dialog_title));
						builder.setMessage(Html.fromHtml(getString(R.string.edit_dialog_msg)));
						// The positive button carries the edit_dialog_no text and only closes the
						// dialog, leaving the user on this page to type names.
						builder.setPositiveButton(getString(R.string.edit_dialog_no),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.dismiss();
									}
								});
						// The negative button carries the edit_dialog_yes text and continues with
						// empty strings, which are already stored as the saved names.
						builder.setNegativeButton(getString(R.string.edit_dialog_yes), new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								//Calling Shareable Activity
								StartImagePageActvity();
								dialog.dismiss();
								
							}
						});
						builder.show();
						
					}else{
						//Calling Shareable Activity
						StartImagePageActvity();
					}
					
				}
			
		});
		
		// Saves the same four keys as Next, plus both flags, then closes without opening a
		// preview.
		btnSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					String salutationFromInput=etSalutationFrom.getText().toString();
					String nameFromInput=etFrom.getText().toString();
					String salutationToInput=etSalutationTo.getText().toString();
					String nameToInput=etTo.getText().toString();
					
					settings = getSharedPreferences(EDIT1_PREFS_NAMES, 0);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("edit1",salutationFromInput);
					editor.putString("edit2",nameFromInput);
					editor.putString("edit3",salutationToInput);
					editor.putString("edit4",nameToInput);
					editor.commit();
					
					//Saving "SAVE ALL NAMES" option
					SharedPreferences.Editor editorSaveName = my_prefs.edit();
					// With this true, the check in onCreate makes later non-menu launches skip
					// this screen.
					editorSaveName.putBoolean("prefSaveEditNames",true);
					editorSaveName.commit();
					
					//Save Show Page Selection From and To
					SetFromToPreference();
					
					Toast.makeText(EditNamePage.this, "All Names Saved", Toast.LENGTH_LONG).show();
					EditNamePage.this.finish();
				
			}
		});
		
	} 
	/**
	 * Both choices set from_to to 1 and open the preview. Only the edit_dialog_yes button also
	 * sets prefSaveEditNames, which makes later launches bypass this screen. The four names are
	 * not written here.
	 */
	public void SaveFromAndTo(){
		final AlertDialog.Builder builder = new AlertDialog.Builder(EditNamePage.this);
		builder.setTitle(getString(R.string.save_names_dialog_title));
		builder.setMessage(Html.fromHtml(getString(R.string.save_fromto)));
		builder.setPositiveButton(getString(R.string.edit_dialog_no),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int id) {
						
						//Save Show Page Selection From and To
						SetFromToPreference();
						
						StartImagePageActvity();
					
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(getString(R.string.edit_dialog_yes), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//Saving "SAVE ALL NAMES" option
				SharedPreferences.Editor editorSaveName = my_prefs.edit();
				editorSaveName.putBoolean("prefSaveEditNames",true);
				editorSaveName.commit();
				
				//Save Show Page Selection From and To
				SetFromToPreference();
				StartImagePageActvity();
				dialog.dismiss();
				
			}
		});
		builder.show();
	}
	
	//Calling Shareable Activity
	public void StartImagePageActvity(){
		// Reads the live field values, not the preferences. The automatic skip in onCreate
		// therefore depends on the fields having been filled from the saved values first.
		salutationFrom=etSalutationFrom.getText().toString();
		nameFrom=etFrom.getText().toString();
		salutationTo=etSalutationTo.getText().toString();
		nameTo=etTo.getText().toString();
		
		// Category 8 goes to BlankTemplatePagerActivity without cat_for_all; any other id, for
		// example 3, goes to ImagePage with cat_for_all added.
		if(catId==GlobalConstants.BLANK_PAGE_CAT){
			Intent i = new Intent(EditNamePage.this,
					BlankTemplatePagerActivity.class);

			i.putExtra("image_name", imgName);
			i.putExtra("from_name", fromCode);
			i.putExtra("to_name", toCode);
			i.putExtra("cat_id", catId);
			i.putExtra("salu_from", salutationFrom);
			i.putExtra("name_from", nameFrom);
			i.putExtra("salu_to", salutationTo);
			i.putExtra("name_to", nameTo);
			startActivity(i);
		}else{
		Intent i = new Intent(EditNamePage.this,
		ImagePage.class);

		i.putExtra("image_name", imgName);
		i.putExtra("from_name", fromCode);
		i.putExtra("to_name", toCode);
		i.putExtra("cat_id", catId);
		i.putExtra("cat_for_all", catForAll);			
		i.putExtra("salu_from", salutationFrom);
		i.putExtra("name_from", nameFrom);
		i.putExtra("salu_to", salutationTo);
		i.putExtra("name_to", nameTo);
		startActivity(i);

		}		
	}
	
	/**
	 * Writes through sp, so it needs onCreate to have run.
	 */
	public void SetFromToPreference(){
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("from_to", 1);
		editor.commit();
   }
}
