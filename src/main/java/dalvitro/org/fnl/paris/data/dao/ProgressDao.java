/*
 * Declares the Room data-access contract for the Progress table: insert a row, set one Boolean
 * column on the rows whose location matches, empty the table, and read every row back.
 */
package dalvitro.org.fnl.paris.data.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

import dalvitro.org.fnl.paris.data.entities.Progress;

/**
 * Progress DAO class
 */

@Dao
public interface ProgressDao {
    /**
     * Writes a whole Progress object as a new row, with every column taken from it at once rather
     * than set one by one.
     */
    @Insert
    void insert(Progress progress);

    /**
     * Each update below changes a single column, and only on rows whose location equals the
     * argument. A location with no row changes nothing and gives the caller no signal.
     */
    @Query("UPDATE Progress SET unlockedGame = :unlockedGame WHERE location = :location")
    void updateUnlockedGame(String location, Boolean unlockedGame);

    @Query("UPDATE Progress SET unlockedIngredient = :unlockedIngredient WHERE location = :location")
    void updateUnlockedIngredient(String location, Boolean unlockedIngredient);

    @Query("UPDATE Progress SET lockedLocation = :lockedLocation WHERE location = :location")
    void updateLockedLocation(String location, Boolean lockedLocation);

    @Query("UPDATE Progress SET wonGameOne = :wonGameOne WHERE location = :location")
    void updateWonGameOne(String location, Boolean wonGameOne);

    @Query("UPDATE Progress SET wonGameTwo = :wonGameTwo WHERE location = :location")
    void updateWonGameTwo(String location, Boolean wonGameTwo);

    @Query("UPDATE Progress SET wonGameThree = :wonGameThree WHERE location = :location")
    void updateWonGameThree(String location, Boolean wonGameThree);

    @Query("UPDATE Progress SET wonGameFour = :wonGameFour WHERE location = :location")
    void updateWonGameFour(String location, Boolean wonGameFour);

    @Query("UPDATE Progress SET wonGameFive = :wonGameFive WHERE location = :location")
    void updateWonGameFive(String location, Boolean wonGameFive);

    @Query("DELETE FROM progress")
    void deleteAll();

    /**
     * The query has no ORDER BY, so callers must not depend on the order of the returned rows.
     */
    @Query("SELECT * FROM progress")
    List<Progress> getProgresses();
}
