package dalvitro.org.fnl.viena.data.task;

import android.os.AsyncTask;

import dalvitro.org.fnl.viena.ViennaGameActivity;
import dalvitro.org.fnl.viena.ViennaGameModel;
import dalvitro.org.fnl.viena.data.dao.FoundPasswordDao;
import dalvitro.org.fnl.viena.data.entities.FoundPassword;

/**
 * Stores one found password through the DAO on a background thread. Only the database changes:
 * there is no onPostExecute, so this task calls neither the model nor the activity.
 */
public class SetFoundPasswords extends AsyncTask<Void, Void, Void> {

    private final ViennaGameModel viennaGameModel;
    private final ViennaGameActivity viennaGameActivity;
    private final FoundPasswordDao foundPasswordDao;
    private FoundPassword password;

    public SetFoundPasswords(ViennaGameModel viennaGameModel, ViennaGameActivity viennaGameActivity, FoundPasswordDao foundPasswordDao, FoundPassword password) {
        this.viennaGameModel = viennaGameModel;
        this.viennaGameActivity = viennaGameActivity;
        this.foundPasswordDao = foundPasswordDao;
        this.password = password;
    }

    @Override
    protected Void doInBackground(Void... params) {

        // This runs in doInBackground because Room rejects DAO queries on the main thread unless
        // that check is switched off.
        foundPasswordDao.insert(password);
        return null;
    }
}
