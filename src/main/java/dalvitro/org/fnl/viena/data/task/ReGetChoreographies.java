/*
 * Forces a fresh copy of the choreographies: the Room table is emptied, the list is fetched from
 * the server and stored, and on the UI thread it goes to the model and then to the activity's
 * populate with true. On any failure null is returned and the UI side is untouched.
 */
package dalvitro.org.fnl.viena.data.task;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

import dalvitro.org.fnl.viena.ViennaGameActivity;
import dalvitro.org.fnl.viena.ViennaGameModel;
import dalvitro.org.fnl.viena.data.dao.ChoreographyDao;
import dalvitro.org.fnl.viena.data.entities.Choreography;
import dalvitro.org.fnl.viena.data.remote.ViennaGameService;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReGetChoreographies extends AsyncTask<Void, Void, List<Choreography>> {

    private final ViennaGameModel viennaGameModel;
    private final ViennaGameActivity viennaGameActivity;
    private final ChoreographyDao choreographyDao;

    public ReGetChoreographies(ViennaGameModel viennaGameModel, ViennaGameActivity viennaGameActivity, ChoreographyDao choreographyDao) {
        this.viennaGameModel = viennaGameModel;
        this.viennaGameActivity = viennaGameActivity;
        this.choreographyDao = choreographyDao;
    }

    @Override
    protected List<Choreography> doInBackground(Void... params) {

        // Deleting comes before the fetch, so if the fetch then fails the table stays empty and
        // the next GetChoreographies run goes to the server again.
        choreographyDao.deleteAll();

        Retrofit.Builder builder = new Retrofit.Builder();
        // The server comes from the fnl.server system property, falling back to a built-in default
        // when it is unset.
        Retrofit retrofit = builder.baseUrl(System.getProperty("fnl.server", "https://game-manager.example/")).addConverterFactory(GsonConverterFactory.create()).build();
        ViennaGameService viennaGameService = retrofit.create(ViennaGameService.class);
        Call<List<Choreography>> call = viennaGameService.getChoreographies();

        try {
            Response<List<Choreography>> choreographyResponse = call.execute();
            List<Choreography> choreographies = choreographyResponse.body();
            // An error status brings no body: as on a network failure, null is returned.
            if (choreographies == null) {
                return null;
            }
            // The fresh rows are stored before being returned, so the table and the model end up
            // with the same list.
            choreographyDao.insertAll(choreographies);
            return choreographies;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Choreography> choreographies) {
        super.onPostExecute(choreographies);
        // Null means the fetch failed; the model keeps its old list even though the table was
        // cleared.
        if (choreographies != null) {
            viennaGameModel.setChoreographies(choreographies);
            viennaGameActivity.populate(choreographies, true);
        }
    }
}
