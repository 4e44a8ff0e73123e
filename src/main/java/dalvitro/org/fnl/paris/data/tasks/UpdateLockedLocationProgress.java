/*
 * Writes one location's locked flag through ProgressDao on an AsyncTask worker thread, which keeps
 * the DAO call off the UI thread.
 */
package dalvitro.org.fnl.paris.data.tasks;

import android.os.AsyncTask;

import dalvitro.org.fnl.paris.ParisGameActivity;
import dalvitro.org.fnl.paris.ParisModel;
import dalvitro.org.fnl.paris.data.dao.ProgressDao;

public class UpdateLockedLocationProgress extends AsyncTask<Void, Void, Void> {

    String location;
    Boolean lockedLocation;
    ParisGameActivity parisGameActivity;
    ParisModel parisModel;
    ProgressDao progressDao;

    public UpdateLockedLocationProgress(ParisGameActivity parisGameActivity, ProgressDao progressDao, String location, Boolean lockedLocation) {
        this.parisGameActivity = parisGameActivity;
        parisModel = ParisModel.getInstance(parisGameActivity);
        this.progressDao = progressDao;
        this.location = location;
        this.lockedLocation = lockedLocation;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The location and Boolean go to the DAO exactly as the constructor received them. No
        // onPostExecute is overridden, so the caller gets no callback when the write ends.
        progressDao.updateLockedLocation(location, lockedLocation);
        return null;
    }
}
