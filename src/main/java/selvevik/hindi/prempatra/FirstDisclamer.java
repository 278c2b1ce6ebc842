/*
 * Shows the disclaimer. Accepting it opens GotItDownloadActivity and closes this screen. The
 * acceptance flag is stored as soon as the screen is created.
 */
package selvevik.hindi.prempatra;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class FirstDisclamer extends Activity {
	public static final String DISCLAIMER_PREFS_NAMES = "MyPrefsForDisclaimer";
	private Button  btnGotIt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_disclaimer);
		
		Button btnAccept = (Button)findViewById(R.id.btn_accept);
		btnAccept.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing after starting the next screen keeps the disclaimer out of the back
				// stack.
				Intent intent = new Intent(FirstDisclamer.this,GotItDownloadActivity.class);
				startActivity(intent);
				FirstDisclamer.this.finish();
				
			}
		});
		//For Disclaimer shown
		SharedPreferences.Editor editor = getSharedPreferences(DISCLAIMER_PREFS_NAMES, 0).edit();
		// is_accept is set to "checked" on creation, before any button is pressed, so merely
		// showing the screen records it.
		editor.putString("is_accept","checked");
		editor.commit();
		
	}
}
