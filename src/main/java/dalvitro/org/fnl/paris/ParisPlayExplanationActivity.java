/*
 * Shows the introduction for one game, chosen by the "id" extra, which is a position in the
 * model's game list. Pressing start locks that location, opens the first quiz screen with the same
 * id, and closes this screen. When the user comes back to an instance that is still alive and its
 * location is locked, the start button is greyed out.
 */
package dalvitro.org.fnl.paris;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import dalvitro.org.fnl.R;
import dalvitro.org.fnl.paris.data.entities.Game;
import dalvitro.org.fnl.paris.data.entities.Progress;

public class ParisPlayExplanationActivity extends AppCompatActivity implements View.OnClickListener {

    Button _startButton;
    Game _game;
    ParisModel _model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paris_play_explanation);

        // The game list must already be loaded; otherwise getGames returns null and get throws.
        int position = getIntent().getIntExtra("id", 0);

        this._startButton = (Button) findViewById(R.id.play_start_button);
        this._model = ParisModel.getInstance();
        this._game = this._model.getGames().get(position);
        this._startButton.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs only when a stopped instance comes back. A locked location gets its start button
        // disabled so that it can't be played again.
        Progress progress = this._model.getProgress().get(this._game.getLocation());
        if (progress.getLockedLocation()) {
            this._startButton.setEnabled(false);
            this._startButton.setBackgroundColor(getResources().getColor(R.color.deactivatedColor));
        }
    }

    @Override
    public void onClick(View v) {
        // Disabled first so that a second tap can't start the quiz twice before finish takes
        // effect.
        this._startButton.setEnabled(false);
        // The lock is recorded before leaving, so it is still in place if the player comes back.
        this._model.updateLockedLocation(this._game.getLocation(), true);
        Intent intent = new Intent(this, ParisPlayGameOneActivity.class);
        intent.putExtra("id", getIntent().getIntExtra("id", 0));
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(60);
        this.startActivity(intent);
        finish();
    }
}
