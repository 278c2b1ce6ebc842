/*
 * Gives access to an SQLite file bundled as an asset under the same name as the database. Callers
 * run createDatabase, then openDataBase, which opens the copy read-write and keeps the handle in
 * mDataBase until close releases it. The helper's version is fixed at 1 and onCreate and onUpgrade
 * are empty, so schema and rows come only from the asset.
 */
package selvevik.hindi.prempatra;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens one database file that ships in assets; createDatabase copies it to the app's database
 * path the first time, so later changes to that copy are kept.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private final Context mContext;
	private final String dbName;
	private SQLiteDatabase mDataBase;

	public DatabaseHelper(Context context, String DbName) {
		super(context, DbName, null, 1);
		this.mContext = context;
		this.dbName = DbName;
	}

	public void createDatabase() throws IOException {
		File dbFile = mContext.getDatabasePath(dbName);
		if (dbFile.exists())
			return;
		// The databases directory may not exist before the first database is created in it.
		dbFile.getParentFile().mkdirs();
		InputStream input = mContext.getAssets().open(dbName);
		OutputStream output = new FileOutputStream(dbFile);
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, so the loop copies up to 1024 bytes per pass until the
		// asset is exhausted.
		while ((length = input.read(buffer)) > 0) {
			output.write(buffer, 0, length);
		}
		output.close();
		input.close();
	}

	public boolean openDataBase() throws SQLException {
		mDataBase = SQLiteDatabase.openDatabase(mContext.getDatabasePath(dbName).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		return mDataBase != null;
	}

	/**
	 * Releases the handle from openDataBase as well as any the base helper opened; clearing
	 * mDataBase makes a second call harmless.
	 */
	@Override
	public synchronized void close() {
		if (mDataBase != null) {
			mDataBase.close();
			mDataBase = null;
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
