package selvevik.hindi.prempatra;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings: how many images one download brings (downloadCount). PrempatraCategory closes itself
 * when it opens this screen, so leaving it opens the category list again, which reads the new
 * count.
 */
public class MyPreferenceActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, PrempatraCategory.class));
		finish();
	}
}
