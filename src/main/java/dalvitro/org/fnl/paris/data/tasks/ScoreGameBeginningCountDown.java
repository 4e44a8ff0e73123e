/*
 * Counts whole seconds on a background thread until shutdownTimer clears the static flag, then
 * stores the count as the model's score time on the UI thread.
 */
package dalvitro.org.fnl.paris.data.tasks;

import android.os.AsyncTask;
import android.util.Log;

import dalvitro.org.fnl.paris.ParisModel;

public class ScoreGameBeginningCountDown extends AsyncTask<Void, Void, Void> {
    // volatile, so the loop sees shutdownTimer, which the UI thread calls.
    static volatile boolean timer = true;
    ParisModel model;
    int time;

    public ScoreGameBeginningCountDown(ParisModel model) {
        this.model = model;
    }

    @Override
    protected Void doInBackground(Void... params) {
        time = 0;
        // Each pass sleeps one second before counting. A stop at 3.5 s gives 4, because the sleep
        // already under way finishes and is counted. An interrupted sleep adds nothing for that
        // pass.
        while(timer) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Log.e("TIMER", "Timer was interrupted");
                continue;
            }
            time++;
        }
        return null;
    }

    public static void shutdownTimer() {
        timer = false;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        model.setScoreTime(time);
    }
}
