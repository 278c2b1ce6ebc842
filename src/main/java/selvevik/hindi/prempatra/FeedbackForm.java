/*
 * Builds a plain-text ACTION_SEND intent from the feedback field when Send is tapped. No recipient
 * is set, so the app chosen in the chooser decides where it goes.
 */
package selvevik.hindi.prempatra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Takes the user's feedback and sends it as text through a chooser, with the app's name as
 * subject.
 */
public class FeedbackForm extends Activity {

	EditText etFeedback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_form);

		etFeedback = (EditText) findViewById(R.id.et_feedback);
		Button btnSend = (Button) findViewById(R.id.btn_send);
		btnSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
				// The text is read at the moment of the tap, so an empty field sends an empty
				// body.
				sendIntent.putExtra(Intent.EXTRA_TEXT, etFeedback.getText().toString());
				startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.feedback_marathi)));
			}
		});
	}
}
