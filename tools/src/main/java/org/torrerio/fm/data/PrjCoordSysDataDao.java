/*
 * Finds one projected coordinate system by name in the app's private SQLite database and copies
 * its fifteen text columns into a PrjCoordSysEntry. Each query opens the database and runs
 * CREATE_TABLE first, so a fresh database yields an empty result instead of a missing-table error.
 * It closes the cursor and the database before returning, so no handle outlives the call.
 */
package org.torrerio.fm.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.torrerio.fm.data.entry.PrjCoordSysEntry;
import org.torrerio.fm.tools.SystemConstant;

/**
 * Reads the projected coordinate systems stored in the app's database.
 */
public class PrjCoordSysDataDao {
	public static final String DATABASE_NAME = "fm.db";

	/**
	 * Every column is TEXT, numeric parameters included, so callers must parse the numbers.
	 * CoordTransUtilTest and Example run this same statement before inserting their rows.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + SystemConstant.PRJCOORDSYS_TABLENAME
			+ " (id TEXT, name TEXT, zbdw TEXT, tyfs TEXT, dlzbxlx TEXT, fwj TEXT, zyjxz TEXT, ydwx TEXT, sppyl TEXT,"
			+ " czpyl TEXT, dydjx TEXT, blyz TEXT, dedjx TEXT, dybzwx TEXT, debzwx TEXT)";

	/**
	 * Supplies openOrCreateDatabase on every query.
	 */
	private Context context;

	public PrjCoordSysDataDao(Context context) {
		this.context = context;
	}

	/**
	 * Returns the row named name, or an entry whose id is null when none matches.
	 */
	public PrjCoordSysEntry queryByName(String name) {
		PrjCoordSysEntry entry = new PrjCoordSysEntry();
		SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
		db.execSQL(CREATE_TABLE);
		// The name is bound as a selection argument, so quotes in it need no escaping. The null
		// column list selects every column.
		Cursor cursor = db.query(SystemConstant.PRJCOORDSYS_TABLENAME, null, "name = ?", new String[] { name }, null,
				null, null);
		// Only the first matching row is copied. With duplicate names, which row comes first is up
		// to SQLite, since no order is given.
		if (cursor.moveToFirst()) {
			entry.id = cursor.getString(cursor.getColumnIndex("id"));
			entry.name = cursor.getString(cursor.getColumnIndex("name"));
			entry.zbdw = cursor.getString(cursor.getColumnIndex("zbdw"));
			entry.tyfs = cursor.getString(cursor.getColumnIndex("tyfs"));
			entry.dlzbxlx = cursor.getString(cursor.getColumnIndex("dlzbxlx"));
			entry.fwj = cursor.getString(cursor.getColumnIndex("fwj"));
			entry.zyjxz = cursor.getString(cursor.getColumnIndex("zyjxz"));
			entry.ydwx = cursor.getString(cursor.getColumnIndex("ydwx"));
			entry.sppyl = cursor.getString(cursor.getColumnIndex("sppyl"));
			entry.czpyl = cursor.getString(cursor.getColumnIndex("czpyl"));
			entry.dydjx = cursor.getString(cursor.getColumnIndex("dydjx"));
			entry.blyz = cursor.getString(cursor.getColumnIndex("blyz"));
			entry.dedjx = cursor.getString(cursor.getColumnIndex("dedjx"));
			entry.dybzwx = cursor.getString(cursor.getColumnIndex("dybzwx"));
			entry.debzwx = cursor.getString(cursor.getColumnIndex("debzwx"));
		}
		// The cursor is closed before the database, and both are closed whether or not a row
		// matched.
		cursor.close();
		db.close();
		return entry;
	}
}
