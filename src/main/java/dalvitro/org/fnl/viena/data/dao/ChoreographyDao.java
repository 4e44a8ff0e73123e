/*
 * Declares three operations on the Choreography table: read every row, insert a list and delete
 * every row. ChoreographyDao_Impl runs them.
 */
package dalvitro.org.fnl.viena.data.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

import dalvitro.org.fnl.viena.data.entities.Choreography;

@Dao
public interface ChoreographyDao {
    @Query("SELECT * FROM choreography")
    List<Choreography> getChoreographies();

    @Insert
    void insertAll(List<Choreography> choreographies);

    @Query("DELETE FROM choreography")
    void deleteAll();
}
