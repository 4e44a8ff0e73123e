/*
 * Declares the three database operations on the game table: a bulk insert of a list, deleting
 * every row, and reading all rows back.
 */
package dalvitro.org.fnl.paris.data.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

import dalvitro.org.fnl.paris.data.entities.Game;

@Dao
public interface GameDao {

    @Insert
    void insertAll(List<Game> games);

    @Query("DELETE FROM game")
    void deleteAll();

    @Query("SELECT * FROM game")
    List<Game> getGames();
}
