package dalvitro.org.fnl.paris.data.tasks;

import android.os.AsyncTask;

import dalvitro.org.fnl.paris.ParisGameActivity;
import dalvitro.org.fnl.paris.ParisModel;
import dalvitro.org.fnl.paris.data.dao.ProgressDao;

/**
 * Deletes every location's progress off the UI thread, then lets ParisModel create it anew, in
 * memory and in the table, as on a first opening.
 */
public class ResetProgress extends AsyncTask<Void, Void, Void> {
    ProgressDao progressDao;
    ParisGameActivity parisGameActivity;
    ParisModel parisModel;

    public ResetProgress(ParisGameActivity parisGameActivity, ProgressDao progressDao) {
        this.parisGameActivity = parisGameActivity;
        this.parisModel = ParisModel.getInstance(parisGameActivity);
        this.progressDao = progressDao;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The rows go first, so that InsertProgress finds none left to abort on.
        progressDao.deleteAll();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        parisModel.initializeProgress();
    }
}
