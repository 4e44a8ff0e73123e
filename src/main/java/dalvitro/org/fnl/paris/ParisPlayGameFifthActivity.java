/*
 * Shows the fifth and last quiz of a location, filling the question and four options from the
 * game's fifth-game fields. On submit, the model grades the checked option's position against the
 * stored answer, and grading may also unlock the location's ingredient. The screen then vibrates
 * briefly for a right answer and longer for a wrong one, colours the chosen option, and closes
 * itself 300 ms later. It starts no further screen, so the user returns to whatever was
 * underneath.
 */
package dalvitro.org.fnl.paris;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import dalvitro.org.fnl.R;
import dalvitro.org.fnl.paris.data.entities.Game;

public class ParisPlayGameFifthActivity extends AppCompatActivity implements View.OnClickListener {

    TextView _countDownView;
    RadioGroup _radioGroupView;
    TextView _questionView;
    RadioButton _optionOneView;
    RadioButton _optionTwoView;
    RadioButton _optionThreeView;
    RadioButton _optionFourView;
    TextView _verifyButtonView;
    ParisModel _model;
    Game _game;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paris_play_game);

        // A position in the model's game list, passed on from the earlier quiz screens.
        int position = getIntent().getIntExtra("id", 0);
        initialization(position);

        populateQuiz();

        this._verifyButtonView.setOnClickListener(this);
        // The layout is shared with the other quiz screens; this one uses no countdown, so that
        // view is hidden and the options are shown.
        this._countDownView.setVisibility(View.GONE);
        this._radioGroupView.setVisibility(View.VISIBLE);
    }

    private void initialization(int position) {
        this._model = ParisModel.getInstance();
        this._game = this._model.getGames().get(position);

        this._countDownView = (TextView) findViewById(R.id.count_down_view);
        this._radioGroupView = (RadioGroup) findViewById(R.id.play_game_radio_group);
        this._questionView = (TextView) findViewById(R.id.paris_play_question);
        this._optionOneView = (RadioButton) findViewById(R.id.paris_play_option_1);
        this._optionTwoView = (RadioButton) findViewById(R.id.paris_play_option_2);
        this._optionThreeView = (RadioButton) findViewById(R.id.paris_play_option_3);
        this._optionFourView = (RadioButton) findViewById(R.id.paris_play_option_4);
        this._verifyButtonView = (TextView) findViewById(R.id.paris_play_submit);
    }

    public TextView getCountDownView() {
        return this._countDownView;
    }

    public RadioGroup getRadioGroupView() {
        return this._radioGroupView;
    }

    public void populateQuiz() {
        this._questionView.setText(this._game.getGame_5_question());
        this._optionOneView.setText(this._game.getGame_5_option_1());
        this._optionTwoView.setText(this._game.getGame_5_option_2());
        this._optionThreeView.setText(this._game.getGame_5_option_3());
        this._optionFourView.setText(this._game.getGame_5_option_4());
    }

    @Override
    public void onClick(View v) {
        // Disabled at once so that each screen grades only one answer.
        this._verifyButtonView.setEnabled(false);
        final Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // With nothing checked, the id is -1 and findViewById returns null.
        final RadioButton radioButton = (RadioButton) findViewById(this._radioGroupView.getCheckedRadioButtonId());
        // The option's position inside the radio group is the number the model compares with the
        // stored answer.
        if (this._model.isFifthGameWon(this._game, this._radioGroupView.indexOfChild(radioButton))) {
            vibrator.vibrate(40);
            radioButton.setBackgroundColor(getResources().getColor(R.color.passColor));
            final Handler handler = new Handler();
            // The delay leaves the colour visible briefly before the screen closes; the Handler
            // posts to the main thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
        } else {
            vibrator.vibrate(150);
            // With no option checked the index is -1, recorded as a wrong answer, and there is
            // no button to colour.
            if (radioButton != null) {
                radioButton.setBackgroundColor(getResources().getColor(R.color.cancelColor));
            }
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
        }
    }
}
