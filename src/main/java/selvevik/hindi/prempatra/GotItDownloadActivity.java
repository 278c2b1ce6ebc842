/*
 * Hint screen that stores nothing. Tapping the whole rel_gotit layout or the btn_got button only
 * finishes the activity and returns to the previous screen.
 */
package selvevik.hindi.prempatra;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class GotItDownloadActivity extends Activity{
	
	private Button btnGotIt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.got_it_download_activity);
		
		// A tap anywhere on the root layout closes the hint, the same as the button.
		RelativeLayout relParent = (RelativeLayout)findViewById(R.id.rel_gotit);
		relParent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					GotItDownloadActivity.this.finish();
			}
		});
		
		btnGotIt = (Button)findViewById(R.id.btn_got);
		
		btnGotIt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				GotItDownloadActivity.this.finish();
				
			}
		});
	}
}
