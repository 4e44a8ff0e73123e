/*
 * Builds and opens the SQLite file behind ViennaGameDatabase and hands out its DAOs.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and validates the three
 * tables, then asks the configured factory for the helper. Room drives the delegate:
 * createAllTables on a new file, validateMigration after a migration, and onOpen, which stores the
 * connection and starts invalidation tracking before the builder's callbacks see it. Each DAO
 * getter builds one instance on first use and returns it afterwards. clearAllTables empties all
 * three tables in one transaction and then compacts the file.
 */
package dalvitro.org.fnl.viena.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import dalvitro.org.fnl.viena.data.dao.ChoreographyDao;
import dalvitro.org.fnl.viena.data.dao.ChoreographyDao_Impl;
import dalvitro.org.fnl.viena.data.dao.FoundPasswordDao;
import dalvitro.org.fnl.viena.data.dao.FoundPasswordDao_Impl;
import dalvitro.org.fnl.viena.data.dao.PasswordDao;
import dalvitro.org.fnl.viena.data.dao.PasswordDao_Impl;

/**
 * Database implementation, written as Room's processor writes ParisGameDatabase_Impl: it creates
 * and checks the Password, FoundPassword and Choreography tables and lazily builds one DAO of each
 * kind.
 */
@SuppressWarnings("unchecked")
public class ViennaGameDatabase_Impl extends ViennaGameDatabase {
  /**
   * Cached DAOs stay null until their getter first runs. They are volatile so that the unlocked
   * null check in each getter sees an instance fully built by another thread.
   */
  private volatile PasswordDao _passwordDao;

  private volatile ChoreographyDao _choreographyDao;

  private volatile FoundPasswordDao _foundPasswordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the first string with the hash stored in room_master_table when the
    // file opens. It must equal the hash that createAllTables inserts, so both change together
    // with the CREATE statements.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Password and FoundPassword share one shape: a single non-null text column that is also
        // the primary key, so a repeated value fails its insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Password` (`password` TEXT NOT NULL, PRIMARY KEY(`password`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FoundPassword` (`password` TEXT NOT NULL, PRIMARY KEY(`password`))");
        // id is the primary key without AUTOINCREMENT, so each row's id comes from the caller;
        // image and url may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Choreography` (`id` INTEGER NOT NULL, `image` TEXT, `url` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema hash, and INSERT OR REPLACE keeps exactly one such row however
        // often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6b3f0c2a9e1d4f5a8c7b2e1d0f9a8b7c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is left in place; when the tables are created again, createAllTables
        // replaces its single row.
        _db.execSQL("DROP TABLE IF EXISTS `Password`");
        _db.execSQL("DROP TABLE IF EXISTS `FoundPassword`");
        _db.execSQL("DROP TABLE IF EXISTS `Choreography`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added on the database builder and is null when none were
        // added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is set up and before any callback runs, so
        // both can already query through this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Both password tables are checked against the same one-column layout, since their CREATE
        // statements match.
        validateTable(_db, "Password", passwordColumns());
        validateTable(_db, "FoundPassword", passwordColumns());
        // Each Column takes name, type, not-null and primary-key position: id is non-null and
        // first in the key, while image and url are nullable and outside it.
        final HashMap<String, TableInfo.Column> _columnsChoreography = new HashMap<String, TableInfo.Column>(3);
        _columnsChoreography.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsChoreography.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsChoreography.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        validateTable(_db, "Choreography", _columnsChoreography);
      }
    }, "6b3f0c2a9e1d4f5a8c7b2e1d0f9a8b7c", "0e4d1c7a2b9f8e3d6c5a4b1f0e9d8c7b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the builder decides which SQLite helper backs
    // this database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * A fresh map is built on each call, so the two validations never share one mutable map.
   */
  private static HashMap<String, TableInfo.Column> passwordColumns() {
    final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(1);
    _columns.put("password", new TableInfo.Column("password", "TEXT", true, 1));
    return _columns;
  }

  /**
   * Compares the expected layout with the one TableInfo.read finds in the file. Any difference,
   * such as a missing column or a changed type or nullability, stops the open with an
   * IllegalStateException that prints both layouts.
   */
  private static void validateTable(SupportSQLiteDatabase _db, String table, HashMap<String, TableInfo.Column> columns) {
    final TableInfo _info = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    final TableInfo _existing = TableInfo.read(_db, table);
    if (! _info.equals(_existing)) {
      throw new IllegalStateException("Migration didn't properly handle " + table + ".\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existing);
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only writes to the listed tables notify observers; a query on a table left out would never
    // be marked stale.
    return new InvalidationTracker(this, "Password","FoundPassword","Choreography");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction: either every table ends empty, or on failure none
      // of them changes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Password`");
      _db.execSQL("DELETE FROM `FoundPassword`");
      _db.execSQL("DELETE FROM `Choreography`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main file.
      // VACUUM then shrinks it; SQLite refuses VACUUM inside a transaction, so it is skipped while
      // an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PasswordDao getPasswordDao() {
    // Double-checked creation. The fast path reads the volatile field without a lock, and the
    // second check inside the lock keeps two racing threads from building two DAOs.
    if (_passwordDao != null) {
      return _passwordDao;
    } else {
      synchronized(this) {
        if(_passwordDao == null) {
          _passwordDao = new PasswordDao_Impl(this);
        }
        return _passwordDao;
      }
    }
  }

  @Override
  public ChoreographyDao getChoreographyDao() {
    // Same double-checked creation as getPasswordDao, for the Choreography DAO.
    if (_choreographyDao != null) {
      return _choreographyDao;
    } else {
      synchronized(this) {
        if(_choreographyDao == null) {
          _choreographyDao = new ChoreographyDao_Impl(this);
        }
        return _choreographyDao;
      }
    }
  }

  @Override
  public FoundPasswordDao getFoundPasswordDao() {
    // Same double-checked creation as getPasswordDao, for the FoundPassword DAO.
    if (_foundPasswordDao != null) {
      return _foundPasswordDao;
    } else {
      synchronized(this) {
        if(_foundPasswordDao == null) {
          _foundPasswordDao = new FoundPasswordDao_Impl(this);
        }
        return _foundPasswordDao;
      }
    }
  }
}
