/*
 * Loads passwords cache-first: the Room table is read on a background thread and, only when it is
 * empty, the list is fetched from the server and stored. On the UI thread a non-null result is
 * given to the model. Unlike the choreography loader, the activity is not called afterwards.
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

public class GetPasswords extends AsyncTask<Void, Void, List<Password>> {

    private final ViennaGameModel viennaGameModel;
    private final ViennaGameActivity viennaGameActivity;
    private final PasswordDao passwordDao;

    public GetPasswords(ViennaGameModel viennaGameModel, ViennaGameActivity viennaGameActivity, PasswordDao passwordDao) {
        this.viennaGameModel = viennaGameModel;
        this.viennaGameActivity = viennaGameActivity;
        this.passwordDao = passwordDao;
    }

    @Override
    protected List<Password> doInBackground(Void... params) {

        List<Password> passwords = passwordDao.getPasswords();
        // A non-empty table is returned as is, with no network call.
        if (passwords.size() == 0) {

            Retrofit.Builder builder = new Retrofit.Builder();
            // The server comes from the fnl.server system property, falling back to a built-in
            // default when it is unset.
            Retrofit retrofit = builder.baseUrl(System.getProperty("fnl.server", "https://game-manager.example/")).addConverterFactory(GsonConverterFactory.create()).build();
            ViennaGameService viennaGameService = retrofit.create(ViennaGameService.class);
            Call<List<Password>> call = viennaGameService.getPasswords();

            try {
                Response<List<Password>> passwordResponse = call.execute();
                passwords = passwordResponse.body();
                // An error status brings no body: as on a network failure, null is returned.
                if (passwords == null) {
                    return null;
                }
                // Storing before returning means the next run finds the rows locally and skips the
                // server.
                passwordDao.insertAll(passwords);
            } catch (IOException e) {
                return null;
            }
        }

        return passwords;
    }

    @Override
    protected void onPostExecute(List<Password> passwords) {
        super.onPostExecute(passwords);
        // Null means the fetch failed, so the model keeps any passwords it held before.
        if (passwords != null) {
            viennaGameModel.setPasswords(passwords);
        }
    }
}
