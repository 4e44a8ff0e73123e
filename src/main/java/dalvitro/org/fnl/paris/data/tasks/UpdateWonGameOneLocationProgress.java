/*
 * Persists the won flag of game one for a location through ProgressDao, with the call made in an
 * AsyncTask's background method.
 */
package dalvitro.org.fnl.paris.data.tasks;

import android.os.AsyncTask;

import dalvitro.org.fnl.paris.ParisGameActivity;
import dalvitro.org.fnl.paris.ParisModel;
import dalvitro.org.fnl.paris.data.dao.ProgressDao;

public class UpdateWonGameOneLocationProgress extends AsyncTask<Void, Void, Void> {

    ParisGameActivity parisGameActivity;
    ParisModel parisModel;
    ProgressDao progressDao;
    String location;
    Boolean gameWon;

    public UpdateWonGameOneLocationProgress(ParisGameActivity parisGameActivity, ProgressDao progressDao, String location, Boolean gameWon) {
        this.parisGameActivity = parisGameActivity;
        parisModel = ParisModel.getInstance(parisGameActivity);
        this.progressDao = progressDao;
        this.location = location;
        this.gameWon = gameWon;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // This is the task's sole piece of work. Because onPostExecute is not overridden, the
        // activity learns nothing about when the write completes.
        progressDao.updateWonGameOne(location, gameWon);
        return null;
    }
}
