/*
 * Loads the game list off the UI thread: from Room if any rows exist, sorted by id, or else from
 * the server through Retrofit and Gson, with ids filled and the result saved to Room. On the UI
 * thread the list goes to the model and PopulateList is started; progress is then loaded if the
 * model has none, and unlockCreateRecipe is called when the model reports the game complete.
 */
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

public class GetGames extends AsyncTask<Void,Void,List<Game>> {
    ParisGameService parisGameService;
    GameDao gameDao;
    ParisGameActivity parisGameActivity;
    ParisModel parisModel;

    public GetGames(ParisGameActivity parisGameActivity,ParisGameService parisGameService,GameDao gameDao) {
        this.parisGameActivity=parisGameActivity;
        parisModel=ParisModel.getInstance(parisGameActivity);
        this.parisGameService=parisGameService;
        this.gameDao=gameDao;
    }

    @Override
    protected List<Game> doInBackground(Void... voids) {
        List<Game> games=gameDao.getGames();
        // An empty table is the cue to download; Room returns an empty list, not null, for a list
        // query with no rows.
        if(games.size()==0){
            //If gamedao is empty,retrieve list of games from server
            Retrofit.Builder builder = new Retrofit.Builder();
            Retrofit retrofit = builder.baseUrl(ParisModel.PATH)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            // Replaces the service passed to the constructor with one built here against
            // ParisModel.PATH.
            parisGameService=retrofit.create(ParisGameService.class);
            Call<List<Game>> call= parisGameService.getGames();
            try {
                Response<List<Game>> response=call.execute();
                games=response.body();
                // An error status brings no body: as on a network failure, null is returned.
                if(games==null){
                    return null;
                }
                //Populate the ids of objects and set it to the server response
                games=parisModel.fillIds(games);
                gameDao.insertAll(games);
            } catch (IOException e) {
                // A network failure returns null, so onPostExecute skips setGames and PopulateList
                // but still runs the progress and completion checks.
                return null;
            }
        }else{
            // Cached rows are put in id order before they reach the model.
            games=parisModel.sortById(games);
        }
        return games;
    }

    @Override
    protected void onPostExecute(List<Game> games) {
        super.onPostExecute(games);
        if(games!=null){
            parisModel.setGames(games);
            new PopulateList(parisGameActivity,parisGameActivity)
                    .executeOnExecutor(THREAD_POOL_EXECUTOR);
        }
        if(parisModel.getProgressSize()==0){
            //try to populate progress
            parisModel.getProgress();
        }
        if(parisModel.isGameComplete()){
            parisGameActivity.unlockCreateRecipe();
        }
    }
}
