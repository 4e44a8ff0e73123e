/*
 * Implements the abstract database by building the SQLite open helper that Room uses. Its callback
 * creates, drops and checks the Game and Progress tables. On open it also starts change tracking
 * and runs any registered callbacks. clearAllTables empties both tables in one transaction and
 * then compacts the file. The two DAOs are built lazily, at most once per database instance,
 * behind double-checked locking on volatile fields, so any thread may call the getters.
 */
package dalvitro.org.fnl.paris.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import dalvitro.org.fnl.paris.data.dao.GameDao;
import dalvitro.org.fnl.paris.data.dao.GameDao_Impl;
import dalvitro.org.fnl.paris.data.dao.ProgressDao;
import dalvitro.org.fnl.paris.data.dao.ProgressDao_Impl;

@SuppressWarnings("unchecked")
public class ParisGameDatabase_Impl extends ParisGameDatabase {
  /**
   * Volatile, so the unlocked first read in getGameDao sees either null or a fully built DAO.
   */
  private volatile GameDao _gameDao;

  private volatile ProgressDao _progressDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 must match the @Database version. The first string is the identity
    // hash, which RoomOpenHelper checks against the row stored in room_master_table when the
    // database opens. The second string is the legacy hash it also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id is NOT NULL and it is the primary key. The other 41 columns are nullable TEXT,
        // answers included, so readers must parse numbers themselves, as the unlock screen does
        // with unlock_answer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Game` (`id` TEXT NOT NULL, `location` TEXT, `location_image_url` TEXT, `ingredient` TEXT, `ingredient_image_url` TEXT, `unlock_question` TEXT, `unlock_option_1` TEXT, `unlock_option_2` TEXT, `unlock_option_3` TEXT, `unlock_option_4` TEXT, `unlock_answer` TEXT, `game_image_url` TEXT, `game_1_question` TEXT, `game_1_option_1` TEXT, `game_1_option_2` TEXT, `game_1_option_3` TEXT, `game_1_option_4` TEXT, `game_1_answer` TEXT, `game_2_question` TEXT, `game_2_option_1` TEXT, `game_2_option_2` TEXT, `game_2_option_3` TEXT, `game_2_option_4` TEXT, `game_2_answer` TEXT, `game_3_question` TEXT, `game_3_option_1` TEXT, `game_3_option_2` TEXT, `game_3_option_3` TEXT, `game_3_option_4` TEXT, `game_3_answer` TEXT, `game_4_question` TEXT, `game_4_option_1` TEXT, `game_4_option_2` TEXT, `game_4_option_3` TEXT, `game_4_option_4` TEXT, `game_4_answer` TEXT, `game_5_question` TEXT, `game_5_option_1` TEXT, `game_5_option_2` TEXT, `game_5_option_3` TEXT, `game_5_option_4` TEXT, `game_5_answer` TEXT, PRIMARY KEY(`id`))");
        // location is the primary key, so there is at most one progress row per location. The
        // eight flag columns are nullable INTEGERs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Progress` (`location` TEXT NOT NULL, `unlockedGame` INTEGER, `unlockedIngredient` INTEGER, `lockedLocation` INTEGER, `wonGameOne` INTEGER, `wonGameTwo` INTEGER, `wonGameThree` INTEGER, `wonGameFour` INTEGER, `wonGameFive` INTEGER, PRIMARY KEY(`location`))");
        // room_master_table holds a single row with a fixed id, and INSERT OR REPLACE overwrites
        // it each time instead of adding rows. The stored hash must stay identical to the one
        // passed to RoomOpenHelper below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"28322f1866d3da74b160cffa67d2fa11\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the entity tables and leaves room_master_table in place. The helper calls
        // this before createAllTables when it rebuilds the schema destructively.
        _db.execSQL("DROP TABLE IF EXISTS `Game`");
        _db.execSQL("DROP TABLE IF EXISTS `Progress`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added on the database builder, and is null when none were
        // added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and the callbacks run, because both may use the open
        // database.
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
        // Column(name, type, notNull, primaryKeyPosition): id is NOT NULL at key position 1, and
        // every other column is nullable with position 0. The capacity of 42 is the column count.
        final HashMap<String, TableInfo.Column> _columnsGame = new HashMap<String, TableInfo.Column>(42);
        _columnsGame.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsGame.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsGame.put("location_image_url", new TableInfo.Column("location_image_url", "TEXT", false, 0));
        _columnsGame.put("ingredient", new TableInfo.Column("ingredient", "TEXT", false, 0));
        _columnsGame.put("ingredient_image_url", new TableInfo.Column("ingredient_image_url", "TEXT", false, 0));
        _columnsGame.put("unlock_question", new TableInfo.Column("unlock_question", "TEXT", false, 0));
        _columnsGame.put("unlock_option_1", new TableInfo.Column("unlock_option_1", "TEXT", false, 0));
        _columnsGame.put("unlock_option_2", new TableInfo.Column("unlock_option_2", "TEXT", false, 0));
        _columnsGame.put("unlock_option_3", new TableInfo.Column("unlock_option_3", "TEXT", false, 0));
        _columnsGame.put("unlock_option_4", new TableInfo.Column("unlock_option_4", "TEXT", false, 0));
        _columnsGame.put("unlock_answer", new TableInfo.Column("unlock_answer", "TEXT", false, 0));
        _columnsGame.put("game_image_url", new TableInfo.Column("game_image_url", "TEXT", false, 0));
        _columnsGame.put("game_1_question", new TableInfo.Column("game_1_question", "TEXT", false, 0));
        _columnsGame.put("game_1_option_1", new TableInfo.Column("game_1_option_1", "TEXT", false, 0));
        _columnsGame.put("game_1_option_2", new TableInfo.Column("game_1_option_2", "TEXT", false, 0));
        _columnsGame.put("game_1_option_3", new TableInfo.Column("game_1_option_3", "TEXT", false, 0));
        _columnsGame.put("game_1_option_4", new TableInfo.Column("game_1_option_4", "TEXT", false, 0));
        _columnsGame.put("game_1_answer", new TableInfo.Column("game_1_answer", "TEXT", false, 0));
        _columnsGame.put("game_2_question", new TableInfo.Column("game_2_question", "TEXT", false, 0));
        _columnsGame.put("game_2_option_1", new TableInfo.Column("game_2_option_1", "TEXT", false, 0));
        _columnsGame.put("game_2_option_2", new TableInfo.Column("game_2_option_2", "TEXT", false, 0));
        _columnsGame.put("game_2_option_3", new TableInfo.Column("game_2_option_3", "TEXT", false, 0));
        _columnsGame.put("game_2_option_4", new TableInfo.Column("game_2_option_4", "TEXT", false, 0));
        _columnsGame.put("game_2_answer", new TableInfo.Column("game_2_answer", "TEXT", false, 0));
        _columnsGame.put("game_3_question", new TableInfo.Column("game_3_question", "TEXT", false, 0));
        _columnsGame.put("game_3_option_1", new TableInfo.Column("game_3_option_1", "TEXT", false, 0));
        _columnsGame.put("game_3_option_2", new TableInfo.Column("game_3_option_2", "TEXT", false, 0));
        _columnsGame.put("game_3_option_3", new TableInfo.Column("game_3_option_3", "TEXT", false, 0));
        _columnsGame.put("game_3_option_4", new TableInfo.Column("game_3_option_4", "TEXT", false, 0));
        _columnsGame.put("game_3_answer", new TableInfo.Column("game_3_answer", "TEXT", false, 0));
        _columnsGame.put("game_4_question", new TableInfo.Column("game_4_question", "TEXT", false, 0));
        _columnsGame.put("game_4_option_1", new TableInfo.Column("game_4_option_1", "TEXT", false, 0));
        _columnsGame.put("game_4_option_2", new TableInfo.Column("game_4_option_2", "TEXT", false, 0));
        _columnsGame.put("game_4_option_3", new TableInfo.Column("game_4_option_3", "TEXT", false, 0));
        _columnsGame.put("game_4_option_4", new TableInfo.Column("game_4_option_4", "TEXT", false, 0));
        _columnsGame.put("game_4_answer", new TableInfo.Column("game_4_answer", "TEXT", false, 0));
        _columnsGame.put("game_5_question", new TableInfo.Column("game_5_question", "TEXT", false, 0));
        _columnsGame.put("game_5_option_1", new TableInfo.Column("game_5_option_1", "TEXT", false, 0));
        _columnsGame.put("game_5_option_2", new TableInfo.Column("game_5_option_2", "TEXT", false, 0));
        _columnsGame.put("game_5_option_3", new TableInfo.Column("game_5_option_3", "TEXT", false, 0));
        _columnsGame.put("game_5_option_4", new TableInfo.Column("game_5_option_4", "TEXT", false, 0));
        _columnsGame.put("game_5_answer", new TableInfo.Column("game_5_answer", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGame = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGame = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGame = new TableInfo("Game", _columnsGame, _foreignKeysGame, _indicesGame);
        // TableInfo.read loads the table's real schema from SQLite. equals compares columns,
        // foreign keys and indices, so any drift after a migration aborts opening with this
        // exception.
        final TableInfo _existingGame = TableInfo.read(_db, "Game");
        if (! _infoGame.equals(_existingGame)) {
          throw new IllegalStateException("Migration didn't properly handle Game(dalvitro.org.fnl.paris.data.entities.Game).\n"
                  + " Expected:\n" + _infoGame + "\n"
                  + " Found:\n" + _existingGame);
        }
        // Same check for Progress, with 9 columns and location as the only key column.
        final HashMap<String, TableInfo.Column> _columnsProgress = new HashMap<String, TableInfo.Column>(9);
        _columnsProgress.put("location", new TableInfo.Column("location", "TEXT", true, 1));
        _columnsProgress.put("unlockedGame", new TableInfo.Column("unlockedGame", "INTEGER", false, 0));
        _columnsProgress.put("unlockedIngredient", new TableInfo.Column("unlockedIngredient", "INTEGER", false, 0));
        _columnsProgress.put("lockedLocation", new TableInfo.Column("lockedLocation", "INTEGER", false, 0));
        _columnsProgress.put("wonGameOne", new TableInfo.Column("wonGameOne", "INTEGER", false, 0));
        _columnsProgress.put("wonGameTwo", new TableInfo.Column("wonGameTwo", "INTEGER", false, 0));
        _columnsProgress.put("wonGameThree", new TableInfo.Column("wonGameThree", "INTEGER", false, 0));
        _columnsProgress.put("wonGameFour", new TableInfo.Column("wonGameFour", "INTEGER", false, 0));
        _columnsProgress.put("wonGameFive", new TableInfo.Column("wonGameFive", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgress = new TableInfo("Progress", _columnsProgress, _foreignKeysProgress, _indicesProgress);
        final TableInfo _existingProgress = TableInfo.read(_db, "Progress");
        if (! _infoProgress.equals(_existingProgress)) {
          throw new IllegalStateException("Migration didn't properly handle Progress(dalvitro.org.fnl.paris.data.entities.Progress).\n"
                  + " Expected:\n" + _infoProgress + "\n"
                  + " Found:\n" + _existingProgress);
        }
      }
    }, "28322f1866d3da74b160cffa67d2fa11", "56ad58860bf54e2e35c88f37a78ec11f");
    // The file name comes from the builder's configuration. With a null name,
    // SupportSQLiteOpenHelper opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory also comes from the configuration, so a caller can swap in another SQLite
    // implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the tables whose writes the tracker watches. Observers only learn about changes to the
    // tables named here.
    return new InvalidationTracker(this, "Game","Progress");
  }

  @Override
  public void clearAllTables() {
    // Throws unless the builder allowed main-thread queries, since the deletes and VACUUM below
    // can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Game`");
      _db.execSQL("DELETE FROM `Progress`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller still holds an outer transaction,
      // compaction is skipped and the rows stay deleted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GameDao getGameDao() {
    // Fast path without locking once the DAO exists.
    if (_gameDao != null) {
      return _gameDao;
    } else {
      // Locks on the database instance. The second null check stops two threads that both saw null
      // from building two DAOs.
      synchronized(this) {
        if(_gameDao == null) {
          _gameDao = new GameDao_Impl(this);
        }
        return _gameDao;
      }
    }
  }

  @Override
  public ProgressDao getProgressDao() {
    // Same lazy, double-checked creation as getGameDao, guarded by the same lock.
    if (_progressDao != null) {
      return _progressDao;
    } else {
      synchronized(this) {
        if(_progressDao == null) {
          _progressDao = new ProgressDao_Impl(this);
        }
        return _progressDao;
      }
    }
  }
}
