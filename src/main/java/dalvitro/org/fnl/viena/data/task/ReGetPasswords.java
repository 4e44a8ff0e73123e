/*
 * Forces a fresh copy of the passwords: the Room table is emptied, the list is fetched from the
 * server and stored, and on the UI thread a non-null result is handed to the model. The activity
 * is not called afterwards.
 */
package dalvitro.org.fnl.viena.data.task;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

import dalvitro.org.fnl.viena.ViennaGameActivity;
import dalvitro.org.fnl.viena.ViennaGameModel;
import dalvitro.org.fnl.viena.data.dao.PasswordDao;
import dalvitro.org.fnl.viena.data.entities.Password;
import dalvitro.org.fnl.viena.data.remote.ViennaGameService;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReGetPasswords extends AsyncTask<Void, Void, List<Password>> {

    private final ViennaGameModel viennaGameModel;
    private final ViennaGameActivity viennaGameActivity;
    private final PasswordDao passwordDao;

    public ReGetPasswords(ViennaGameModel viennaGameModel, ViennaGameActivity viennaGameActivity, PasswordDao passwordDao) {
        this.viennaGameModel = viennaGameModel;
        this.viennaGameActivity = viennaGameActivity;
        this.passwordDao = passwordDao;
    }

    @Override
    protected List<Password> doInBackground(Void... params) {

        // Deleting comes before the fetch, so after a failed fetch the table stays empty and the
        // next GetPasswords run goes to the server again.
        passwordDao.deleteAll();

        Retrofit.Builder builder = new Retrofit.Builder();
        // The server comes from the fnl.server system property, falling back to a built-in default
        // when it is unset.
        Retrofit retrofit = builder.baseUrl(System.getProperty("fnl.server", "https://game-manager.example/")).addConverterFactory(GsonConverterFactory.create()).build();
        ViennaGameService viennaGameService = retrofit.create(ViennaGameService.class);
        Call<List<Password>> call = viennaGameService.getPasswords();

        try {
            Response<List<Password>> passwordResponse = call.execute();
            List<Password> passwords = passwordResponse.body();
            // An error status brings no body: as on a network failure, null is returned.
            if (passwords == null) {
                return null;
            }
            // The fresh rows are stored before being returned, so the table and the model end up
            // with the same list.
            passwordDao.insertAll(passwords);
            return passwords;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Password> passwords) {
        super.onPostExecute(passwords);
        // Null means the fetch failed; the model keeps its old passwords even though the table was
        // cleared.
        if (passwords != null) {
            viennaGameModel.setPasswords(passwords);
        }
    }
}
