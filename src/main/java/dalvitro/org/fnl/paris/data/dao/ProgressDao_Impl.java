/*
 * Implements ProgressDao over a RoomDatabase. The constructor builds one insertion adapter and one
 * reusable shared statement for each write query, each with its SQL fixed. Every write method
 * acquires its statement, binds its arguments, and runs it inside a transaction that is marked
 * successful only if nothing throws; it then releases the statement. Boolean fields are stored as
 * INTEGER 1 or 0, with null kept as SQL NULL, and getProgresses maps them back the other way.
 * Reads run without a transaction and build a fresh list from a cursor that is closed in a finally
 * block.
 */
package dalvitro.org.fnl.paris.data.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import dalvitro.org.fnl.paris.data.entities.Progress;

public class ProgressDao_Impl implements ProgressDao {
  /**
   * Every transaction, statement and query in this class runs against this one database handle.
   */
  private final RoomDatabase __db;

  /**
   * Turns a Progress into the bound INSERT used by insert(); it is built once and reused for every
   * call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProgress;

  /**
   * Each shared statement wraps one fixed SQL string. acquire hands out its compiled statement and
   * release must follow every use so later calls can reuse it, which is why every method releases
   * in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUnlockedGame;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUnlockedIngredient;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLockedLocation;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWonGameOne;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWonGameTwo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWonGameThree;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWonGameFour;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWonGameFive;

  /**
   * Holds the DELETE with no parameters, so it is run as-is on each call with nothing bound.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProgressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method below must fill placeholders in exactly the column order listed in the
    // INSERT.
    this.__insertionAdapterOfProgress = new EntityInsertionAdapter<Progress>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a row that breaks a table constraint makes the insert throw, so insert()
        // never marks its transaction successful. The nine placeholders map to bind indexes 1
        // through 9 in the listed column order.
        return "INSERT OR ABORT INTO `Progress`(`location`,`unlockedGame`,`unlockedIngredient`,`lockedLocation`,`wonGameOne`,`wonGameTwo`,`wonGameThree`,`wonGameFour`,`wonGameFive`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Progress value) {
        // Index 1 is location. A null location is bound as SQL NULL rather than the text "null".
        if (value.getLocation() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocation());
        }
        // Each Boolean passes through a nullable Integer so that null stays distinct from false.
        // For example, getUnlockedGame() returning TRUE binds 1 at index 2, FALSE binds 0, and
        // null binds SQL NULL.
        final Integer _tmp;
        if (value.getUnlockedGame() == null) {
          _tmp = null;
        } else {
          _tmp = value.getUnlockedGame() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // Index 3 receives unlockedIngredient, converted the same way as the previous column.
        final Integer _tmp_1;
        if (value.getUnlockedIngredient() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getUnlockedIngredient() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        // Index 4 receives lockedLocation with the same 1, 0 or NULL conversion.
        final Integer _tmp_2;
        if (value.getLockedLocation() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getLockedLocation() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_2);
        }
        // Indexes 5 through 9 take wonGameOne through wonGameFive in that order. Pairing a getter
        // with the wrong index would write into the wrong column without any error.
        final Integer _tmp_3;
        if (value.getWonGameOne() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getWonGameOne() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getWonGameTwo() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getWonGameTwo() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getWonGameThree() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getWonGameThree() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.getWonGameFour() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getWonGameFour() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getWonGameFive() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getWonGameFive() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_7);
        }
      }
    };
    // In every UPDATE here, the first placeholder is the new value and the second is the location.
    // That is the reverse of the method parameter order, and the bind code below follows the SQL
    // order.
    this.__preparedStmtOfUpdateUnlockedGame = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Progress SET unlockedGame = ? WHERE location = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUnlockedIngredient = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Progress SET unlockedIngredient = ? WHERE location = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLockedLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Progress SET lockedLocation = ? WHERE location = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWonGameOne = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Progress SET wonGameOne = ? WHERE location = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWonGameTwo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Progress SET wonGameTwo = ? WHERE location = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWonGameThree = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Progress SET wonGameThree = ? WHERE location = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWonGameFour = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Progress SET wonGameFour = ? WHERE location = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWonGameFive = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Progress SET wonGameFive = ? WHERE location = ?";
        return _query;
      }
    };
    // The table name is written in lowercase here, but SQLite matches table names without regard
    // to case, so this is the same Progress table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM progress";
        return _query;
      }
    };
  }

  /**
   * The adapter insert runs inside a transaction. If it throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the insert back.
   */
  @Override
  public void insert(Progress progress) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfProgress.insert(progress);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction begins and released only after
   * endTransaction. The finally block guarantees that release even when binding or execution
   * throws.
   */
  @Override
  public void updateUnlockedGame(String location, Boolean unlockedGame) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnlockedGame.acquire();
    __db.beginTransaction();
    try {
      // Argument index 1 is the new value, because it comes first in the SET clause.
      int _argIndex = 1;
      final Integer _tmp;
      // true binds 1, false binds 0, and null binds SQL NULL, which sets the column to NULL for
      // the matched rows.
      if (unlockedGame == null) {
        _tmp = null;
      } else {
        _tmp = unlockedGame ? 1 : 0;
      }
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      // Location fills index 2. When location is null, the condition becomes "location = NULL",
      // which in SQL matches no row, so nothing is updated.
      _argIndex = 2;
      if (location == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, location);
      }
      // executeUpdateDelete returns the number of changed rows, but that count is dropped here, so
      // callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUnlockedGame.release(_stmt);
    }
  }

  /**
   * Follows the same acquire, bind, execute and release sequence as updateUnlockedGame, targeting
   * the unlockedIngredient column.
   */
  @Override
  public void updateUnlockedIngredient(String location, Boolean unlockedIngredient) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnlockedIngredient.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final Integer _tmp;
      if (unlockedIngredient == null) {
        _tmp = null;
      } else {
        _tmp = unlockedIngredient ? 1 : 0;
      }
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex = 2;
      if (location == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, location);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUnlockedIngredient.release(_stmt);
    }
  }

  /**
   * Follows the same sequence for lockedLocation; a null Boolean stores NULL in that column.
   */
  @Override
  public void updateLockedLocation(String location, Boolean lockedLocation) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLockedLocation.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final Integer _tmp;
      if (lockedLocation == null) {
        _tmp = null;
      } else {
        _tmp = lockedLocation ? 1 : 0;
      }
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex = 2;
      if (location == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, location);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLockedLocation.release(_stmt);
    }
  }

  /**
   * Follows the same sequence for wonGameOne: value at index 1, location at index 2.
   */
  @Override
  public void updateWonGameOne(String location, Boolean wonGameOne) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWonGameOne.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final Integer _tmp;
      if (wonGameOne == null) {
        _tmp = null;
      } else {
        _tmp = wonGameOne ? 1 : 0;
      }
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex = 2;
      if (location == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, location);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateWonGameOne.release(_stmt);
    }
  }

  /**
   * Follows the same sequence for wonGameTwo.
   */
  @Override
  public void updateWonGameTwo(String location, Boolean wonGameTwo) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWonGameTwo.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final Integer _tmp;
      if (wonGameTwo == null) {
        _tmp = null;
      } else {
        _tmp = wonGameTwo ? 1 : 0;
      }
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex = 2;
      if (location == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, location);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateWonGameTwo.release(_stmt);
    }
  }

  /**
   * Follows the same sequence for wonGameThree.
   */
  @Override
  public void updateWonGameThree(String location, Boolean wonGameThree) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWonGameThree.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final Integer _tmp;
      if (wonGameThree == null) {
        _tmp = null;
      } else {
        _tmp = wonGameThree ? 1 : 0;
      }
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex = 2;
      if (location == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, location);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateWonGameThree.release(_stmt);
    }
  }

  /**
   * Follows the same sequence for wonGameFour.
   */
  @Override
  public void updateWonGameFour(String location, Boolean wonGameFour) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWonGameFour.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final Integer _tmp;
      if (wonGameFour == null) {
        _tmp = null;
      } else {
        _tmp = wonGameFour ? 1 : 0;
      }
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex = 2;
      if (location == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, location);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateWonGameFour.release(_stmt);
    }
  }

  /**
   * Follows the same sequence for wonGameFive.
   */
  @Override
  public void updateWonGameFive(String location, Boolean wonGameFive) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWonGameFive.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final Integer _tmp;
      if (wonGameFive == null) {
        _tmp = null;
      } else {
        _tmp = wonGameFive ? 1 : 0;
      }
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex = 2;
      if (location == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, location);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateWonGameFive.release(_stmt);
    }
  }

  /**
   * Removes every row in one transaction. On an already empty table it simply changes nothing, and
   * nothing needs binding.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Reads every row into a new list. Unlike the writes, this runs without a transaction.
   */
  @Override
  public List<Progress> getProgresses() {
    final String _sql = "SELECT * FROM progress";
    // The query takes zero arguments. The pooled RoomSQLiteQuery is handed back by release() in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing from the result.
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfUnlockedGame = _cursor.getColumnIndexOrThrow("unlockedGame");
      final int _cursorIndexOfUnlockedIngredient = _cursor.getColumnIndexOrThrow("unlockedIngredient");
      final int _cursorIndexOfLockedLocation = _cursor.getColumnIndexOrThrow("lockedLocation");
      final int _cursorIndexOfWonGameOne = _cursor.getColumnIndexOrThrow("wonGameOne");
      final int _cursorIndexOfWonGameTwo = _cursor.getColumnIndexOrThrow("wonGameTwo");
      final int _cursorIndexOfWonGameThree = _cursor.getColumnIndexOrThrow("wonGameThree");
      final int _cursorIndexOfWonGameFour = _cursor.getColumnIndexOrThrow("wonGameFour");
      final int _cursorIndexOfWonGameFive = _cursor.getColumnIndexOrThrow("wonGameFive");
      // The list is sized to the cursor's row count, so an empty table gives an empty list, never
      // null.
      final List<Progress> _result = new ArrayList<Progress>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Progress _item;
        _item = new Progress();
        final String _tmpLocation;
        // The location string is read directly; a NULL in the database becomes a null String.
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final Boolean _tmpUnlockedGame;
        final Integer _tmp;
        // NULL maps to null, 0 maps to false, and any other integer maps to true. For example, a
        // stored 2 reads back as TRUE, while a stored 0 reads back as FALSE.
        if (_cursor.isNull(_cursorIndexOfUnlockedGame)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfUnlockedGame);
        }
        _tmpUnlockedGame = _tmp == null ? null : _tmp != 0;
        _item.setUnlockedGame(_tmpUnlockedGame);
        final Boolean _tmpUnlockedIngredient;
        final Integer _tmp_1;
        // The remaining seven Boolean columns repeat the same NULL, 0 or non-zero mapping, each
        // using its own index looked up above.
        if (_cursor.isNull(_cursorIndexOfUnlockedIngredient)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfUnlockedIngredient);
        }
        _tmpUnlockedIngredient = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setUnlockedIngredient(_tmpUnlockedIngredient);
        final Boolean _tmpLockedLocation;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLockedLocation)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfLockedLocation);
        }
        _tmpLockedLocation = _tmp_2 == null ? null : _tmp_2 != 0;
        _item.setLockedLocation(_tmpLockedLocation);
        final Boolean _tmpWonGameOne;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfWonGameOne)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfWonGameOne);
        }
        _tmpWonGameOne = _tmp_3 == null ? null : _tmp_3 != 0;
        _item.setWonGameOne(_tmpWonGameOne);
        final Boolean _tmpWonGameTwo;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfWonGameTwo)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfWonGameTwo);
        }
        _tmpWonGameTwo = _tmp_4 == null ? null : _tmp_4 != 0;
        _item.setWonGameTwo(_tmpWonGameTwo);
        final Boolean _tmpWonGameThree;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfWonGameThree)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfWonGameThree);
        }
        _tmpWonGameThree = _tmp_5 == null ? null : _tmp_5 != 0;
        _item.setWonGameThree(_tmpWonGameThree);
        final Boolean _tmpWonGameFour;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfWonGameFour)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfWonGameFour);
        }
        _tmpWonGameFour = _tmp_6 == null ? null : _tmp_6 != 0;
        _item.setWonGameFour(_tmpWonGameFour);
        final Boolean _tmpWonGameFive;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfWonGameFive)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfWonGameFive);
        }
        _tmpWonGameFive = _tmp_7 == null ? null : _tmp_7 != 0;
        _item.setWonGameFive(_tmpWonGameFive);
        // Each Progress is appended in cursor order, so the list order follows whatever order
        // SQLite returned.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released. This runs even if a read or a setter
      // throws, so neither resource outlives the call.
      _cursor.close();
      _statement.release();
    }
  }
}
