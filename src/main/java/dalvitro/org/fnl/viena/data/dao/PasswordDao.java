/*
 * Declares reads and writes on the Password table: list every row, insert a list and delete all.
 * PasswordDao_Impl runs them.
 */
package dalvitro.org.fnl.viena.data.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

import dalvitro.org.fnl.viena.data.entities.Password;

@Dao
public interface PasswordDao {
    @Query("SELECT * FROM password")
    List<Password> getPasswords();

    @Insert
    void insertAll(List<Password> passwords);

    @Query("DELETE FROM password")
    void deleteAll();
}
