/*
 * Clears every stored found password and reloads the model from the table, both on a background
 * thread. On the UI thread it then has the activity refresh its found-password display and close
 * the drawer.
 */
package dalvitro.org.fnl.viena.data.task;

import android.os.AsyncTask;

import dalvitro.org.fnl.viena.ViennaGameActivity;
import dalvitro.org.fnl.viena.ViennaGameModel;
import dalvitro.org.fnl.viena.data.dao.FoundPasswordDao;

public class ResetFoundPasswords extends AsyncTask<Void, Void, Void> {

    private final ViennaGameModel viennaGameModel;
    private final ViennaGameActivity viennaGameActivity;
    private final FoundPasswordDao foundPasswordDao;

    public ResetFoundPasswords(ViennaGameModel viennaGameModel, ViennaGameActivity viennaGameActivity, FoundPasswordDao foundPasswordDao) {
        this.viennaGameModel = viennaGameModel;
        this.viennaGameActivity = viennaGameActivity;
        this.foundPasswordDao = foundPasswordDao;
    }

    @Override
    protected Void doInBackground(Void... params) {

        foundPasswordDao.deleteAll();
        // The model receives whatever the DAO returns after the delete, not a list cleared by
        // hand. This call runs on the background thread, unlike the activity calls below.
        viennaGameModel.setFoundPasswords(foundPasswordDao.getFoundPasswords());
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The views are touched on the UI thread only.
        viennaGameActivity.invalidateFoundPasswords();
        viennaGameActivity.closeDrawer();
    }
}
