/*
 * Implements dobrijDAO over a RoomDatabase by binding DobrijModel fields to SQL parameters and
 * reading cursor columns back into new DobrijModel objects. The constructor builds one insertion
 * adapter and one update adapter, each holding the SQL text and the order in which fields fill its
 * placeholders. The write methods wrap these adapters in a transaction. The two read methods share
 * identical cursor-mapping code and differ only in the WHERE clause. The boolean like flag is
 * stored as integer 1 or 0 and read back as true for any nonzero value.
 */
package hyh.massayna.mojojo;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class dobrijDAO_Impl implements dobrijDAO {
  // Shared by both adapters and every query; all reads and writes go through it.
  private final RoomDatabase db;

  // Reusable insert statement builder; its bind order must match the column list in createQuery.
  private final EntityInsertionAdapter<DobrijModel> insertionAdapterOfDobrijModel;

  private final EntityDeletionOrUpdateAdapter<DobrijModel> updateAdapterOfDobrijModel;

  public dobrijDAO_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfDobrijModel = new EntityInsertionAdapter<DobrijModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a row whose ID_ already exists makes the insert throw instead of
        // replacing it.
        return "INSERT OR ABORT INTO `dobrij_table` (`ID_`,`dobrijName`,`dobrijOpisanie`,`dobrijKartinka`,`dobrijFile`,`dobrijLike`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DobrijModel value) {
        // Placeholders are 1-based, and index 1 is ID_. Each string field binds SQL NULL when its
        // getter returns null.
        stmt.bindLong(1, value.getID_());
        if (value.getDobrijName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDobrijName());
        }
        if (value.getDobrijOpisanie() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDobrijOpisanie());
        }
        if (value.getDobrijKartinka() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDobrijKartinka());
        }
        if (value.getDobrijFile() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDobrijFile());
        }
        final int _tmp;
        // The like flag becomes 1 for true and 0 for false, which is the value
        // getUlubleniDobrijMods filters on.
        _tmp = value.isDobrijLike() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.updateAdapterOfDobrijModel = new EntityDeletionOrUpdateAdapter<DobrijModel>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders: six SET values followed by the ID_ that selects the row. A model
        // whose ID_ has no row updates nothing.
        return "UPDATE OR ABORT `dobrij_table` SET `ID_` = ?,`dobrijName` = ?,`dobrijOpisanie` = ?,`dobrijKartinka` = ?,`dobrijFile` = ?,`dobrijLike` = ? WHERE `ID_` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DobrijModel value) {
        stmt.bindLong(1, value.getID_());
        if (value.getDobrijName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDobrijName());
        }
        if (value.getDobrijOpisanie() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDobrijOpisanie());
        }
        if (value.getDobrijKartinka() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDobrijKartinka());
        }
        if (value.getDobrijFile() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDobrijFile());
        }
        final int _tmp;
        _tmp = value.isDobrijLike() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // Binds the WHERE clause with the same ID_ as placeholder 1, so the key is rewritten with
        // its own value.
        stmt.bindLong(7, value.getID_());
      }
    };
  }

  @Override
  public void insertAllDobrijMods(final List<DobrijModel> dobrijModels) {
    // Throws if called from inside a suspending Room transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All rows go in one transaction. If any insert aborts, setTransactionSuccessful is skipped
      // and endTransaction rolls back the whole batch, so the table is not left half-seeded.
      insertionAdapterOfDobrijModel.insert(dobrijModels);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateDobrijModel(final DobrijModel dobrijMod) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle binds and executes the update for this one model.
      updateAdapterOfDobrijModel.handle(dobrijMod);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<DobrijModel> getAllDobrijMods() {
    final String _sql = "select * from dobrij_table";
    // Takes a pooled statement with zero bind arguments; the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal. The finally
    // block closes the cursor even if mapping throws.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Columns are located by name, so a renamed column throws here rather than returning
      // misplaced data.
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_");
      final int _cursorIndexOfDobrijName = CursorUtil.getColumnIndexOrThrow(_cursor, "dobrijName");
      final int _cursorIndexOfDobrijOpisanie = CursorUtil.getColumnIndexOrThrow(_cursor, "dobrijOpisanie");
      final int _cursorIndexOfDobrijKartinka = CursorUtil.getColumnIndexOrThrow(_cursor, "dobrijKartinka");
      final int _cursorIndexOfDobrijFile = CursorUtil.getColumnIndexOrThrow(_cursor, "dobrijFile");
      final int _cursorIndexOfDobrijLike = CursorUtil.getColumnIndexOrThrow(_cursor, "dobrijLike");
      // Pre-sized to the row count; an empty table yields an empty list, not null.
      final List<DobrijModel> _result = new ArrayList<DobrijModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DobrijModel _item;
        final long _tmpID_;
        _tmpID_ = _cursor.getLong(_cursorIndexOfID);
        final String _tmpDobrijName;
        // Each text column is checked for NULL first, so a missing value stays null in the model.
        if (_cursor.isNull(_cursorIndexOfDobrijName)) {
          _tmpDobrijName = null;
        } else {
          _tmpDobrijName = _cursor.getString(_cursorIndexOfDobrijName);
        }
        final String _tmpDobrijOpisanie;
        if (_cursor.isNull(_cursorIndexOfDobrijOpisanie)) {
          _tmpDobrijOpisanie = null;
        } else {
          _tmpDobrijOpisanie = _cursor.getString(_cursorIndexOfDobrijOpisanie);
        }
        final String _tmpDobrijKartinka;
        if (_cursor.isNull(_cursorIndexOfDobrijKartinka)) {
          _tmpDobrijKartinka = null;
        } else {
          _tmpDobrijKartinka = _cursor.getString(_cursorIndexOfDobrijKartinka);
        }
        final String _tmpDobrijFile;
        if (_cursor.isNull(_cursorIndexOfDobrijFile)) {
          _tmpDobrijFile = null;
        } else {
          _tmpDobrijFile = _cursor.getString(_cursorIndexOfDobrijFile);
        }
        final boolean _tmpDobrijLike;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDobrijLike);
        // Any nonzero integer reads as liked.
        _tmpDobrijLike = _tmp != 0;
        _item = new DobrijModel(_tmpID_,_tmpDobrijName,_tmpDobrijOpisanie,_tmpDobrijKartinka,_tmpDobrijFile,_tmpDobrijLike);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DobrijModel> getUlubleniDobrijMods() {
    // Uses the same mapping as getAllDobrijMods, but returns only rows whose dobrijLike is exactly
    // 1, matching the 1 written for true.
    final String _sql = "select * from dobrij_table where dobrijLike == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_");
      final int _cursorIndexOfDobrijName = CursorUtil.getColumnIndexOrThrow(_cursor, "dobrijName");
      final int _cursorIndexOfDobrijOpisanie = CursorUtil.getColumnIndexOrThrow(_cursor, "dobrijOpisanie");
      final int _cursorIndexOfDobrijKartinka = CursorUtil.getColumnIndexOrThrow(_cursor, "dobrijKartinka");
      final int _cursorIndexOfDobrijFile = CursorUtil.getColumnIndexOrThrow(_cursor, "dobrijFile");
      final int _cursorIndexOfDobrijLike = CursorUtil.getColumnIndexOrThrow(_cursor, "dobrijLike");
      final List<DobrijModel> _result = new ArrayList<DobrijModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DobrijModel _item;
        final long _tmpID_;
        _tmpID_ = _cursor.getLong(_cursorIndexOfID);
        final String _tmpDobrijName;
        if (_cursor.isNull(_cursorIndexOfDobrijName)) {
          _tmpDobrijName = null;
        } else {
          _tmpDobrijName = _cursor.getString(_cursorIndexOfDobrijName);
        }
        final String _tmpDobrijOpisanie;
        if (_cursor.isNull(_cursorIndexOfDobrijOpisanie)) {
          _tmpDobrijOpisanie = null;
        } else {
          _tmpDobrijOpisanie = _cursor.getString(_cursorIndexOfDobrijOpisanie);
        }
        final String _tmpDobrijKartinka;
        if (_cursor.isNull(_cursorIndexOfDobrijKartinka)) {
          _tmpDobrijKartinka = null;
        } else {
          _tmpDobrijKartinka = _cursor.getString(_cursorIndexOfDobrijKartinka);
        }
        final String _tmpDobrijFile;
        if (_cursor.isNull(_cursorIndexOfDobrijFile)) {
          _tmpDobrijFile = null;
        } else {
          _tmpDobrijFile = _cursor.getString(_cursorIndexOfDobrijFile);
        }
        final boolean _tmpDobrijLike;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDobrijLike);
        _tmpDobrijLike = _tmp != 0;
        _item = new DobrijModel(_tmpID_,_tmpDobrijName,_tmpDobrijOpisanie,_tmpDobrijKartinka,_tmpDobrijFile,_tmpDobrijLike);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every field maps to a plain SQLite type.
    return Collections.emptyList();
  }
}
