/*
 * Runs ChoreographyDao's operations on the database it is given. Inserts go through an insertion
 * adapter that binds each Choreography's fields, and deleteAll reuses one shared prepared
 * statement. getChoreographies turns each cursor row back into a new Choreography through its
 * setters. Each write runs in its own transaction, and the read releases its cursor and query even
 * when mapping throws.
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

import dalvitro.org.fnl.viena.data.entities.Choreography;

/**
 * Implements ChoreographyDao against the Choreography table, as Room's processor writes the Paris
 * DAOs.
 */
@SuppressWarnings("unchecked")
public class ChoreographyDao_Impl implements ChoreographyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfChoreography;

  /**
   * Prepared once and shared, so each acquire must be paired with a release for later calls to
   * reuse the statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChoreographyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChoreography = new EntityInsertionAdapter<Choreography>(__db) {
      @Override
      public String createQuery() {
        // Because of OR ABORT, a list holding an id already in the table throws. insertAll wraps
        // the batch in a transaction, so none of that list is kept.
        return "INSERT OR ABORT INTO `Choreography`(`id`,`image`,`url`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Choreography value) {
        // Parameters are 1-based and follow the query's column order: id, image, url. Null strings
        // are bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM choreography";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<Choreography> choreographies) {
    // Without setTransactionSuccessful, endTransaction rolls the batch back, so an exception
    // part-way through leaves no partial list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChoreography.insert(choreographies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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

  @Override
  public List<Choreography> getChoreographies() {
    final String _sql = "SELECT * FROM choreography";
    // The query takes zero parameters; release in the finally block returns it to Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are looked up once by name before the loop, so the column order of SELECT *
      // does not matter.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      // Sized from the row count; an empty table gives an empty list, not null.
      final List<Choreography> _result = new ArrayList<Choreography>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Choreography _item;
        _item = new Choreography();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
