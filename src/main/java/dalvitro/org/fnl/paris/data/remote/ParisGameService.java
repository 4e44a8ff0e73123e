/*
 * Retrofit interface whose single GET returns the game list as Game objects.
 */
package dalvitro.org.fnl.paris.data.remote;

import java.util.List;

import dalvitro.org.fnl.paris.data.entities.Game;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ParisGameService {
    @GET("/paris/game/api/")
    Call<List<Game>> getGames();
}
