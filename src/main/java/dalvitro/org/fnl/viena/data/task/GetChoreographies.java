/*
 * Loads choreographies cache-first: the Room table is read on a background thread, and only when
 * it is null or empty is the list fetched from the server and stored. On the UI thread the result
 * goes to the model and then to the activity's populate with false. A failed fetch yields null,
 * and then neither the model nor the activity is touched.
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

public class GetChoreographies extends AsyncTask<Void, Void, List<Choreography>> {

    private final ViennaGameModel viennaGameModel;
    private final ViennaGameActivity viennaGameActivity;
    private final ChoreographyDao choreographyDao;

    public GetChoreographies(ViennaGameModel viennaGameModel, ViennaGameActivity viennaGameActivity, ChoreographyDao choreographyDao) {
        this.viennaGameModel = viennaGameModel;
        this.viennaGameActivity = viennaGameActivity;
        this.choreographyDao = choreographyDao;
    }

    @Override
    protected List<Choreography> doInBackground(Void... params) {

        List<Choreography> choreographies = choreographyDao.getChoreographies();
        // A non-empty table is returned as is, with no network call.
        if (choreographies == null || choreographies.size() == 0) {

            Retrofit.Builder builder = new Retrofit.Builder();
            // The server comes from the fnl.server system property, falling back to a built-in
            // default when it is unset.
            Retrofit retrofit = builder.baseUrl(System.getProperty("fnl.server", "https://game-manager.example/")).addConverterFactory(GsonConverterFactory.create()).build();
            ViennaGameService viennaGameService = retrofit.create(ViennaGameService.class);
            Call<List<Choreography>> call = viennaGameService.getChoreographies();

            try {
                // execute is synchronous, which is allowed here because doInBackground runs off
                // the main thread.
                Response<List<Choreography>> choreographyResponse = call.execute();
                choreographies = choreographyResponse.body();
                // An error status brings no body: as on a network failure, null is returned.
                if (choreographies == null) {
                    return null;
                }
                // Storing before returning means the next run finds the rows locally and skips the
                // server.
                choreographyDao.insertAll(choreographies);
            } catch (IOException e) {
                return null;
            }
        }

        return choreographies;
    }

    @Override
    protected void onPostExecute(List<Choreography> choreographies) {
        super.onPostExecute(choreographies);
        // Null means the fetch failed, so the model and the activity keep whatever they held
        // before.
        if (choreographies != null) {
            viennaGameModel.setChoreographies(choreographies);
            viennaGameActivity.populate(choreographies, false);
        }
    }
}
