/*
 * Records a location's unlocked-ingredient flag through ProgressDao, running the DAO call in an
 * AsyncTask's background method so the UI thread does not perform it.
 */
package dalvitro.org.fnl.paris.data.tasks;

import android.os.AsyncTask;

import dalvitro.org.fnl.paris.ParisGameActivity;
import dalvitro.org.fnl.paris.ParisModel;
import dalvitro.org.fnl.paris.data.dao.ProgressDao;

public class UpdateUnlockedIngredientProgress extends AsyncTask<Void, Void, Void> {

    String location;
    Boolean unlockedIngredient;
    ParisGameActivity parisGameActivity;
    ParisModel parisModel;
    ProgressDao progressDao;

    public UpdateUnlockedIngredientProgress(ParisGameActivity parisGameActivity, ProgressDao progressDao, String location, Boolean unlockedIngredient) {
        this.parisGameActivity = parisGameActivity;
        parisModel = ParisModel.getInstance(parisGameActivity);
        this.progressDao = progressDao;
        this.location = location;
        this.unlockedIngredient = unlockedIngredient;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The constructor's arguments are forwarded unchanged. Without an onPostExecute override,
        // completion of the write is not reported back to the activity.
        progressDao.updateUnlockedIngredient(location, unlockedIngredient);
        return null;
    }
}
