/*
 * Second swipe hint with the same behaviour as GotItSwipeActivity, but with its own layout and its
 * own preferences file "MyPrefsPrempatreGotItTwo". The shown flag is written during onCreate, and
 * a tap on the layout or button closes the screen.
 */
package selvevik.hindi.prempatra;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class GotItSwipeActivityTwo extends Activity {

	private Button btnGotIt;
	/**
	 * The separate file name keeps this hint's skipMessage flag apart from the first swipe hint's
	 * flag of the same key.
	 */
	public static final String PREFS_NAMES_BLANK = "MyPrefsPrempatreGotItTwo";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.got_it_swipe_acitvity2);
		
		RelativeLayout relParent = (RelativeLayout)findViewById(R.id.rel_gotit);
		relParent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GotItSwipeActivityTwo.this.finish();
			}
		});
		
		// Stored before any tap, so the flag is set however the screen is later closed.
		SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAMES_BLANK, 0).edit();
		editor.putString("skipMessage","checked");
		editor.commit();
		
		btnGotIt = (Button)findViewById(R.id.btn_got);
		
		btnGotIt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				GotItSwipeActivityTwo.this.finish();
				
			}
		});
	}
}
