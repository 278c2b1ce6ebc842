/*
 * Displays the disclaimer layout as its own screen; onCreate does nothing beyond setting that
 * layout as the content view.
 */
package selvevik.hindi.prempatra;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;

public class Disclaim extends Activity {

	// Declare Variables
	Button ok,cancel;
	public CheckBox dontShowAgain;
	/**
	 * Being public and static, this preferences file name can be used by other classes without an
	 * instance.
	 */
	public static final String PREFS_NAME = "MyPrefsFile1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disclaimer);

	}
}
