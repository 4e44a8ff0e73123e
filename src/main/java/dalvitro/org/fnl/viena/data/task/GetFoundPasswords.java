/*
 * Reads the passwords stored as found on a background thread, then on the UI thread puts them in
 * the model and asks the activity to unlock videos.
 */
package dalvitro.org.fnl.viena.data.task;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import dalvitro.org.fnl.viena.ViennaGameActivity;
import dalvitro.org.fnl.viena.ViennaGameModel;
import dalvitro.org.fnl.viena.data.dao.FoundPasswordDao;
import dalvitro.org.fnl.viena.data.entities.FoundPassword;

public class GetFoundPasswords extends AsyncTask<Void, Void, List<FoundPassword>> {

    private final ViennaGameModel viennaGameModel;
    private final ViennaGameActivity viennaGameActivity;
    private final FoundPasswordDao foundPasswordDao;

    public GetFoundPasswords(ViennaGameModel viennaGameModel, ViennaGameActivity viennaGameActivity, FoundPasswordDao foundPasswordDao) {
        this.viennaGameModel = viennaGameModel;
        this.viennaGameActivity = viennaGameActivity;
        this.foundPasswordDao = foundPasswordDao;
    }

    @Override
    protected List<FoundPassword> doInBackground(Void... params) {

        return foundPasswordDao.getFoundPasswords();
    }

    @Override
    protected void onPostExecute(List<FoundPassword> foundPasswords) {
        super.onPostExecute(foundPasswords);
        // A null result becomes an empty list, so the model never receives null from this task.
        if (foundPasswords == null) {
            foundPasswords = new ArrayList<FoundPassword>();
        }
        viennaGameModel.setFoundPasswords(foundPasswords);
        // Called only after setFoundPasswords, so the model already holds the list, even when it
        // is empty.
        viennaGameActivity.unlockVideos();
    }
}
