/*
 * Hint screen that records it has been seen by writing skipMessage="checked" to
 * "MyPrefsPrempatreGotIt" during onCreate. Tapping the root layout or the btn_got button closes
 * it.
 */
package selvevik.hindi.prempatra;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class GotItSwipeActivity extends Activity {
	private Button btnGotIt;
	/**
	 * This file is separate from the one GotItSwipeActivityTwo uses, so the two hints are tracked
	 * independently although both use the key skipMessage.
	 */
	public static final String PREFS_NAMES = "MyPrefsPrempatreGotIt";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.got_it_swipe_acitvity);
		
		RelativeLayout relParent = (RelativeLayout)findViewById(R.id.rel_gotit);
		relParent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					GotItSwipeActivity.this.finish();
			}
		});

		// Written at creation rather than on dismissal, so opening the screen alone marks the hint
		// as seen.
		SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAMES, 0).edit();
		editor.putString("skipMessage","checked");
		editor.commit();
		btnGotIt = (Button)findViewById(R.id.btn_got);
		
		btnGotIt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				GotItSwipeActivity.this.finish();
				
			}
		});
		
	}

}
