/*
 * Room's implementation of DobrijDatabase. It supplies the open helper that creates, validates and
 * migrates dobrij_table, an invalidation tracker watching that table, table clearing, and a lazily
 * built DAO. On open, RoomOpenHelper compares the identity hash stored in room_master_table with
 * the one passed here. On a version change it runs the configured migration or, when destructive,
 * dropAllTables then createAllTables. onValidateSchema then checks the live table against the
 * entity. The version 4 must match the @Database annotation, and the columns must match
 * DobrijModel's fields.
 */
package hyh.massayna.mojojo;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DobrijDatabase_Impl extends DobrijDatabase {
	private volatile dobrijDAO _dobriyDAO;

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		// Delegate(4) is the schema version. The first of the two strings after the delegate must
		// equal the identity hash inserted into room_master_table below.
		final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
			@Override
			public void createAllTables(SupportSQLiteDatabase db) {
				// ID_ is the primary key. dobrijLike is INTEGER NOT NULL because the entity's
				// primitive boolean is stored as 0 or 1, while the four text columns may hold
				// null.
				db.execSQL("CREATE TABLE IF NOT EXISTS `dobrij_table` (`ID_` INTEGER NOT NULL, `dobrijName`"
				+ " TEXT, `dobrijOpisanie` TEXT, `dobrijKartinka` TEXT, `dobrijFile` TEXT, `dobrijLike` INTEGER"
				+ " NOT NULL, PRIMARY KEY(`ID_`))");
				db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
				+ "identity_hash TEXT)");
				// INSERT OR REPLACE on a fixed id keeps a single identity row however often this
				// runs.
				db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42,"
				+ " '010eaf22ff04a6bb5a374bcda2900174')");
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase db) {
				db.execSQL("DROP TABLE IF EXISTS `dobrij_table`");
				// Callbacks hear of the destructive migration only after the table is dropped.
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).onDestructiveMigration(db);
					}
				}
			}

			@Override
			protected void onCreate(SupportSQLiteDatabase db) {
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).onCreate(db);
					}
				}
			}

			@Override
			public void onOpen(SupportSQLiteDatabase db) {
				// The database and invalidation tracker are set up before user callbacks run, so a
				// callback that queries or observes the table finds them ready.
				mDatabase = db;
				internalInitInvalidationTracker(db);
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).onOpen(db);
					}
				}
			}

			@Override
			public void onPreMigrate(SupportSQLiteDatabase db) {
				DBUtil.dropFtsSyncTriggers(db);
			}

			@Override
			public void onPostMigrate(SupportSQLiteDatabase db) {
			}

			@Override
			protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
				// Builds the expected table from the entity. Column arguments are name, SQL type,
				// not-null, primary-key position (1 for ID_, 0 for the rest) and default value.
				// TableInfo.read loads the live definition. Any difference returns a failed result
				// whose message prints both expected and found, and Room then refuses to open the
				// database.
				final HashMap<String, TableInfo.Column> _columnsDobrijTable = new HashMap<String, TableInfo.Column>(6);
				_columnsDobrijTable.put("ID_", new TableInfo.Column("ID_", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsDobrijTable.put("dobrijName", new TableInfo.Column("dobrijName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsDobrijTable.put("dobrijOpisanie", new TableInfo.Column("dobrijOpisanie", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsDobrijTable.put("dobrijKartinka", new TableInfo.Column("dobrijKartinka", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsDobrijTable.put("dobrijFile", new TableInfo.Column("dobrijFile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsDobrijTable.put("dobrijLike", new TableInfo.Column("dobrijLike", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				final HashSet<TableInfo.ForeignKey> _foreignKeysDobrijTable = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesDobrijTable = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoDobrijTable = new TableInfo("dobrij_table", _columnsDobrijTable, _foreignKeysDobrijTable, _indicesDobrijTable);
				final TableInfo _existingDobrijTable = TableInfo.read(db, "dobrij_table");
				if (! _infoDobrijTable.equals(_existingDobrijTable)) {
					return new RoomOpenHelper.ValidationResult(false, "dobrij_table(hyh.massayna.mojojo.DobrijModel).\n"
							+ " Expected:\n" + _infoDobrijTable + "\n"
							+ " Found:\n" + _existingDobrijTable);
				}
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "010eaf22ff04a6bb5a374bcda2900174", "21151028ccc1c7e1cf8066fd1d54b6d8");
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
			.name(configuration.name)
			.callback(_openCallback)
			.build();
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	@Override
	protected InvalidationTracker createInvalidationTracker() {
		// Only dobrij_table is tracked; there are no shadow tables or views to map.
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dobrij_table");
	}

	@Override
	public void clearAllTables() {
		// The delete runs in a transaction. After it ends, a full WAL checkpoint and VACUUM shrink
		// the file. VACUUM is skipped while an outer transaction is still open, because SQLite
		// cannot vacuum inside one.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			super.beginTransaction();
			_db.execSQL("DELETE FROM `dobrij_table`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		// Registers whatever converters the DAO implementation reports needing, so Room can check
		// them when the database is built.
		_typeConvertersMap.put(dobrijDAO.class, dobrijDAO_Impl.getRequiredConverters());
		return _typeConvertersMap;
	}

	@Override
	public dobrijDAO getDobriyDAO() {
		// Double-checked on the volatile field: the fast path reads without locking, and creation
		// happens under this instance's lock, so only one dobrijDAO_Impl is made per database.
		if (_dobriyDAO != null) {
			return _dobriyDAO;
		} else {
			synchronized(this) {
				if(_dobriyDAO == null) {
					_dobriyDAO = new dobrijDAO_Impl(this);
				}
				return _dobriyDAO;
			}
		}
	}
}
