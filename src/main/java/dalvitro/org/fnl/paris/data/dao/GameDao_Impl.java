/*
 * Implements the game DAO on a RoomDatabase by mapping each Game object to and from the 42 text
 * columns of the game table. The constructor prepares two reusable helpers: an insertion adapter
 * whose bind step writes a Game's getters into numbered placeholders, and a shared DELETE
 * statement. insertAll and deleteAll each run inside a begin, set-successful, end transaction, so
 * a failure rolls back the whole call. getGames runs a plain SELECT, resolves every column index
 * by name once, and then builds one Game per cursor row through its setters. The column order in
 * the INSERT text, the bind indexes and the name lookups in getGames must all stay in step with
 * the Game entity.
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

import dalvitro.org.fnl.paris.data.entities.Game;

/**
 * The insertion adapter field is a raw EntityInsertionAdapter, so handing it a List<Game> is an
 * unchecked call; this annotation silences those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public class GameDao_Impl implements GameDao {
  /**
   * Every method goes through this database: it opens and ends the transactions for the two writes
   * and runs the cursor query for getGames.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and the per-field bind logic; it is created once in the constructor and
   * reused by each insertAll call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGame;

  /**
   * Reusable DELETE statement; deleteAll must acquire it before use and release it afterwards so
   * that later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Executes no SQL itself; it only wraps the given database in the two helpers, which call
   * createQuery to obtain their statement text.
   */
  public GameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGame = new EntityInsertionAdapter<Game>(__db) {
      @Override
      public String createQuery() {
        // Lists all 42 columns with one placeholder each, and a column's position here is the
        // 1-based index that bind uses, so adding, removing or reordering a column means changing
        // this list and the bind indexes together. OR ABORT makes a constraint violation, such as
        // a duplicate key, fail the statement with an exception instead of replacing or skipping
        // the row.
        return "INSERT OR ABORT INTO `Game`(`id`,`location`,`location_image_url`,`ingredient`,`ingredient_image_url`,`unlock_question`,`unlock_option_1`,`unlock_option_2`,`unlock_option_3`,`unlock_option_4`,`unlock_answer`,`game_image_url`,`game_1_question`,`game_1_option_1`,`game_1_option_2`,`game_1_option_3`,`game_1_option_4`,`game_1_answer`,`game_2_question`,`game_2_option_1`,`game_2_option_2`,`game_2_option_3`,`game_2_option_4`,`game_2_answer`,`game_3_question`,`game_3_option_1`,`game_3_option_2`,`game_3_option_3`,`game_3_option_4`,`game_3_answer`,`game_4_question`,`game_4_option_1`,`game_4_option_2`,`game_4_option_3`,`game_4_option_4`,`game_4_answer`,`game_5_question`,`game_5_option_1`,`game_5_option_2`,`game_5_option_3`,`game_5_option_4`,`game_5_answer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one Game into the statement, one getter per placeholder, and each field follows the
      // same pattern: a null getter result binds SQL NULL, otherwise the string is bound, since
      // Android's bindString does not accept null. An index follows from the layout: location and
      // ingredient fields at 1-5, the unlock block at 6-11, the game image at 12, then five blocks
      // of six; for example game_3_option_2 is 13 + 6*2 + 2 = 27.
      @Override
      public void bind(SupportSQLiteStatement stmt, Game value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocation());
        }
        if (value.getLocation_image_url() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation_image_url());
        }
        if (value.getIngredient() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIngredient());
        }
        if (value.getIngredient_image_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIngredient_image_url());
        }
        // The unlock block begins here: the question, four options and answer take indexes 6 to 11
        // in that order.
        if (value.getUnlock_question() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUnlock_question());
        }
        if (value.getUnlock_option_1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUnlock_option_1());
        }
        if (value.getUnlock_option_2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUnlock_option_2());
        }
        if (value.getUnlock_option_3() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUnlock_option_3());
        }
        if (value.getUnlock_option_4() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUnlock_option_4());
        }
        if (value.getUnlock_answer() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUnlock_answer());
        }
        // The single game image column sits at 12, between the unlock block and the first game
        // block, which is why game blocks start at 13.
        if (value.getGame_image_url() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGame_image_url());
        }
        // Game 1 block: question at 13, options at 14 to 17, answer at 18; each later game block
        // is the same shape shifted by six.
        if (value.getGame_1_question() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGame_1_question());
        }
        if (value.getGame_1_option_1() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGame_1_option_1());
        }
        if (value.getGame_1_option_2() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGame_1_option_2());
        }
        if (value.getGame_1_option_3() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGame_1_option_3());
        }
        if (value.getGame_1_option_4() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGame_1_option_4());
        }
        if (value.getGame_1_answer() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getGame_1_answer());
        }
        // Game 2 block, indexes 19 to 24.
        if (value.getGame_2_question() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGame_2_question());
        }
        if (value.getGame_2_option_1() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGame_2_option_1());
        }
        if (value.getGame_2_option_2() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getGame_2_option_2());
        }
        if (value.getGame_2_option_3() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getGame_2_option_3());
        }
        if (value.getGame_2_option_4() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getGame_2_option_4());
        }
        if (value.getGame_2_answer() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getGame_2_answer());
        }
        // Game 3 block, indexes 25 to 30.
        if (value.getGame_3_question() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getGame_3_question());
        }
        if (value.getGame_3_option_1() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getGame_3_option_1());
        }
        if (value.getGame_3_option_2() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getGame_3_option_2());
        }
        if (value.getGame_3_option_3() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getGame_3_option_3());
        }
        if (value.getGame_3_option_4() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getGame_3_option_4());
        }
        if (value.getGame_3_answer() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getGame_3_answer());
        }
        // Game 4 block, indexes 31 to 36.
        if (value.getGame_4_question() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getGame_4_question());
        }
        if (value.getGame_4_option_1() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getGame_4_option_1());
        }
        if (value.getGame_4_option_2() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getGame_4_option_2());
        }
        if (value.getGame_4_option_3() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getGame_4_option_3());
        }
        if (value.getGame_4_option_4() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getGame_4_option_4());
        }
        if (value.getGame_4_answer() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getGame_4_answer());
        }
        // Game 5 block, indexes 37 to 42.
        if (value.getGame_5_question() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getGame_5_question());
        }
        if (value.getGame_5_option_1() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getGame_5_option_1());
        }
        if (value.getGame_5_option_2() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getGame_5_option_2());
        }
        if (value.getGame_5_option_3() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getGame_5_option_3());
        }
        if (value.getGame_5_option_4() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getGame_5_option_4());
        }
        // Index 42 is the last placeholder in the INSERT text and must stay equal to the number of
        // listed columns.
        if (value.getGame_5_answer() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getGame_5_answer());
        }
      }
    };
    // Uses the same DELETE the interface declares; wrapping it in a SharedSQLiteStatement lets the
    // compiled statement be reused instead of rebuilt on each call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Names the table in lowercase while the INSERT uses Game; SQLite matches table names
        // without regard to case, so both refer to the same table.
        final String _query = "DELETE FROM game";
        return _query;
      }
    };
  }

  /**
   * Inserts the list as one unit, binding and executing each Game in turn inside a single
   * transaction.
   */
  @Override
  public void insertAll(List<Game> games) {
    // Opening the transaction first means a failure on, say, the third of five games also rolls
    // back the first two, because the exception skips setTransactionSuccessful.
    __db.beginTransaction();
    try {
      // An empty list inserts nothing, and the empty transaction is still committed.
      __insertionAdapterOfGame.insert(games);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike; if setTransactionSuccessful did not run, ending the
      // transaction rolls it back, and the exception still reaches the caller.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction opens and released only in the finally block after the
    // transaction has ended, so the statement is never handed back while it may still be in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is discarded here; on an
      // empty table it deletes nothing and the call still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing on every path, including after an exception, keeps the shared statement
      // available for the next deleteAll.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Reads the whole table and returns a new list with one Game per row; the list is empty rather
   * than null when the table has no rows. Row order is whatever SQLite returns, since the query
   * has no ORDER BY.
   */
  @Override
  public List<Game> getGames() {
    final String _sql = "SELECT * FROM game";
    // Takes zero bind arguments because the SELECT has no placeholders; the pooled query object
    // must be released once the cursor is finished.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor is closed in the finally block below, so every later path frees it, including a
    // missing column or a failing setter.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, instead of per row.
      // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so a schema
      // that no longer matches fails before any Game is built.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfLocationImageUrl = _cursor.getColumnIndexOrThrow("location_image_url");
      final int _cursorIndexOfIngredient = _cursor.getColumnIndexOrThrow("ingredient");
      final int _cursorIndexOfIngredientImageUrl = _cursor.getColumnIndexOrThrow("ingredient_image_url");
      final int _cursorIndexOfUnlockQuestion = _cursor.getColumnIndexOrThrow("unlock_question");
      final int _cursorIndexOfUnlockOption1 = _cursor.getColumnIndexOrThrow("unlock_option_1");
      final int _cursorIndexOfUnlockOption2 = _cursor.getColumnIndexOrThrow("unlock_option_2");
      final int _cursorIndexOfUnlockOption3 = _cursor.getColumnIndexOrThrow("unlock_option_3");
      final int _cursorIndexOfUnlockOption4 = _cursor.getColumnIndexOrThrow("unlock_option_4");
      final int _cursorIndexOfUnlockAnswer = _cursor.getColumnIndexOrThrow("unlock_answer");
      final int _cursorIndexOfGameImageUrl = _cursor.getColumnIndexOrThrow("game_image_url");
      final int _cursorIndexOfGame1Question = _cursor.getColumnIndexOrThrow("game_1_question");
      final int _cursorIndexOfGame1Option1 = _cursor.getColumnIndexOrThrow("game_1_option_1");
      final int _cursorIndexOfGame1Option2 = _cursor.getColumnIndexOrThrow("game_1_option_2");
      final int _cursorIndexOfGame1Option3 = _cursor.getColumnIndexOrThrow("game_1_option_3");
      final int _cursorIndexOfGame1Option4 = _cursor.getColumnIndexOrThrow("game_1_option_4");
      final int _cursorIndexOfGame1Answer = _cursor.getColumnIndexOrThrow("game_1_answer");
      final int _cursorIndexOfGame2Question = _cursor.getColumnIndexOrThrow("game_2_question");
      final int _cursorIndexOfGame2Option1 = _cursor.getColumnIndexOrThrow("game_2_option_1");
      final int _cursorIndexOfGame2Option2 = _cursor.getColumnIndexOrThrow("game_2_option_2");
      final int _cursorIndexOfGame2Option3 = _cursor.getColumnIndexOrThrow("game_2_option_3");
      final int _cursorIndexOfGame2Option4 = _cursor.getColumnIndexOrThrow("game_2_option_4");
      final int _cursorIndexOfGame2Answer = _cursor.getColumnIndexOrThrow("game_2_answer");
      final int _cursorIndexOfGame3Question = _cursor.getColumnIndexOrThrow("game_3_question");
      final int _cursorIndexOfGame3Option1 = _cursor.getColumnIndexOrThrow("game_3_option_1");
      final int _cursorIndexOfGame3Option2 = _cursor.getColumnIndexOrThrow("game_3_option_2");
      final int _cursorIndexOfGame3Option3 = _cursor.getColumnIndexOrThrow("game_3_option_3");
      final int _cursorIndexOfGame3Option4 = _cursor.getColumnIndexOrThrow("game_3_option_4");
      final int _cursorIndexOfGame3Answer = _cursor.getColumnIndexOrThrow("game_3_answer");
      final int _cursorIndexOfGame4Question = _cursor.getColumnIndexOrThrow("game_4_question");
      final int _cursorIndexOfGame4Option1 = _cursor.getColumnIndexOrThrow("game_4_option_1");
      final int _cursorIndexOfGame4Option2 = _cursor.getColumnIndexOrThrow("game_4_option_2");
      final int _cursorIndexOfGame4Option3 = _cursor.getColumnIndexOrThrow("game_4_option_3");
      final int _cursorIndexOfGame4Option4 = _cursor.getColumnIndexOrThrow("game_4_option_4");
      final int _cursorIndexOfGame4Answer = _cursor.getColumnIndexOrThrow("game_4_answer");
      final int _cursorIndexOfGame5Question = _cursor.getColumnIndexOrThrow("game_5_question");
      final int _cursorIndexOfGame5Option1 = _cursor.getColumnIndexOrThrow("game_5_option_1");
      final int _cursorIndexOfGame5Option2 = _cursor.getColumnIndexOrThrow("game_5_option_2");
      final int _cursorIndexOfGame5Option3 = _cursor.getColumnIndexOrThrow("game_5_option_3");
      final int _cursorIndexOfGame5Option4 = _cursor.getColumnIndexOrThrow("game_5_option_4");
      final int _cursorIndexOfGame5Answer = _cursor.getColumnIndexOrThrow("game_5_answer");
      // Capacity is set to the cursor's row count, so the list does not have to grow while rows
      // are added.
      final List<Game> _result = new ArrayList<Game>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances to each row and ends
      // the loop when it returns false.
      while (_cursor.moveToNext()) {
        final Game _item;
        // Game is built with its no-argument constructor and filled field by field through
        // setters, with one setter per column to mirror bind.
        _item = new Game();
        final String _tmpId;
        // getString yields null for a NULL column, so a field that was null when inserted comes
        // back as null.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpLocation_image_url;
        _tmpLocation_image_url = _cursor.getString(_cursorIndexOfLocationImageUrl);
        _item.setLocation_image_url(_tmpLocation_image_url);
        final String _tmpIngredient;
        _tmpIngredient = _cursor.getString(_cursorIndexOfIngredient);
        _item.setIngredient(_tmpIngredient);
        final String _tmpIngredient_image_url;
        _tmpIngredient_image_url = _cursor.getString(_cursorIndexOfIngredientImageUrl);
        _item.setIngredient_image_url(_tmpIngredient_image_url);
        final String _tmpUnlock_question;
        _tmpUnlock_question = _cursor.getString(_cursorIndexOfUnlockQuestion);
        _item.setUnlock_question(_tmpUnlock_question);
        final String _tmpUnlock_option_1;
        _tmpUnlock_option_1 = _cursor.getString(_cursorIndexOfUnlockOption1);
        _item.setUnlock_option_1(_tmpUnlock_option_1);
        final String _tmpUnlock_option_2;
        _tmpUnlock_option_2 = _cursor.getString(_cursorIndexOfUnlockOption2);
        _item.setUnlock_option_2(_tmpUnlock_option_2);
        final String _tmpUnlock_option_3;
        _tmpUnlock_option_3 = _cursor.getString(_cursorIndexOfUnlockOption3);
        _item.setUnlock_option_3(_tmpUnlock_option_3);
        final String _tmpUnlock_option_4;
        _tmpUnlock_option_4 = _cursor.getString(_cursorIndexOfUnlockOption4);
        _item.setUnlock_option_4(_tmpUnlock_option_4);
        final String _tmpUnlock_answer;
        _tmpUnlock_answer = _cursor.getString(_cursorIndexOfUnlockAnswer);
        _item.setUnlock_answer(_tmpUnlock_answer);
        final String _tmpGame_image_url;
        _tmpGame_image_url = _cursor.getString(_cursorIndexOfGameImageUrl);
        // Reads run in the same order as the INSERT columns, but each one uses its name-based
        // index, so the order of these reads does not have to match the table's column order.
        _item.setGame_image_url(_tmpGame_image_url);
        final String _tmpGame_1_question;
        _tmpGame_1_question = _cursor.getString(_cursorIndexOfGame1Question);
        _item.setGame_1_question(_tmpGame_1_question);
        final String _tmpGame_1_option_1;
        _tmpGame_1_option_1 = _cursor.getString(_cursorIndexOfGame1Option1);
        _item.setGame_1_option_1(_tmpGame_1_option_1);
        final String _tmpGame_1_option_2;
        _tmpGame_1_option_2 = _cursor.getString(_cursorIndexOfGame1Option2);
        _item.setGame_1_option_2(_tmpGame_1_option_2);
        final String _tmpGame_1_option_3;
        _tmpGame_1_option_3 = _cursor.getString(_cursorIndexOfGame1Option3);
        _item.setGame_1_option_3(_tmpGame_1_option_3);
        final String _tmpGame_1_option_4;
        _tmpGame_1_option_4 = _cursor.getString(_cursorIndexOfGame1Option4);
        _item.setGame_1_option_4(_tmpGame_1_option_4);
        final String _tmpGame_1_answer;
        _tmpGame_1_answer = _cursor.getString(_cursorIndexOfGame1Answer);
        _item.setGame_1_answer(_tmpGame_1_answer);
        final String _tmpGame_2_question;
        _tmpGame_2_question = _cursor.getString(_cursorIndexOfGame2Question);
        _item.setGame_2_question(_tmpGame_2_question);
        final String _tmpGame_2_option_1;
        _tmpGame_2_option_1 = _cursor.getString(_cursorIndexOfGame2Option1);
        _item.setGame_2_option_1(_tmpGame_2_option_1);
        final String _tmpGame_2_option_2;
        _tmpGame_2_option_2 = _cursor.getString(_cursorIndexOfGame2Option2);
        _item.setGame_2_option_2(_tmpGame_2_option_2);
        final String _tmpGame_2_option_3;
        _tmpGame_2_option_3 = _cursor.getString(_cursorIndexOfGame2Option3);
        _item.setGame_2_option_3(_tmpGame_2_option_3);
        final String _tmpGame_2_option_4;
        _tmpGame_2_option_4 = _cursor.getString(_cursorIndexOfGame2Option4);
        _item.setGame_2_option_4(_tmpGame_2_option_4);
        final String _tmpGame_2_answer;
        _tmpGame_2_answer = _cursor.getString(_cursorIndexOfGame2Answer);
        _item.setGame_2_answer(_tmpGame_2_answer);
        final String _tmpGame_3_question;
        _tmpGame_3_question = _cursor.getString(_cursorIndexOfGame3Question);
        _item.setGame_3_question(_tmpGame_3_question);
        final String _tmpGame_3_option_1;
        _tmpGame_3_option_1 = _cursor.getString(_cursorIndexOfGame3Option1);
        _item.setGame_3_option_1(_tmpGame_3_option_1);
        final String _tmpGame_3_option_2;
        _tmpGame_3_option_2 = _cursor.getString(_cursorIndexOfGame3Option2);
        _item.setGame_3_option_2(_tmpGame_3_option_2);
        final String _tmpGame_3_option_3;
        _tmpGame_3_option_3 = _cursor.getString(_cursorIndexOfGame3Option3);
        _item.setGame_3_option_3(_tmpGame_3_option_3);
        final String _tmpGame_3_option_4;
        _tmpGame_3_option_4 = _cursor.getString(_cursorIndexOfGame3Option4);
        _item.setGame_3_option_4(_tmpGame_3_option_4);
        final String _tmpGame_3_answer;
        _tmpGame_3_answer = _cursor.getString(_cursorIndexOfGame3Answer);
        _item.setGame_3_answer(_tmpGame_3_answer);
        final String _tmpGame_4_question;
        _tmpGame_4_question = _cursor.getString(_cursorIndexOfGame4Question);
        _item.setGame_4_question(_tmpGame_4_question);
        final String _tmpGame_4_option_1;
        _tmpGame_4_option_1 = _cursor.getString(_cursorIndexOfGame4Option1);
        _item.setGame_4_option_1(_tmpGame_4_option_1);
        final String _tmpGame_4_option_2;
        _tmpGame_4_option_2 = _cursor.getString(_cursorIndexOfGame4Option2);
        _item.setGame_4_option_2(_tmpGame_4_option_2);
        final String _tmpGame_4_option_3;
        _tmpGame_4_option_3 = _cursor.getString(_cursorIndexOfGame4Option3);
        _item.setGame_4_option_3(_tmpGame_4_option_3);
        final String _tmpGame_4_option_4;
        _tmpGame_4_option_4 = _cursor.getString(_cursorIndexOfGame4Option4);
        _item.setGame_4_option_4(_tmpGame_4_option_4);
        final String _tmpGame_4_answer;
        _tmpGame_4_answer = _cursor.getString(_cursorIndexOfGame4Answer);
        _item.setGame_4_answer(_tmpGame_4_answer);
        final String _tmpGame_5_question;
        _tmpGame_5_question = _cursor.getString(_cursorIndexOfGame5Question);
        _item.setGame_5_question(_tmpGame_5_question);
        final String _tmpGame_5_option_1;
        _tmpGame_5_option_1 = _cursor.getString(_cursorIndexOfGame5Option1);
        _item.setGame_5_option_1(_tmpGame_5_option_1);
        final String _tmpGame_5_option_2;
        _tmpGame_5_option_2 = _cursor.getString(_cursorIndexOfGame5Option2);
        _item.setGame_5_option_2(_tmpGame_5_option_2);
        final String _tmpGame_5_option_3;
        _tmpGame_5_option_3 = _cursor.getString(_cursorIndexOfGame5Option3);
        _item.setGame_5_option_3(_tmpGame_5_option_3);
        final String _tmpGame_5_option_4;
        _tmpGame_5_option_4 = _cursor.getString(_cursorIndexOfGame5Option4);
        _item.setGame_5_option_4(_tmpGame_5_option_4);
        final String _tmpGame_5_answer;
        _tmpGame_5_answer = _cursor.getString(_cursorIndexOfGame5Answer);
        _item.setGame_5_answer(_tmpGame_5_answer);
        // A Game is added only after all 42 fields are set; an exception while reading a row
        // propagates out of getGames without returning a partial list.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before returning the query object to its pool; both steps run whether
      // the method returns or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
