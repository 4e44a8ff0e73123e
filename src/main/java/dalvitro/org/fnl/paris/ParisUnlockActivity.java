/*
 * Asks one game's unlock question and, on a right answer, marks that game unlocked in the shared
 * model. The "id" intent extra picks the game as an index into the model's game list. onCreate
 * binds the views, fills in the question and its four options, then sends both buttons' clicks to
 * onClick. Either button closes the screen after a short vibration.
 */
package dalvitro.org.fnl.paris;

import android.app.Activity;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import dalvitro.org.fnl.R;
import dalvitro.org.fnl.paris.data.entities.Game;

public class ParisUnlockActivity extends AppCompatActivity implements View.OnClickListener{

    ParisModel _model;
    TextView _titleView;
    TextView _questionView;
    TextView _optionOneView;
    TextView _optionTwoView;
    TextView _optionThreeView;
    TextView _optionFourView;
    TextView _cancelButton;
    TextView _verifyButton;
    RadioGroup _radioGroup;

    Game _game;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paris_unlock);
        // A missing extra falls back to 0, the first game. The value must be a valid position in
        // getGames().
        int position = getIntent().getIntExtra("id",0);

        initialize(position);
        setTextProperties(position);
        setButtonProperties();

    }

    /**
     * Must run after setContentView, because findViewById only finds views in the inflated layout.
     * It must also run before setTextProperties, which writes to these views.
     */
    void initialize(int position) {
        _model = ParisModel.getInstance();
        _game = _model.getGames().get(position);
        _titleView = findViewById(R.id.unlock_title);
        _questionView = findViewById(R.id.unlock_question);
        _optionOneView = findViewById(R.id.unlock_option_1);
        _optionTwoView = findViewById(R.id.unlock_option_2);
        _optionThreeView = findViewById(R.id.unlock_option_3);
        _optionFourView = findViewById(R.id.unlock_option_4);
        _cancelButton = findViewById(R.id.unlock_cancel_button);
        _verifyButton = findViewById(R.id.unlock_verify_button);
        _radioGroup = findViewById(R.id.unlock_radio_group);
    }

    void setTextProperties(int position) {
        Game game = _model.getGames().get(position);
        _titleView.setText("Desbloquear " + game.getLocation());
        _questionView.setText(game.getUnlock_question());
        _optionOneView.setText(game.getUnlock_option_1());
        _optionTwoView.setText(game.getUnlock_option_2());
        _optionThreeView.setText(game.getUnlock_option_3());
        _optionFourView.setText(game.getUnlock_option_4());
    }

    private void setButtonProperties() {
        _cancelButton.setOnClickListener(this);
        _verifyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two buttons fall through and do nothing.
        switch(v.getId()) {
            case R.id.unlock_cancel_button:
                onClickCancel();
                break;
            case R.id.unlock_verify_button:
                onClickVerify();
                break;
        }
    }

    void onClickCancel() {
        ((Vibrator) getSystemService(Activity.VIBRATOR_SERVICE)).vibrate(40);
        finish();
    }

    void onClickVerify() {
        ((Vibrator) getSystemService(Activity.VIBRATOR_SERVICE)).vibrate(150);
        RadioButton radioButton = findViewById(_radioGroup.getCheckedRadioButtonId());
        // As in the quizzes, the option's position in the group is compared with the 0-based
        // stored answer; with no option checked it is -1, a wrong answer.
        boolean right = _radioGroup.indexOfChild(radioButton) == Integer.parseInt(_game.getUnlock_answer());
        if (right) {
            // Only a right answer writes to the model; a wrong one leaves the lock state as it was
            // and just closes the screen.
            _model.updateUnlockedGame(_game.getLocation(), true);
        }
        // no option may be checked
        if (radioButton != null) {
            radioButton.setBackgroundColor(getResources().getColor(right ? R.color.passColor : R.color.cancelColor));
        }
        finish();
    }
}
