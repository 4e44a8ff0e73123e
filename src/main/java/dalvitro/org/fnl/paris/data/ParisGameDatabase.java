/*
 * Declares the Room database over the Game and Progress entities at schema version 1, without
 * exporting the schema, and exposes one DAO accessor per entity.
 */
package dalvitro.org.fnl.paris.data;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import dalvitro.org.fnl.paris.data.dao.GameDao;
import dalvitro.org.fnl.paris.data.dao.ProgressDao;
import dalvitro.org.fnl.paris.data.entities.Game;
import dalvitro.org.fnl.paris.data.entities.Progress;

@Database( entities = {Game.class, Progress.class}, version = 1, exportSchema = false)
public abstract class ParisGameDatabase extends RoomDatabase {
    abstract public GameDao getGameDao();
    abstract public ProgressDao getProgressDao();
}
