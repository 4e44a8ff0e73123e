/*
 * Declares reads and writes on the FoundPassword table: list every row, insert one and delete all.
 * Unlike PasswordDao, insert takes a single entity.
 */
package dalvitro.org.fnl.viena.data.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

import dalvitro.org.fnl.viena.data.entities.FoundPassword;

@Dao
public interface FoundPasswordDao {
    @Query("SELECT * FROM foundpassword")
    List<FoundPassword> getFoundPasswords();

    @Insert
    void insert(FoundPassword foundPassword);

    @Query("DELETE FROM foundpassword")
    void deleteAll();
}
