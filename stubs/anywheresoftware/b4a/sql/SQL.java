// Stand-in for the B4A SQL library: an SQLite database opened through android.database.sqlite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
	private SQLiteDatabase db;

	/** Opens dir/fileName, creating the file when createIfNecessary. */
	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null, flags);
	}

	private SQLiteDatabase db() {
		if (db == null)
			throw new RuntimeException("Object should first be initialized (SQL).");
		return db;
	}

	public void ExecNonQuery(String sql) {
		db().execSQL(sql);
	}

	/** The list's items are bound with their own Java types (String, Integer, Long, Double, byte[], null). */
	public void ExecNonQuery2(String sql, List args) {
		Object[] a = args == null || !args.IsInitialized() ? new Object[0] : args.getObject().toArray();
		db().execSQL(sql, a);
	}

	/** A cursor on the result, before its first row; wrap it in a CursorWrapper. */
	public Cursor ExecQuery(String sql) {
		return ExecQuery2(sql, null);
	}

	public Cursor ExecQuery2(String sql, String[] args) {
		return db().rawQuery(sql, args);
	}

	/** The first column of the first row, or null when there is no row. */
	public String ExecQuerySingleResult(String sql) {
		return ExecQuerySingleResult2(sql, null);
	}

	public String ExecQuerySingleResult2(String sql, String[] args) {
		Cursor c = db().rawQuery(sql, args);
		try {
			return c.moveToFirst() && c.getColumnCount() > 0 ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	/** A query result read row by row: set Position, then read columns by name. */
	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}

		public void setPosition(int position) {
			getObject().moveToPosition(position);
		}

		public String GetString(String column) {
			Cursor c = getObject();
			return c.getString(c.getColumnIndexOrThrow(column));
		}

		public int GetInt(String column) {
			Cursor c = getObject();
			return c.getInt(c.getColumnIndexOrThrow(column));
		}

		public void Close() {
			getObject().close();
		}
	}
}
