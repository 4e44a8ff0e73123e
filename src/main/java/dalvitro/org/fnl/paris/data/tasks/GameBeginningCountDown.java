/*
 * Shows a 3, 2, 1 countdown in the activity's countdown view, one number per second, driven from a
 * worker thread. Afterwards, on the UI thread, it clears and disables that view, sets the selected
 * game's cached image as its background, and starts GameImageCountDown for the same position.
 */
package dalvitro.org.fnl.paris.data.tasks;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import dalvitro.org.fnl.paris.ParisModel;
import dalvitro.org.fnl.paris.ParisPlayGameOneActivity;
import dalvitro.org.fnl.paris.data.entities.Game;

public class GameBeginningCountDown extends AsyncTask<Void,Integer,Void> {
    ParisPlayGameOneActivity playGameActivity;
    ParisModel model;
    int position;

    public GameBeginningCountDown(ParisPlayGameOneActivity playGameActivity, int position) {
        this.playGameActivity = playGameActivity;
        this.model= ParisModel.getInstance();
        this.position=position;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        int count;
        for(count=3;count>0;count--){
            // Called directly from the worker thread rather than through publishProgress, so
            // onProgressUpdate posts the text change with runOnUiThread.
            onProgressUpdate(count);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupted sleep just ends that second early; the loop continues, so the
                // countdown still reaches its end.
                Log.e("COUNTER","Interruption occured, let's proceed");
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(final Integer... values) {
        super.onProgressUpdate(values);
        playGameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView countDownView=playGameActivity.getCountDownView();
                countDownView.setText(Integer.toString(values[0]));
            }
        });
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        TextView countDownView= playGameActivity.getCountDownView();
        countDownView.setText("");
        countDownView.setEnabled(false);
        //Set game image
        Game game=model.getGames().get(position);
        Bitmap image=model.getGameImages().get(game.getGame_image_url());
        BitmapDrawable imageob= new BitmapDrawable(playGameActivity.getResources(), image);
        countDownView.setBackground(imageob);
        new GameImageCountDown(playGameActivity,position).executeOnExecutor(THREAD_POOL_EXECUTOR);
    }
}
