/*
 * Downloads three bitmaps per game (location, ingredient and game image) on a background thread
 * into maps kept by the shared ParisModel, then hands the location map to the activity on the UI
 * thread. doInBackground reads the game list and the three cached maps from the model, fills them
 * keyed by image URL, and stores them back through the model's setters. onPostExecute then calls
 * the activity's populateList. A download that fails or cannot be decoded is replaced by the
 * bundled fnl drawable, so a failed fetch still leaves an entry for that URL.
 */
package dalvitro.org.fnl.paris.data.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import dalvitro.org.fnl.R;
import dalvitro.org.fnl.paris.ParisGameActivity;
import dalvitro.org.fnl.paris.ParisModel;
import dalvitro.org.fnl.paris.data.entities.Game;

public class PopulateList extends AsyncTask<Void, Void, Void> {

    ParisGameActivity parisGameActivity;
    ParisModel parisModel;
    Context context;
    /**
     * The three maps are keyed by image URL. Games that share a URL share one entry, and the
     * bitmap decoded last replaces the earlier one.
     */
    HashMap<String, Bitmap> gameImages;
    HashMap<String, Bitmap> ingredientImages;
    HashMap<String, Bitmap> locationImages;
    float scale;
    boolean force;

    public PopulateList(Context context, ParisGameActivity parisGameActivity) {
        this(context, parisGameActivity, false);
    }

    /**
     * With force set, the images are downloaded even when cached ones exist.
     */
    public PopulateList(Context context, ParisGameActivity parisGameActivity, boolean force) {
        this.force = force;
        this.context = context;
        this.parisGameActivity = parisGameActivity;
        parisModel = ParisModel.getInstance(parisGameActivity);
        scale = context.getResources().getDisplayMetrics().density * 0.6F;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The puts below go into the same map objects returned here. Those maps are passed back to
        // the model through the setters once the loop ends.
        List<Game> games = parisModel.getGames();
        locationImages = parisModel.getLocationImages();
        ingredientImages = parisModel.getIngredientImages();
        gameImages = parisModel.getGameImages();

        // Downloads happen when forced or when the location or ingredient cache is empty; a filled
        // game-image cache on its own does not skip the fetch.
        if(force || locationImages.size() == 0 || ingredientImages.size() == 0) {
            for (Game game : games) {
                try {
                    URL url = new URL(game.getLocation_image_url());
                    HttpURLConnection urlConnection;
                    try {
                        // For an http URL, openConnection returns a connection that is not an
                        // HttpsURLConnection, so the cast throws. The fallback then opens a fresh
                        // connection and uses it as a plain HttpURLConnection.
                        urlConnection = (HttpsURLConnection) url.openConnection();
                    } catch (ClassCastException e) {
                        urlConnection = (HttpURLConnection) url.openConnection();
                    }
                    urlConnection.setDoInput(true);
                    urlConnection.connect();
                    InputStream in = urlConnection.getInputStream();
                    // decodeStream returns null when the bytes are not a decodable image. The null
                    // check below then swaps in the bundled drawable so that no null bitmap is
                    // stored.
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.fnl);
                    }
                    locationImages.put(game.getLocation_image_url(), bitmap);
                } catch (IOException e) {
                    Log.e("Bitmap Fetching", "Caught Exception fetching bitmap from url");
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.fnl);
                    locationImages.put(game.getLocation_image_url(), bitmap);
                }

                //fetch ingredient images
                try {
                    // Same steps as the location fetch, but the result is stored under the
                    // ingredient image URL. A failure here does not affect the location entry
                    // already stored for this game.
                    URL url = new URL(game.getIngredient_image_url());
                    HttpURLConnection urlConnection;
                    try {
                        urlConnection = (HttpsURLConnection) url.openConnection();
                    } catch (ClassCastException e) {
                        urlConnection = (HttpURLConnection) url.openConnection();
                    }
                    urlConnection.setDoInput(true);
                    urlConnection.connect();
                    InputStream in = urlConnection.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    if(bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.fnl);
                    }
                    ingredientImages.put(game.getIngredient_image_url(), bitmap);
                } catch (IOException e) {
                    Log.e("Bitmap Fetching", "Caught Exception fetching bitmap from url");
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.fnl);
                    ingredientImages.put(game.getIngredient_image_url(), bitmap);
                }

                //fetch game images
                try {
                    // Same steps again for the game image. Each of the three fetches has its own
                    // try block, so one failed image does not stop the other two or the next game.
                    URL url = new URL(game.getGame_image_url());
                    HttpURLConnection urlConnection;
                    try {
                        urlConnection = (HttpsURLConnection) url.openConnection();
                    } catch (ClassCastException e) {
                        urlConnection = (HttpURLConnection) url.openConnection();
                    }
                    urlConnection.setDoInput(true);
                    urlConnection.connect();
                    InputStream in = urlConnection.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    if(bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.fnl);
                    }
                    gameImages.put(game.getGame_image_url(), bitmap);
                } catch (IOException e) {
                    Log.e("Bitmap Fetching", "Caught Exception fetching bitmap from url");
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.fnl);
                    gameImages.put(game.getGame_image_url(), bitmap);
                }
            }

            // These setters run only when the download branch ran. Otherwise the model keeps its
            // existing maps untouched.
            parisModel.setLocationImages(locationImages);
            parisModel.setIngredientImages(ingredientImages);
            parisModel.setGameImages(gameImages);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the UI thread after doInBackground returns. Only the location map is passed on,
        // and when no download ran it is the map that was already cached.
        parisGameActivity.populateList(locationImages);
    }
}
