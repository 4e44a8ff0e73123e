/*
 * Declares the Vienna game's Room database: the Password, FoundPassword and Choreography tables,
 * and one abstract getter per DAO, which ViennaGameDatabase_Impl answers with an instance built on
 * first use.
 */
package dalvitro.org.fnl.viena.data;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import dalvitro.org.fnl.viena.data.dao.ChoreographyDao;
import dalvitro.org.fnl.viena.data.dao.FoundPasswordDao;
import dalvitro.org.fnl.viena.data.dao.PasswordDao;
import dalvitro.org.fnl.viena.data.entities.Choreography;
import dalvitro.org.fnl.viena.data.entities.FoundPassword;
import dalvitro.org.fnl.viena.data.entities.Password;

/**
 * Version 1 is the number the implementation's open-helper delegate is built with; exportSchema
 * false keeps Room from writing a schema file.
 */
@Database(entities = {Password.class, FoundPassword.class, Choreography.class}, version = 1, exportSchema = false)
public abstract class ViennaGameDatabase extends RoomDatabase {
    abstract public PasswordDao getPasswordDao();
    abstract public ChoreographyDao getChoreographyDao();
    abstract public FoundPasswordDao getFoundPasswordDao();
}
