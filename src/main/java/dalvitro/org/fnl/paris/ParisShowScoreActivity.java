/*
 * Shows the player's Paris results in three text views: how many games have their ingredient
 * unlocked, the second-level score and the elapsed time. All three are read once from the shared
 * model in onCreate.
 */
package dalvitro.org.fnl.paris;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import dalvitro.org.fnl.R;
import dalvitro.org.fnl.paris.data.entities.Game;

public class ParisShowScoreActivity extends AppCompatActivity {

    ParisModel _model;
    TextView _parisFirstGameView;
    TextView _parisSecondGameView;
    TextView _parisTimeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paris_show_score);
        initialization();
        defineValues();
    }

    void initialization() {
        _parisFirstGameView = findViewById(R.id.parisFirstGame);
        _parisSecondGameView = findViewById(R.id.parisSecondGame);
        _parisTimeView = findViewById(R.id.parisTime);
        _model = ParisModel.getInstance();
    }

    private void defineValues() {
        // Counts the games whose progress entry, looked up by the game's location, has the
        // ingredient unlocked. With three games and two unlocked, the view shows 2. Each game
        // needs a progress entry under its own location.
        int counter = 0;
        for(Game game: _model.getGames()) {
            if(_model.getProgress().get(game.getLocation()).getUnlockedIngredient())
                counter++;
        }
        _parisFirstGameView.setText(Integer.toString(counter));
        _parisSecondGameView.setText(Integer.toString(_model.getSecondLevelScore()));
        _parisTimeView.setText(Integer.toString(_model.getScoreTime()) + " segundos");
    }
}
