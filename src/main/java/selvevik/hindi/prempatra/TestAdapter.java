/*
 * Wraps one SQLite database with query and update helpers for image rows (tbl_prempatre), category
 * rows (Prempatra_Cat, Rangoli_Cat) and status messages (tbl_status). mDb is assigned only in open
 * and deleteImages, so open must run before the other methods, which all read and write through
 * mDb. Each read method runs one query and copies a single column into a list, and any
 * SQLException is logged and rethrown. Several image queries share one filter and one order, so
 * their lists line up by index. Write methods build ContentValues, often through
 * createContentValues, and then call update, insert or delete directly.
 */
package selvevik.hindi.prempatra;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class TestAdapter {
	protected static final String TAG = "DataAdapter";

	/**
	 * Used only to build mDbHelper in the constructor.
	 */
	private final Context mContext;
	/**
	 * Shared handle that every query uses. It stays null until open or deleteImages assigns it,
	 * and deleteImages replaces it with the helper's writable handle.
	 */
	private SQLiteDatabase mDb;
	private String dbName;
	private DatabaseHelper mDbHelper;

	public TestAdapter(Context context, String DbName) {
		this.mContext = context;
		dbName = DbName;
		mDbHelper = new DatabaseHelper(mContext, dbName);
	}

	/**
	 * An IOException from the helper is logged and turned into java.lang.Error, so a caller
	 * catching Exception will not catch it. The method returns this, so calls can be chained:
	 * createDatabase().open().
	 */
	public TestAdapter createDatabase() throws SQLException {
		try {
			mDbHelper.createDatabase();
		} catch (IOException mIOException) {
			Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
			throw new Error("UnableToCreateDatabase");
		}
		return this;
	}

	/**
	 * mDb is taken from getReadableDatabase only after the helper's openDataBase and close calls
	 * have run. An SQLException from any of the three is logged and rethrown unchanged, and mDb
	 * keeps its previous value.
	 */
	public TestAdapter open() throws SQLException {
		try {
			mDbHelper.openDataBase();
			mDbHelper.close();
			mDb = mDbHelper.getReadableDatabase();
		} catch (SQLException mSQLException) {
			Log.e(TAG, "open >>" + mSQLException.toString());
			throw mSQLException;
		}
		return this;
	}

	/**
	 * Closes through the helper but leaves the mDb field set. Call open again before further
	 * queries.
	 */
	public void close() {
		mDbHelper.close();
	}

	/**
	 * val and field are paired by index through createContentValues. Returns the new row id, or -1
	 * when SQLiteDatabase.insert fails.
	 */
	public long insert(String val[], String field[], String table) {
		ContentValues initialValues = createContentValues(val, field);
		return mDb.insert(table, null, initialValues);

	}

	/**
	 * The insert result is discarded. Any exception is printed to standard output and swallowed,
	 * so the caller gets no sign of failure.
	 */
	public void insertValues(ContentValues values, String tableName) {
		try {
			mDb.insert(tableName, null, values);
			System.out.print("data Insert in table" + tableName);
		} catch (Exception e) {
			System.out.println(e.toString());
			System.out.print("error while data Insert in table" + tableName);
		}

	}

	/**
	 * Returns eng_cat_name for each Rangoli_Cat row in the order SQLite returns them, since the
	 * query has no ORDER BY. An empty table gives an empty list, and a null cursor gives a
	 * one-element list holding null.
	 */
	public ArrayList<String> GetRangoliCategoriesInEnglish() {
		Cursor cursor;
		ArrayList<String> Categoryname = new ArrayList<String>();

		try {
			String sql = "select eng_cat_name from Rangoli_Cat";

			cursor = mDb.rawQuery(sql, null);
			if (cursor != null) {
				// moveToFirst returns false on an empty result, so the do-while runs only when at
				// least one row exists, and it reads the first row before advancing.
				if (cursor.moveToFirst()) {
					if(cursor.getCount()>0)
					{
						do {
							Categoryname.add(cursor.getString(cursor.getColumnIndex("eng_cat_name")));
						}while(cursor.moveToNext());
					}
				}
				cursor.close();
			}
			else
			{
				Categoryname.add(null);  
			}
		} catch (SQLException mSQLException) {
			Log.e(TAG, "CategoryName>>" + mSQLException.toString());
			throw mSQLException;
		}
		return Categoryname;
	}
	
	
	/**
	 * Reads marathi_cat_name from Prempatra_Cat, with the same empty-table and null-cursor results
	 * as GetRangoliCategoriesInEnglish.
	 */
	public ArrayList<String> GetPrempatraCategories() {
		Cursor cursor;
		ArrayList<String> Categoryname = new ArrayList<String>();

		try {
			String sql = "select marathi_cat_name from Prempatra_Cat";

			cursor = mDb.rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					if(cursor.getCount()>0)
					{
						do {
							Categoryname.add(cursor.getString(cursor.getColumnIndex("marathi_cat_name")));
						}while(cursor.moveToNext());
					}
				}
				cursor.close();
			}
			else
			{
				Categoryname.add(null);  
			}
		} catch (SQLException mSQLException) {
			Log.e(TAG, "CategoryName>>" + mSQLException.toString());
			throw mSQLException;
		}
		return Categoryname;
	}
	
	
	
	

	/**
	 * Same rules as GetRangoliCategoriesInEnglish, over hindi_cat_name.
	 */
	public ArrayList<String> GetRangoliCategoriesInHindi() {
		Cursor cursor;
		ArrayList<String> Categoryname = new ArrayList<String>();

		try {
			String sql = "select hindi_cat_name from Rangoli_Cat";

			cursor = mDb.rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					if(cursor.getCount()>0)
					{
						do {
							Categoryname.add(cursor.getString(cursor.getColumnIndex("hindi_cat_name")));
						}while(cursor.moveToNext());
					}
				}
				cursor.close();
			}
			else
			{
				Categoryname.add(null);  
			}
		} catch (SQLException mSQLException) {
			Log.e(TAG, "CategoryName>>" + mSQLException.toString());
			throw mSQLException;
		}
		return Categoryname;
	}
	
	
	/**
	 * Same rules as GetRangoliCategoriesInEnglish, over gujarati_cat_name.
	 */
	public ArrayList<String> GetRangoliCategoriesGujarati() {
		Cursor cursor;
		ArrayList<String> Categoryname = new ArrayList<String>();

		try {
			String sql = "select gujarati_cat_name from Rangoli_Cat";

			cursor = mDb.rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					if(cursor.getCount()>0)
					{
						do {
							Categoryname.add(cursor.getString(cursor.getColumnIndex("gujarati_cat_name")));
						}while(cursor.moveToNext());
					}
				}
				cursor.close();
			}
			else
			{
				Categoryname.add(null);  
			}
		} catch (SQLException mSQLException) {
			Log.e(TAG, "CategoryName>>" + mSQLException.toString());
			throw mSQLException;
		}
		return Categoryname;
	}
	
	
	/**
	 * Returns TotalPrempatra for each Prempatra_Cat row, the totals written by
	 * SetPrempatraCatTotal. In the null-cursor case the list holds one null Integer.
	 */
	public ArrayList<Integer> GetEachCatCount() {
		Cursor cursor;
		ArrayList<Integer> Categorycount = new ArrayList<Integer>();

		try {
			String sql = "select TotalPrempatra from Prempatra_Cat";

			cursor = mDb.rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					if(cursor.getCount()>0)
					{
						do {
							Categorycount.add(cursor.getInt(cursor.getColumnIndex("TotalPrempatra")));
						}while(cursor.moveToNext());
					}
				}
				cursor.close();
			}
			else
			{
				Categorycount.add(null);  
			}
		} catch (SQLException mSQLException) {
			Log.e(TAG, "TotalQues>>" + mSQLException.toString());
			throw mSQLException;
		}
		return Categorycount;
	}

	/**
	 * catID 0 selects every image whose cat_id is not 8, and any other value selects only that
	 * category. Both order by SrId, highest first. The same two filters appear in GetIsDownloaded,
	 * GetIsLatestDownloaded, GetDisplayImageNames, GetCatArray(int), GetFromColorCode and
	 * GetToColorCode. So for one catID, an unchanged table and distinct SrId values, element i of
	 * each list describes the same row.
	 */
	public ArrayList<String> GetImagesList(int catID) {
		Cursor cursor;
		ArrayList<String> str_ImgList = new ArrayList<String>();

		try {
			String sql;
			
			// For example, catID 3 yields "... where cat_id = 3 order by SrId desc".
			if(catID==0)
				sql = "select image_file_name from tbl_prempatre  where cat_id NOT IN (8) order by SrId desc";
			else
				sql = "select image_file_name from tbl_prempatre where cat_id = " + catID + " order by SrId desc";
			
			cursor = mDb.rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					if(cursor.getCount()>0)
					{
						do {
							str_ImgList.add(cursor.getString(cursor.getColumnIndex("image_file_name")));
						}while(cursor.moveToNext());
					}
				}
				cursor.close();
			}
			else
			{
				str_ImgList.add(null);  
			}
		} catch (SQLException mSQLException) {
			Log.e(TAG, "GetImagesList>>" + mSQLException.toString());
			throw mSQLException;
		}
		return str_ImgList;
	}

	/**
	 * The is_downloaded flag per image, aligned by index with GetImagesList for the same catID.
	 */
	public ArrayList<String> GetIsDownloaded(int catID) {
		Cursor cursor;
		ArrayList<String> is_downloaded = new ArrayList<String>();

		try {
			String sql;
			if(catID==0)
				sql = "select is_downloaded from tbl_prempatre where cat_id NOT IN (8) order by SrId desc";
			else
				sql = "select is_downloaded from tbl_prempatre where cat_id = " + catID + " order by SrId desc";
			
			cursor = mDb.rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					if(cursor.getCount()>0)
					{
						do {
							is_downloaded.add(cursor.getString(cursor.getColumnIndex("is_downloaded")));
						}while(cursor.moveToNext());
					}
				}
				cursor.close();
			}
			else
			{
				is_downloaded.add(null);  
			}
		} catch (SQLException mSQLException) {
			Log.e(TAG, "GetIsDownloaded>>" + mSQLException.toString());
			throw mSQLException;
		}
		return is_downloaded;
	}
	
	
	/**
	 * The is_new flag per image, aligned with GetImagesList. InsertData stores the value as given,
	 * and SetAllImageOld sets every row to "N".
	 */
	public ArrayList<String> GetIsLatestDownloaded(int catID) {
		Cursor cursor;
		ArrayList<String> is_latest = new ArrayList<String>();

		try {
			String sql;
			if(catID==0)	
				sql = "select is_new from tbl_prempatre  where cat_id NOT IN (8) order by SrId desc";
			else
				sql = "select is_new from tbl_prempatre where cat_id = " + catID + " order by SrId desc";
			
			cursor = mDb.rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					if(cursor.getCount()>0)
					{
						do {
							is_latest.add(cursor.getString(cursor.getColumnIndex("is_new")));
						}while(cursor.moveToNext());
					}
				}
				cursor.close();
			}
			else
			{
				is_latest.add(null);  
			}
		} catch (SQLException mSQLException) {
			Log.e(TAG, "GetIsLatestDownloaded>>" + mSQLException.toString());
			throw mSQLException;
		}
		return is_latest;
	}
	

	/**
	 * True when at least one row has this server_image_id, because moveToFirst succeeds only on a
	 * non-empty result.
	 */
	public boolean IsImageIdExist(int server_image_id) {
		String sql;
		Cursor cursor;

		sql = "select image_file_name from tbl_prempatre where server_image_id = " + server_image_id;
		cursor = mDb.rawQuery(sql, null);

		boolean exists = cursor.moveToFirst();
		cursor.close();
		return exists;
	}
	

	/**
	 * Every argument goes through String.valueOf, so a null String parameter is stored as the text
	 * "null" rather than SQL NULL, and the ints are bound as strings. Failures are logged and
	 * rethrown, so the method returns true or throws, never false.
	 */
	public boolean InsertData(int server_image_id, String image_file_name,
			String image_url, String image_date_time, int cat_id,
			String is_downloaded, String is_new,String str_FromColorCode,String str_ToColorCode,String strDisplayImageName) {
		try {
			String sql = "INSERT INTO tbl_prempatre (server_image_id, image_file_name, image_url, image_date_time, cat_id, is_downloaded, is_new,FromColorCode,ToColorCode,DisplayImageName) VALUES (?,?,?,?,?,?,?,?,?,?)";
			mDb.execSQL(sql, new Object[] {
					String.valueOf(server_image_id),
					String.valueOf(image_file_name),
					String.valueOf(image_url),
					String.valueOf(image_date_time),
					String.valueOf(cat_id),
					String.valueOf(is_downloaded),
					String.valueOf(is_new),
					String.valueOf(str_FromColorCode),
					String.valueOf(str_ToColorCode),
					String.valueOf(strDisplayImageName) });

		} catch (SQLException mSQLException) {
			Log.e(TAG, "Error in InsertData  >>" + mSQLException.toString());
			throw mSQLException;
		}
		return true;
	}

	/**
	 * MAX always yields exactly one row, so moveToFirst succeeds even on an empty table; there the
	 * value is NULL and the method returns null. MAX compares the stored values, so with text
	 * dates the result is the latest one only if the stored format sorts in time order.
	 */
	public String GetImageMaxDate() {
		Cursor cur = null;
		String serverMaxDate = null;

		String sql = "SELECT Max(image_date_time) FROM tbl_prempatre";

		cur = mDb.rawQuery(sql, null);
		cur.moveToFirst();
		serverMaxDate = cur.getString(0);
		cur.close();

		return serverMaxDate;
	}

	/**
	 * The null where clause updates every row of tbl_prempatre.
	 */
	public void SetAllImageOld() {
		ContentValues cv_is_new = new ContentValues();
		cv_is_new.put("is_new", "N");
		mDb.update("tbl_prempatre", cv_is_new, null, null);
	}

	/**
	 * count(cat_id) skips NULL cat_id values, and the NOT IN and = filters also exclude NULL. So
	 * for an unchanged table the result equals GetImagesList(catID).size(), with catID 0 again
	 * counting all categories except 8.
	 */
	public int GetPrempatraCatTotal(int catID) {
		Cursor cur = null;
		int keyTotal = 0;

		if(catID==0)
		{
			cur = mDb.rawQuery("select count(cat_id) from tbl_prempatre where cat_id NOT IN (8)", null);
			cur.moveToFirst();
			keyTotal = cur.getInt(0);
			cur.close();
		}
		else
		{
			cur = mDb.rawQuery("select count(cat_id) from tbl_prempatre where cat_id =" + catID,
					null);
			cur.moveToFirst();
			keyTotal = cur.getInt(0);
			cur.close();
		}

		return keyTotal;
	}

	/**
	 * The target row is id = cat_id + 1: cat_id 0 updates Prempatra_Cat row id 1, and cat_id 4
	 * updates row id 5. If that id does not exist, no row is touched.
	 */
	public void SetPrempatraCatTotal(int cat_id, int total) {
		ContentValues catTotal = new ContentValues();
		catTotal.put("TotalPrempatra", total);
		mDb.update("Prempatra_Cat", catTotal, "id = " + (cat_id + 1), null);
	}

	/**
	 * Counts the non-null sStatus values across all of tbl_status, with no category filter.
	 */
	public int GetPrempatraMsgTotal() {
		Cursor cur = null;
		int keyTotal = 0;

		cur = mDb.rawQuery("select count(sStatus) from tbl_status", null);
		
		cur.moveToFirst();
		keyTotal = cur.getInt(0);
		cur.close();
		
		return keyTotal;
	}

	/**
	 * Replaces the shared mDb with the helper's writable handle before deleting, so every later
	 * call on this adapter uses that handle.
	 */
	public void deleteImages(int server_image_id) {
		mDb = mDbHelper.getWritableDatabase();
		String where = "server_image_id = " + server_image_id;
		mDb.delete("tbl_prempatre", where, null);
	}
	
	
	/**
	 * The DisplayImageName per image, aligned by index with GetImagesList for the same catID.
	 */
	public ArrayList<String> GetDisplayImageNames(int catID) {
		Cursor cursor;
		ArrayList<String> strDisplayImageNames = new ArrayList<String>();

		try {
			String sql;
			if(catID==0)
				sql = "select DisplayImageName from tbl_prempatre  where cat_id NOT IN (8) order by SrId desc";
			else			
				sql = "select DisplayImageName from tbl_prempatre where cat_id = " + catID + " order by SrId desc";
			
			cursor = mDb.rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					if(cursor.getCount()>0)
					{
						do {
							strDisplayImageNames.add(cursor.getString(cursor.getColumnIndex("DisplayImageName")));
						}while(cursor.moveToNext());
					}
				}
				cursor.close();
			}
			else
			{
				strDisplayImageNames.add(null);  
			}
		} catch (SQLException mSQLException) {
			Log.e(TAG, "GetDisplayImageNames>>" + mSQLException.toString());
			throw mSQLException;
		}
		return strDisplayImageNames;
	}
	
	
	/**
	 * Unlike GetCatArray(int), this has no filter, so rows with cat_id 8 are included. Ids come
	 * back as strings, ordered by SrId, highest first.
	 */
	public ArrayList<String> GetCatArray() {
		Cursor cursor;
		ArrayList<String> catIds = new ArrayList<String>();

		try {
			String sql = "select cat_id from tbl_prempatre order by SrId desc";
			
			cursor = mDb.rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					if(cursor.getCount()>0)
					{
						do {
							catIds.add(cursor.getString(cursor.getColumnIndex("cat_id")));
						}while(cursor.moveToNext());
					}
				}
				cursor.close();
			}
			else
			{
				catIds.add(null);
			}
		} catch (SQLException mSQLException) {
			Log.e(TAG, "GetCatArray>>" + mSQLException.toString());
			throw mSQLException;
		}
		return catIds;
	}
	
	/**
	 * Gives each row's own category, which matters when catID is 0 because the rows then span many
	 * categories.
	 */
	public ArrayList<String> GetCatArray(int catID) {
		Cursor cursor;
		ArrayList<String> catIds = new ArrayList<String>();

		try {
			String sql;
			if(catID==0)	
				sql = "select cat_id from tbl_prempatre  where cat_id NOT IN (8) order by SrId desc";
			else
				sql = "select cat_id from tbl_prempatre where cat_id = " + catID + " order by SrId desc";
			
			cursor = mDb.rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					if(cursor.getCount()>0)
					{
						do {
							catIds.add(cursor.getString(cursor.getColumnIndex("cat_id")));
						}while(cursor.moveToNext());
					}
				}
				cursor.close();
			}
			else
			{
				catIds.add(null);
			}
		} catch (SQLException mSQLException) {
			Log.e(TAG, "GetCatArray>>" + mSQLException.toString());
			throw mSQLException;
		}
		return catIds;
	}
	
	
	/**
	 * The FromColorCode stored by InsertData, aligned by index with GetImagesList.
	 */
	public ArrayList<String> GetFromColorCode(int catID) {
		Cursor cursor;
		ArrayList<String> FromColorCode = new ArrayList<String>();

		try {
			String sql;
			if(catID==0)	
				sql = "select FromColorCode from tbl_prempatre  where cat_id NOT IN (8) order by SrId desc";
			else
				sql = "select FromColorCode from tbl_prempatre where cat_id = " + catID + " order by SrId desc";
			
			cursor = mDb.rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					if(cursor.getCount()>0)
					{
						do {
							FromColorCode.add(cursor.getString(cursor.getColumnIndex("FromColorCode")));
						}while(cursor.moveToNext());
					}
				}
				cursor.close();
			}
			else
			{
				FromColorCode.add(null);
			}
		} catch (SQLException mSQLException) {
			Log.e(TAG, "FromColorCode>>" + mSQLException.toString());
			throw mSQLException;
		}
		return FromColorCode;
	}
	
	
	/**
	 * The ToColorCode stored by InsertData, aligned by index with GetImagesList.
	 */
	public ArrayList<String> GetToColorCode(int catID) {
		Cursor cursor;
		ArrayList<String> ToColorCode = new ArrayList<String>();

		try {
			String sql;
			if(catID==0)
				sql = "select ToColorCode from tbl_prempatre where cat_id NOT IN (8) order by SrId desc";
			else
				sql = "select ToColorCode from tbl_prempatre where cat_id = " + catID + " order by SrId desc";
			
			cursor = mDb.rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					if(cursor.getCount()>0)
					{
						do {
							ToColorCode.add(cursor.getString(cursor.getColumnIndex("ToColorCode")));
						}while(cursor.moveToNext());
					}
				}
				cursor.close();
			}
			else
			{
				ToColorCode.add(null);
			}
		} catch (SQLException mSQLException) {
			Log.e(TAG, "ToColorCode>>" + mSQLException.toString());
			throw mSQLException;
		}
		return ToColorCode;
	}
	
	
	/**
	 * Reads tbl_status filtered on the Cat column. catID 0 returns every message without excluding
	 * any category, and results are ordered by SrId ascending, unlike the image lists.
	 */
	public ArrayList<String> GetMessageArray(int catID) {
		Cursor cursor;
		ArrayList<String> strMessages = new ArrayList<String>();

		try {
			String sql;
			
			if(catID==0)
				sql = "select sStatus from tbl_status order by SrId";
			else
				sql = "select sStatus from tbl_status where Cat="+catID+" order by SrId";
			
			cursor = mDb.rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					if(cursor.getCount()>0)
					{
						do {
							strMessages.add(cursor.getString(cursor.getColumnIndex("sStatus")));
						}while(cursor.moveToNext());
					}
				}
				cursor.close();
			}
			else
			{
				strMessages.add(null);
			}
		} catch (SQLException mSQLException) {
			Log.e(TAG, "GetMessageArray>>" + mSQLException.toString());
			throw mSQLException;
		}
		return strMessages;
	}
	
	
	/**
	 * The where clause is feild + "=?" with value bound. For example, feild "id" and value "7"
	 * update the rows where id matches 7. Exceptions are swallowed, and only "Fail To Update" is
	 * printed.
	 */
	public void updatevalues(String tableName, ContentValues updateMessageValue,String feild, String value) {
		try {
			mDb.update(tableName, updateMessageValue, feild + "=?", new String[] { String.valueOf(value) });
			System.out.println("Update Succesfull");
		} catch (Exception e1) {
			e1.toString();
			System.out.println("Fail To Update");
		}

	}

	/**
	 * The caller supplies the full where clause and its arguments; a null where updates every row.
	 * Exceptions are swallowed.
	 */
	public void updateWIthCondtion(String tableName, ContentValues cv,
			String where, String[] whereArguments) {
		try {
			mDb.update(tableName, cv, where, whereArguments);
			System.out.println("Update Succesfull");
		} catch (Exception e) {

			System.out.println("Fail To Update");
		}
	}

	/**
	 * Updates the rows whose app_formno equals appnumber.
	 */
	public void updatevalues(ContentValues values, String appnumber,
			String tablename) {

		mDb.update(tablename, values, "app_formno = ?", new String[] { String.valueOf(appnumber) });
	}

	/**
	 * There is no where clause, so every row of lnt_data_table receives args.
	 */
	public void updateValues(ContentValues args) {

		mDb.update("lnt_data_table", args, null, null);
	}

	/**
	 * Table and column names are joined into the SQL, and only the key value is bound. Returns ""
	 * when no row matches, and the first row's value when several do.
	 */
	public String fetchvalue(String tableName, String value, String KeyField,
			String feild) {
		Cursor cur;
		String result = "";
		String sql = "select " + feild + " from " + tableName + " where "
				+ KeyField + "= ?";

		cur = mDb.rawQuery(sql, new String[] { String.valueOf(value) });
		if (cur != null && cur.getCount() > 0) {
			cur.moveToFirst();
			result = cur.getString(cur.getColumnIndex(feild));
		}
		cur.close();

		return result;

	}

	public void updateDate(String TableName) {

		// The timestamp is local time in yyyy/MM/dd HH:mm:ss form. It is formatted twice, once for
		// standard output and once for LMD.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Calendar cal = Calendar.getInstance();
		System.out.println(sdf.format(cal.getTime()));

		try {
			ContentValues values = new ContentValues();
			values.put("LMD", (sdf.format(cal.getTime())));

			
			// Only the row of TableName whose rowid equals the largest rowid in SchemeCode is
			// updated. id receives the number of changed rows, 0 or 1, and exceptions are printed
			// and swallowed.
			long id = mDb.update(TableName, values,
					"rowid= (select max(rowid) from SchemeCode)", null);
			Log.e("result", String.valueOf(id));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Returns the result of the log call, not a row id.
	public long upMaster(String masterTableName, String[] feild, String[] value,
			String okey, String filed) {
		// Updates the rows where column filed equals okey, with feild and value paired as in
		// createContentValues.
		int add;
		ContentValues updateValue = createContentValues(value, feild);
		add = mDb.update(masterTableName, updateValue, filed + "=?",
				new String[] { String.valueOf(okey) });
		return Log.d("Updated :", String.valueOf(add));
	}

	public int delMaster(String tablename, String okey, String filed) {

		// Deletes the rows where filed equals okey, and returns how many were removed.
		int i = mDb.delete(tablename, filed + " = ?", new String[] { String.valueOf(okey) });
		Log.d("Rows Deleted :", String.valueOf(i));
		return i;

	}

	public void masterSync(String masterTableName, String[] feild,
			String[] value) {
		long transLatId;

		ContentValues cv = createContentValues(value, feild);

		// Inserts one row built from the paired arrays. transLatId is the new row id, or -1 on
		// failure, and it is only logged.
		transLatId = mDb.insert(masterTableName, null, cv);
		Log.e("syncResult", String.valueOf(transLatId));

	}

	public void updateM(String tableName, String[] feild, String[] value) {
		long rowId = 0;

		ContentValues cv = createContentValues(value, feild);
		// There is no where clause, so every row of tableName is updated. rowId holds the count of
		// changed rows, not a row id.
		rowId = mDb.update(tableName, cv, null, null);
		Log.e("syncUpdateFlag", String.valueOf(rowId));

	}

	/**
	 * Pairs field[i] with val[i] for each index of val and stores each value as a String. field
	 * needs at least val.length entries or an ArrayIndexOutOfBoundsException is thrown. Extra
	 * field entries are ignored, and a repeated field name keeps its last value.
	 */
	private ContentValues createContentValues(String val[], String field[]) {
		ContentValues values = new ContentValues();

		for (int i = 0; i < val.length; i++) {
			values.put(field[i], val[i]);

		}
		return values;
	}

}
