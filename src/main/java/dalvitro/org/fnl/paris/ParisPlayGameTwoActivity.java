/*
 * Runs the second quiz round, entered from the first with the game's list index in the "id" extra.
 * onCreate loads that game from the shared ParisModel and shows its round-two question and
 * options. It reveals the options at once, since this round starts no countdown. The verify tap
 * grades the checked option through isSecondGameWon and signals the result with a 40 ms or 150 ms
 * vibration and a colour. After 300 ms it starts ParisPlayGameThreeActivity with the same index
 * and finishes.
 */
package dalvitro.org.fnl.paris;

import android.content.Context;
import android.content.Intent;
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

public class ParisPlayGameTwoActivity extends AppCompatActivity implements View.OnClickListener{

    ParisModel _model;
    Game _game;
    TextView _verifyButtonView;
    TextView _countDownView;
    RadioGroup _radioGroupView;
    TextView _questionView;
    RadioButton _optionOneView;
    RadioButton _optionTwoView;
    RadioButton _optionThreeView;
    RadioButton _optionFourView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paris_play_game);
        // This is 0 when the extra is absent. It indexes getGames(), so an out-of-range value
        // fails in initialization.
        int position = getIntent().getIntExtra("id", 0);
        initialization(position);
        populateQuiz();
        _verifyButtonView.setOnClickListener(this);
        // Hidden straight away because no countdown task is started in this round.
        _countDownView.setVisibility(View.GONE);
        _radioGroupView.setVisibility(View.VISIBLE);
    }

    private void initialization(int position) {
        _model = ParisModel.getInstance();
        _game = _model.getGames().get(position);
        _countDownView = (TextView) findViewById(R.id.count_down_view);
        _radioGroupView = (RadioGroup) findViewById(R.id.play_game_radio_group);
        _questionView = (TextView) findViewById(R.id.paris_play_question);
        _optionOneView = (RadioButton) findViewById(R.id.paris_play_option_1);
        _optionTwoView = (RadioButton) findViewById(R.id.paris_play_option_2);
        _optionThreeView = (RadioButton) findViewById(R.id.paris_play_option_3);
        _optionFourView = (RadioButton) findViewById(R.id.paris_play_option_4);
        _verifyButtonView = (TextView) findViewById(R.id.paris_play_submit);
    }

    public TextView getCountDownView() {
        return _countDownView;
    }

    public RadioGroup getRadioGroupView() {
        return _radioGroupView;
    }

    public void populateQuiz(){
        _questionView.setText(_game.getGame_2_question());
        _optionOneView.setText(_game.getGame_2_option_1());
        _optionTwoView.setText(_game.getGame_2_option_2());
        _optionThreeView.setText(_game.getGame_2_option_3());
        _optionFourView.setText(_game.getGame_2_option_4());
    }

    @Override
    public void onClick(View v) {
        // Disabled before grading so a second tap during the 300 ms wait cannot grade again or
        // queue another transition.
        _verifyButtonView.setEnabled(false);
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        RadioButton radioButton = (RadioButton) findViewById(_radioGroupView.getCheckedRadioButtonId());
        // indexOfChild turns the checked button into its position in the group, for example 1 for
        // the second option, and the model grades that position.
        if(_model.isSecondGameWon(_game, _radioGroupView.indexOfChild(radioButton))){
            vibrator.vibrate(40);
            radioButton.setBackgroundColor(getResources().getColor(R.color.passColor));
            // Posting with a delay, rather than moving on at once, keeps the pass or cancel colour
            // visible for 300 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToNextActivity();
                }
            }, 300);
        }else{
            vibrator.vibrate(150);
            // With no option checked the index is -1, recorded as a wrong answer, and there is
            // no button to colour.
            if(radioButton != null){
                radioButton.setBackgroundColor(getResources().getColor(R.color.cancelColor));
            }
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToNextActivity();
                }
            }, 300);
        }
    }

    /**
     * The next round reads the same "id", and finish keeps this answered round off the back stack.
     */
    final void goToNextActivity(){
        Intent nextActivity = new Intent(ParisPlayGameTwoActivity.this, ParisPlayGameThreeActivity.class);
        nextActivity.putExtra("id", getIntent().getIntExtra("id",0));
        startActivity(nextActivity);
        finish();
    }
}
