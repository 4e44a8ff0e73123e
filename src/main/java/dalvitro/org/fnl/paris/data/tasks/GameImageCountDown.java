/*
 * Waits 15 seconds on a worker thread while the game image is shown, then on the UI thread hides
 * the countdown view and shows the activity's radio group.
 */
package dalvitro.org.fnl.paris.data.tasks;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import dalvitro.org.fnl.paris.ParisModel;
import dalvitro.org.fnl.paris.ParisPlayGameOneActivity;

public class GameImageCountDown extends AsyncTask<Void,Void,Void> {
    ParisPlayGameOneActivity playGameActivity;
    ParisModel model;
    int position;

    public GameImageCountDown(ParisPlayGameOneActivity playGameActivity, int position) {
        this.playGameActivity = playGameActivity;
        this.model= ParisModel.getInstance();
        this.position=position;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        int count;
        // Fifteen one-second sleeps; an interruption only shortens one of them.
        for(count=15;count>0;count--){
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Log.e("COUNT","Timer interrupted");
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        TextView countdownView= playGameActivity.getCountDownView();
        RadioGroup radioGroupView=playGameActivity.getRadioGroupView();
        // GONE, unlike INVISIBLE, frees the view's layout space for the radio group shown next.
        countdownView.setVisibility(View.GONE);
        radioGroupView.setVisibility(View.VISIBLE);
    }
}
