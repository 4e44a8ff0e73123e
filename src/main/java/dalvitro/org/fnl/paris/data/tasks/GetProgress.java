/*
 * Reads all saved Progress rows off the UI thread; back on the UI thread it hands them to the
 * model, or asks the model to initialise progress when the table is empty.
 */
package dalvitro.org.fnl.paris.data.tasks;

import android.os.AsyncTask;

import java.util.List;

import dalvitro.org.fnl.paris.ParisGameActivity;
import dalvitro.org.fnl.paris.ParisModel;
import dalvitro.org.fnl.paris.data.dao.ProgressDao;
import dalvitro.org.fnl.paris.data.entities.Progress;

public class GetProgress extends AsyncTask<Void,Void,List<Progress>> {
    ProgressDao progressDao;
    ParisGameActivity parisGameActivity;
    ParisModel parisModel;

    public GetProgress(ParisGameActivity parisGameActivity,ProgressDao progressDao) {
        this.parisGameActivity=parisGameActivity;
        this.parisModel=ParisModel.getInstance(parisGameActivity);
        this.progressDao=progressDao;
    }

    @Override
    protected List<Progress> doInBackground(Void... voids) {
        List<Progress> progresses=progressDao.getProgresses();
        // An empty list becomes null, the signal onPostExecute uses to initialise fresh progress
        // instead of installing rows.
        if(progresses.size()==0) return null;
        return progresses;
    }

    @Override
    protected void onPostExecute(List<Progress> progresses) {
        super.onPostExecute(progresses);
        if(progresses!=null) parisModel.setProgress(progresses);
        else parisModel.initializeProgress();
    }
}
