/*
 * Runs FoundPasswordDao's operations on the database it is given. insert binds one entity's
 * password inside its own transaction, and deleteAll reuses one shared prepared statement.
 * getFoundPasswords builds a new FoundPassword for each row. Cursor and query are released in
 * finally blocks, even when reading fails.
 */
package dalvitro.org.fnl.viena.data.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import dalvitro.org.fnl.viena.data.entities.FoundPassword;

/**
 * Implements FoundPasswordDao against the FoundPassword table, as Room's processor writes the Paris DAOs.
 */
@SuppressWarnings("unchecked")
public class FoundPasswordDao_Impl implements FoundPasswordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFoundPassword;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FoundPasswordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFoundPassword = new EntityInsertionAdapter<FoundPassword>(__db) {
      @Override
      public String createQuery() {
        // password is the primary key, so inserting a password that was already found throws, and
        // the transaction rolls back with the table unchanged.
        return "INSERT OR ABORT INTO `FoundPassword`(`password`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FoundPassword value) {
        // A null password is bound as NULL, which the NOT NULL column rejects, so that insert
        // fails too.
        if (value.getPassword() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPassword());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM foundpassword";
        return _query;
      }
    };
  }

  @Override
  public void insert(FoundPassword foundPassword) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFoundPassword.insert(foundPassword);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released after it ends, even
    // when the delete throws.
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

  @Override
  public List<FoundPassword> getFoundPasswords() {
    final String _sql = "SELECT * FROM foundpassword";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      // An empty table gives an empty list, not null.
      final List<FoundPassword> _result = new ArrayList<FoundPassword>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FoundPassword _item;
        _item = new FoundPassword();
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _item.setPassword(_tmpPassword);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
