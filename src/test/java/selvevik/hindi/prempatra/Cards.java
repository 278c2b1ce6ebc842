/*
 * Stages one downloaded card for tests. The stub service's PNG is copied, under the .np2
 * extension, into that category's folder on external storage, and a matching row is inserted
 * through TestAdapter with the given date, new flag, colours and display name.
 */
package selvevik.hindi.prempatra;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.robolectric.RuntimeEnvironment;

/** Puts a card image of the image service's where Download puts it, with its row. */
final class Cards {

	static void put(int id, String file, int cat, String date, String isNew, String from, String to, String name) throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory()
				+ RuntimeEnvironment.getApplication().getString(R.string.main_cat_no_slash) + cat);
		folder.mkdirs();
		// REPLACE_EXISTING lets a test stage the same card file more than once.
		Files.copy(new File("stubs/server/imageservice/images/" + file + ".png").toPath(),
				new File(folder, file + ".np2").toPath(), StandardCopyOption.REPLACE_EXISTING);
		new TestAdapter(RuntimeEnvironment.getApplication(), GlobalConstants.DB1).createDatabase().open()
				.InsertData(id, file + ".np2", "http://localhost:8642/images/" + file + ".png", date, cat, "Y", isNew, from, to, name);
	}
}
