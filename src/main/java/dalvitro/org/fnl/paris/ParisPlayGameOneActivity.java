/*
 * Runs the first quiz round for the game whose list index arrives in the "id" extra. onCreate
 * reads that game from the shared ParisModel and fills the question and four radio options from
 * its round-one fields. It then starts GameBeginningCountDown with this activity and the index. A
 * tap on the verify view has the model grade the checked option and gives vibration and colour
 * feedback. After 300 ms it passes the same index to ParisPlayGameTwoActivity and closes this
 * screen. Unlike the later rounds, onCreate here does not change the visibility of the countdown
 * or the radio group itself.
 */
package dalvitro.org.fnl.paris;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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
import dalvitro.org.fnl.paris.data.tasks.GameBeginningCountDown;

public class ParisPlayGameOneActivity extends AppCompatActivity implements View.OnClickListener{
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
        // A missing extra falls back to 0. The value indexes the model's game list, so it must be
        // below the list's size.
        int position = getIntent().getIntExtra("id", 0);
        initialization(position);
        // The task runs on the shared thread pool, so it is not queued behind other AsyncTasks on
        // the default serial executor.
        new GameBeginningCountDown(this, position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        populateQuiz();
        _verifyButtonView.setOnClickListener(this);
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


    public void setCountDown(Integer countDown) {
        _countDownView.setText(Integer.toString(countDown));
    }

    public TextView getCountDownView() {
        return _countDownView;
    }

    public RadioGroup getRadioGroupView() {
        return _radioGroupView;
    }

    public void populateQuiz(){
        _questionView.setText(_game.getGame_1_question());
        _optionOneView.setText(_game.getGame_1_option_1());
        _optionTwoView.setText(_game.getGame_1_option_2());
        _optionThreeView.setText(_game.getGame_1_option_3());
        _optionFourView.setText(_game.getGame_1_option_4());
    }

    @Override
    public void onClick(View v) {
        // Disabled first so another tap during the delay cannot grade twice or open a second next
        // round.
        _verifyButtonView.setEnabled(false);
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // indexOfChild gives the checked button's position among the group's children, for example
        // 0 for the first option, and the model grades that position.
        RadioButton radioButton = (RadioButton) findViewById(_radioGroupView.getCheckedRadioButtonId());
        if(_model.isFirstGameWon(_game, _radioGroupView.indexOfChild(radioButton))){
            vibrator.vibrate(40);
            radioButton.setBackgroundColor(getResources().getColor(R.color.passColor));
            // Posting with a delay keeps the pass colour on screen for 300 ms before the next
            // round replaces it.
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
     * Finishing after the start drops this round from the back stack, so Back cannot reopen an
     * answered question.
     */
    final void goToNextActivity(){
        Intent nextActivity = new Intent(ParisPlayGameOneActivity.this, ParisPlayGameTwoActivity.class);
        nextActivity.putExtra("id", getIntent().getIntExtra("id",0));
        startActivity(nextActivity);
        finish();
    }
}
