/*
 * Stores whether a location's game is unlocked by calling ProgressDao from an AsyncTask background
 * thread rather than the UI thread.
 */
package dalvitro.org.fnl.paris.data.tasks;

import android.os.AsyncTask;

import dalvitro.org.fnl.paris.ParisGameActivity;
import dalvitro.org.fnl.paris.ParisModel;
import dalvitro.org.fnl.paris.data.dao.ProgressDao;

public class UpdateUnlockedGameProgress extends AsyncTask<Void, Void, Void> {

    String location;
    Boolean unlockedGame;
    ParisGameActivity parisGameActivity;
    ParisModel parisModel;
    ProgressDao progressDao;

    public UpdateUnlockedGameProgress(ParisGameActivity parisGameActivity, ProgressDao progressDao, String location, Boolean unlockedGame) {
        this.parisGameActivity = parisGameActivity;
        parisModel = ParisModel.getInstance(parisGameActivity);
        this.progressDao = progressDao;
        this.location = location;
        this.unlockedGame = unlockedGame;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // This single DAO call is the task's only work. Because there is no onPostExecute, the
        // activity is not told when the update completes.
        progressDao.updateUnlockedGame(location, unlockedGame);
        return null;
    }
}
