/*
 * Writes each Progress value of a location-keyed map into Room on a worker thread, one insert call
 * per entry.
 */
package dalvitro.org.fnl.paris.data.tasks;

import android.os.AsyncTask;

import java.util.HashMap;

import dalvitro.org.fnl.paris.ParisGameActivity;
import dalvitro.org.fnl.paris.ParisModel;
import dalvitro.org.fnl.paris.data.dao.ProgressDao;
import dalvitro.org.fnl.paris.data.entities.Progress;

public class InsertProgress extends AsyncTask<Void, Void, Void> {
    ProgressDao progressDao;
    ParisGameActivity parisGameActivity;
    ParisModel parisModel;
    HashMap<String, Progress> progressList;
    public InsertProgress
            (ParisGameActivity parisGameActivity,ProgressDao progressDao,HashMap<String, Progress> progressList) {
        this.parisGameActivity=parisGameActivity;
        this.parisModel=ParisModel.getInstance(parisGameActivity);
        this.progressDao=progressDao;
        this.progressList=progressList;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // HashMap key order is unspecified, so rows go in in arbitrary order; the map read here is
        // the one passed to the constructor, not a copy.
        for(String location:progressList.keySet()){
            progressDao.insert(progressList.get(location));
        }
        return null;
    }
}
