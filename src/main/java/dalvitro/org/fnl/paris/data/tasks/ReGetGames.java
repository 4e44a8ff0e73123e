package dalvitro.org.fnl.paris.data.tasks;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

import dalvitro.org.fnl.paris.ParisGameActivity;
import dalvitro.org.fnl.paris.ParisModel;
import dalvitro.org.fnl.paris.data.dao.GameDao;
import dalvitro.org.fnl.paris.data.entities.Game;
import dalvitro.org.fnl.paris.data.remote.ParisGameService;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Forced refresh. It clears the stored games, downloads them again, stores the new list, gives
 * new locations their progress and refreshes the list and its images.
 */
public class ReGetGames extends AsyncTask<Void,Void,List<Game>> {
    GameDao gameDao;
    ParisGameActivity parisGameActivity;
    ParisModel parisModel;

    public ReGetGames(ParisGameActivity parisGameActivity,GameDao gameDao) {
        this.parisGameActivity=parisGameActivity;
        parisModel=ParisModel.getInstance(parisGameActivity);
        this.gameDao=gameDao;
    }

    @Override
    protected List<Game> doInBackground(Void... voids) {
        // The table is cleared before the request. If the request fails, the table stays empty, so
        // a later GetGames fetches from the server again.
        gameDao.deleteAll();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ParisModel.PATH)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Call<List<Game>> call= retrofit.create(ParisGameService.class).getGames();
        try {
            Response<List<Game>> response=call.execute();
            // An error status brings no body: as on a network failure, null is returned.
            if(response.body()==null){
                return null;
            }
            List<Game> games=parisModel.fillIds(response.body());
            gameDao.insertAll(games);
            return games;
        } catch (IOException e) {
            // A null result means onPostExecute leaves the model and the list unchanged.
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Game> games) {
        super.onPostExecute(games);
        if(games!=null){
            parisModel.setGames(games);
            parisModel.initializeMissingProgress();
            new PopulateList(parisGameActivity,parisGameActivity,true)
                    .executeOnExecutor(THREAD_POOL_EXECUTOR);
        }
    }
}
