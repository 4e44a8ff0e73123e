/*
 * Shows one Paris location, picked by the "id" extra, which is an index into the model's game
 * list. Its progress entry is found by the location's name. From that progress, onCreate and
 * onResume style the unlock and open buttons as on or off and choose the ingredient image. A click
 * sends the same id on to the unlock screen or the play explanation screen. onResume reads the
 * progress again because those screens can change it.
 */
package dalvitro.org.fnl.paris;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dalvitro.org.fnl.R;
import dalvitro.org.fnl.paris.data.entities.Game;
import dalvitro.org.fnl.paris.data.entities.Progress;

public class ParisLocationActivity extends AppCompatActivity implements View.OnClickListener{
    ImageView _locationImageView;
    ImageView _ingredientImageView;
    TextView _locationNameView;
    TextView _openButton;
    TextView _unlockButton;
    ParisModel _model;
    Game _game;
    Progress _progress;
    float _scale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paris_location);
        // A missing extra falls back to index 0, the first game.
        int position = getIntent().getIntExtra("id",0);

        initialize(position);

        setLocationProperties(position);
        setIngredientProperties(position);
        setUnlockButtonProperties();
        setOpenButtonProperties();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The progress entry is read again, so results from the unlock or play screens show when
        // this screen returns.
        _progress = _model.getProgress().get(_game.getLocation());

        // Re-enabled before the properties below decide, so a button that a click disabled comes
        // back only where the progress allows it.
        _unlockButton.setEnabled(true);
        _openButton.setEnabled(true);

        setUnlockButtonProperties();
        setOpenButtonProperties();
        setIngredientProperties(getIntent().getIntExtra("id", 0));
    }

    void initialize(int position){
        _model = ParisModel.getInstance();
        _game = _model.getGames().get(position);
        _progress = _model.getProgress().get(_game.getLocation());
        _scale = getResources().getDisplayMetrics().density*0.6f;

        _locationImageView = (ImageView)findViewById(R.id.location_image);
        _ingredientImageView = (ImageView)findViewById(R.id.ingredient_image);
        _locationNameView = (TextView)findViewById(R.id.location_name);
        _unlockButton = (TextView)findViewById(R.id.unlock_game_button);
        _openButton = (TextView)findViewById(R.id.open_game_button);
    }

    void setLocationProperties(int position){
        Bitmap locationImage = _model.getLocationImages().get(_game.getLocation_image_url());
        BitmapDrawable locationImageob = new BitmapDrawable(getResources(), locationImage);
        if(locationImage!=null){
            _locationImageView.setBackground(locationImageob);
        }
        _locationNameView.setText(_game.getLocation());
    }

    void setUnlockButtonProperties(){
        // Unlocking is offered only while all three flags are false: game not unlocked, location
        // not locked, and ingredient not unlocked.
        if(_progress.getUnlockedGame()||_progress.getLockedLocation()||_progress.getUnlockedIngredient()){
            lockUnlockButton();
        }
        else{
            unlockUnlockButton();
            // The listener is attached only when the button is on. A button turned off later keeps
            // its listener, but a disabled view does not fire clicks.
            _unlockButton.setOnClickListener(this);
        }
    }

    void setOpenButtonProperties(){
        // In effect, the open button is on only when the location is not locked and the game is
        // unlocked. For example, unlockedGame true with lockedLocation false turns it on, while
        // either flag the other way locks it.
        if(_progress.getLockedLocation()||(!_progress.getLockedLocation()&&!_progress.getUnlockedGame())){
            lockOpenButton();
        }
        else{
            if(_progress.getUnlockedGame()){
                unlockOpenButton();
                _openButton.setOnClickListener(this);
            }
            else{
                lockOpenButton();
            }
        }
    }

    void setIngredientProperties(int position){
        Game game = _model.getGames().get(position);
        Bitmap ingredientImage;
        // Until the ingredient is unlocked, the bundled unknown_ingredient drawable is shown
        // instead of the model's bitmap.
        if(_progress.getUnlockedIngredient()){
            ingredientImage = _model.getIngredientImages().get(game.getIngredient_image_url());
        }
        else{
            ingredientImage = BitmapFactory.decodeResource(getResources(), R.drawable.unknown_ingredient);
        }

        BitmapDrawable ingredientImageob = new BitmapDrawable(getResources(), ingredientImage);
        // When no bitmap is found, the view keeps whatever background it had before.
        if(ingredientImage!=null){
            _ingredientImageView.setBackground(ingredientImageob);
        }
    }

    void lockUnlockButton(){
        _unlockButton.setEnabled(false);
        _unlockButton.setBackgroundResource(R.drawable.deactivated_round_unlock_layout);
        // Padding is set after the background, since a background drawable with its own padding
        // can replace it. At a scale of 1.2, this gives 14 px at the sides and 28 px at the top
        // and bottom.
        _unlockButton.setPadding((int)(_scale*12), (int)(_scale*24), (int)(_scale*12), (int)(_scale*24));
        _unlockButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.deactivated_unlock_game_button,0,0,0);
        _unlockButton.setElevation(0);
        _unlockButton.setTextColor(getResources().getColor(R.color.deactivatedColor));
    }

    void lockOpenButton(){
        _openButton.setEnabled(false);
        _openButton.setBackgroundResource(R.drawable.deactivated_round_open_layout);
        _openButton.setPadding((int)(_scale*12), (int)(_scale*24), (int)(_scale*12), (int)(_scale*24));
        _openButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.deactivated_open_game_button,0,0,0);
        _openButton.setElevation(0);
        _openButton.setTextColor(getResources().getColor(R.color.deactivatedColor));
    }

    void unlockUnlockButton(){
        _unlockButton.setEnabled(true);
        _unlockButton.setBackgroundResource(R.drawable.round_unlock_layout);
        _unlockButton.setPadding((int)(_scale*12), (int)(_scale*24), (int)(_scale*12), (int)(_scale*24));
        _unlockButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unlock_game_button,0,0,0);
        // Only the on style is raised, with 7 times the scale, while the off style lies flat at 0.
        _unlockButton.setElevation(7*_scale);
        _unlockButton.setTextColor(Color.WHITE);
    }

    void unlockOpenButton(){
        _openButton.setEnabled(true);
        _openButton.setBackgroundResource(R.drawable.round_open_layout);
        _openButton.setPadding((int)(_scale*12), (int)(_scale*24), (int)(_scale*12), (int)(_scale*24));
        _openButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.open_game_button,0,0,0);
        _openButton.setElevation(7*_scale);
        _openButton.setTextColor(Color.WHITE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.unlock_game_button:
                onUnlockGameButtonClick();
                return;
            case R.id.open_game_button:
                onOpenGameButtonClick();
                return;
            default:
                return;
        }
    }

    void onOpenGameButtonClick(){
        _openButton.setEnabled(false);
        ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(40);
        Intent intent = new Intent(this, ParisPlayExplanationActivity.class);
        // The received id is passed on unchanged, so the next screen indexes the same game in the
        // model's list.
        intent.putExtra("id", getIntent().getIntExtra("id", 0));
        startActivity(intent);
    }

    private void onUnlockGameButtonClick(){
        _unlockButton.setEnabled(false);
        ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(40);
        Intent intent = new Intent(this, ParisUnlockActivity.class);
        intent.putExtra("id", getIntent().getIntExtra("id", 0));
        startActivity(intent);
    }
}
