/*
 * Lets the player match ingredient buttons to recipe text lines. onCreate labels up to eight
 * buttons with the ingredients of the games in the shared ParisModel and disables each one whose
 * game's progress is not unlocked. It then starts ScoreGameBeginningCountDown with the model.
 * Picking a button and a text line enables the define button, and pressing it spends that
 * ingredient. If the pair agrees with ingredientCorrectMatch, the line shows its final text and
 * incrementeSecondLevelScore is called on the model. The ingredients flags mark which buttons are
 * still in play, and tryFinalize calls shutdownTimer and finishes once none are.
 */
package dalvitro.org.fnl.paris;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import dalvitro.org.fnl.R;
import dalvitro.org.fnl.paris.data.entities.Game;
import dalvitro.org.fnl.paris.data.entities.Progress;
import dalvitro.org.fnl.paris.data.tasks.ScoreGameBeginningCountDown;

public class ParisScoreActivity extends AppCompatActivity implements View.OnClickListener{
    //Constants
    final int ingredientId[] = new int[]{R.id.firstIngredient, R.id.secondIngredient, R.id.thirdIngredient,
            R.id.fourthIngredient,R.id.fifthIngredient, R.id.sixthIngredient, R.id.seventhIngredient,
            R.id.eighthIngredient};
    final int[] ingredientCorrectMatch = new int[]{7,0,2,6,1,5,4,3};
    /**
     * Shown on a line once it is matched and indexed by text line position, so its order follows
     * the lines, not the buttons.
     */
    final String[] ingredientFinalText = new String[]{"Leve um tacho ao lume brando com azeite",
        "Junte-lhe 2 tomates e", "1/2 de pimento vermelho e deixe cozinhar 1 minuto.",
            "Adicione 1 courgete e", "1 beringela. Deixe cozinhar até os legumes ", "ficarem macios, mas não desfeitos. Junte polpa de tomate",
            "Junte sal e pimenta e", "decora com manjericão."};
    List<Game> _games;
    ParisModel _model;

    LinearLayout _ingredientListView;
    LinearLayout _ingredientTextListView;
    Button _selectedButton;
    Button _defineButton;
    /**
     * Stays set after a failed match, so picking another ingredient re-enables define for the same
     * line at once.
     */
    TextView _selectedTextIngredient;
    ImageView _selectedImage;
    /**
     * A flag is true while the ingredient at that position is unlocked and not yet spent; when all
     * eight are false, tryFinalize closes the screen.
     */
    boolean[] ingredients;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paris_score);
        initialization();

        int numIngredientsView = _ingredientListView.getChildCount();
        int numIngredientsReal = _games.size();
        // Labels as many buttons as have games. With 8 buttons and 10 games it labels 8, while 5
        // games label 5 and leave the last 3 buttons without a label or listener.
        int maxNumIngredients = (numIngredientsReal<=numIngredientsView)?numIngredientsReal: numIngredientsView;
        for(int i=0;i<maxNumIngredients;i++){
            ((Button)_ingredientListView.getChildAt(i)).setText(_games.get(i).getIngredient());
            _ingredientListView.getChildAt(i).setOnClickListener(this);
        }

        // onClick tells the lines apart by view id, so a child whose id is none of the eight line
        // ids only triggers the vibration.
        for(int j=0; j<_ingredientTextListView.getChildCount(); j++){
            _ingredientTextListView.getChildAt(j).setOnClickListener(this);
        }
        _defineButton.setOnClickListener(this);


        // Locking comes before tryFinalize, so if no game's ingredient is unlocked every flag is
        // false and the screen finishes at once.
        crossWrongIngredients();
        tryFinalize();

        new ScoreGameBeginningCountDown(_model).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    void initialization(){
        _model = ParisModel.getInstance();
        _games = _model.getGames();
        _ingredientListView = (LinearLayout) this.findViewById(R.id.ingredientList);
        _selectedButton = null;
        _selectedImage = (ImageView) this.findViewById(R.id.selectedImage);
        _defineButton = (Button) this.findViewById(R.id.defineButton);
        _ingredientTextListView = (LinearLayout) findViewById(R.id.ingredientTextList);
        lockDefineButton();
        ingredients = new boolean[8];
    }

    @Override
    public void onClick(View ingredient) {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(40);
        switch(ingredient.getId()){
            case R.id.EighthLineParisScore:
                unselectedPreviousTextIngredient();
                selectTextIngredient(ingredient);
            break;
            case R.id.FifthLineParisScore:
                unselectedPreviousTextIngredient();
                selectTextIngredient(ingredient);
            break;
            case R.id.FourthLineParisScore:
                unselectedPreviousTextIngredient();
                selectTextIngredient(ingredient);
                break;
            case R.id.SecondLineParisScore:
                unselectedPreviousTextIngredient();
                selectTextIngredient(ingredient);
                break;
            case R.id.SeventhLineParisScore:
                unselectedPreviousTextIngredient();
                selectTextIngredient(ingredient);
                break;
            case R.id.SixthLineParisScore:
                unselectedPreviousTextIngredient();
                selectTextIngredient(ingredient);
                break;
            case R.id.ThirdLineParisScore:
                unselectedPreviousTextIngredient();
                selectTextIngredient(ingredient);
                break;
            // Define is enabled only while both a button and a line are selected, so both position
            // lookups below find a selection.
            case R.id.defineButton:
                lockDefineButton();
                int ingredientPosition = getIngredientPosition();
                // The ingredient is spent even when the pair does not match, so a wrong guess
                // still uses up the button.
                ingredients[ingredientPosition] = false;
                int ingredientTextPosition = getIngredientTextPosition();
                if(isMatch(ingredientPosition, ingredientTextPosition)){
                    wonPreviousTextIngredient(ingredientTextPosition);
                }
                usedPreviousIngredient();
                tryFinalize();

                break;
            case R.id.eighthIngredient:
                unselectedPreviousIngredient();
                // changeImage must run before selectIngredient because it compares the tap with
                // the previous selection. Selecting first would make every tap look like a repeat,
                // so the picture would never change. The index matches what getIngredientPosition
                // returns for this button.
                changeImage(ingredient, 7);
                selectIngredient(ingredient);
                break;
            case R.id.fifthIngredient:
                unselectedPreviousIngredient();
                changeImage(ingredient, 4);
                selectIngredient(ingredient);
                break;
            case R.id.firstIngredient:
                unselectedPreviousIngredient();
                changeImage(ingredient, 0);
                selectIngredient(ingredient);
                break;
            case R.id.firstLineParisScore:
                unselectedPreviousTextIngredient();
                selectTextIngredient(ingredient);
                break;
            case R.id.fourthIngredient:
                unselectedPreviousIngredient();
                changeImage(ingredient, 3);
                selectIngredient(ingredient);
                break;
            case R.id.secondIngredient:
                unselectedPreviousIngredient();
                changeImage(ingredient, 1);
                selectIngredient(ingredient);
                break;
            case R.id.seventhIngredient:
                unselectedPreviousIngredient();
                changeImage(ingredient, 6);
                selectIngredient(ingredient);
                break;
            case R.id.sixthIngredient:
                unselectedPreviousIngredient();
                changeImage(ingredient, 5);
                selectIngredient(ingredient);
                break;
            case R.id.thirdIngredient:
                unselectedPreviousIngredient();
                changeImage(ingredient, 2);
                selectIngredient(ingredient);
                break;
        }

    }

    /**
     * Enables define only if a text line is already picked. selectTextIngredient does the mirror
     * check, so whichever is chosen second unlocks it.
     */
    void selectIngredient(View ingredient){
        ((Button)ingredient).setTextColor(Color.WHITE);
        ingredient.setBackgroundResource(R.drawable.ingredient_selected_background);
        _selectedButton = (Button) ingredient;
        if(_selectedTextIngredient != null){
            unlockDefineButton();
        }
    }

    /**
     * Restores the old button's look but leaves _selectedButton set, and the caller's
     * selectIngredient overwrites it right after.
     */
    void unselectedPreviousIngredient(){
        if(_selectedButton != null){
            _selectedButton.setTextColor(getResources().getColor(R.color.ingredientColor));
            _selectedButton.setBackgroundResource(R.drawable.ingredient_background);
        }
    }
    /**
     * Disables the spent button so it cannot be picked again, clears the selection so define needs
     * a new pick, and puts back the default picture.
     */
    void usedPreviousIngredient(){
        _selectedButton.setEnabled(false);
        _selectedButton.setBackgroundResource(R.drawable.ingredient_used_background);
        _selectedButton.setTextColor(Color.WHITE);
        _selectedButton = null;
        //Change the image to default
        _selectedImage.setBackgroundResource(R.drawable.food_default);

    }

    void lockedIngredient(Button ingredient){
        ingredient.setEnabled(false);
        ingredient.setBackgroundResource(R.drawable.ingredient_used_background);
        ingredient.setTextColor(Color.WHITE);
    }
    void changeImage(View ingredient, int ingredientNumber){
        // Skips rebuilding the picture when the selected button is tapped again. The bitmap is
        // looked up in the model's ingredient images by the image URL of the game at
        // ingredientNumber.
        if(_selectedButton==null || !_selectedButton.equals(ingredient)){
            BitmapDrawable foodImage = new BitmapDrawable(this.getResources(), _model.getIngredientImages().get(_games.get(ingredientNumber).getIngredient_image_url()));
            _selectedImage.setBackground(foodImage);
        }
    }

    void lockDefineButton(){
        _defineButton.setBackgroundResource(R.drawable.round_score_disable_define_layout);
        _defineButton.setElevation(0);
        _defineButton.setEnabled(false);
    }

    void unlockDefineButton(){
        _defineButton.setBackgroundResource(R.drawable.round_score_define_layout);
        // density is the pixels per dp, so the elevation is 10 dp: 30 pixels on a 480 dpi screen.
        _defineButton.setElevation(10 * getResources().getDisplayMetrics().density);
        _defineButton.setEnabled(true);
    }


    //Text Functions
    void selectTextIngredient(View ingredientText){
        ((TextView)ingredientText).setTextColor(Color.WHITE);
        ingredientText.setBackgroundResource(R.drawable.ingredient_selected_text_background);
        _selectedTextIngredient = (TextView) ingredientText;

        if(_selectedButton != null){
            unlockDefineButton();
        }
    }

    /**
     * Leaves the field set for the caller to overwrite. A won line is never reset here because
     * winning clears the field.
     */
    void unselectedPreviousTextIngredient(){
        if(_selectedTextIngredient != null){
            _selectedTextIngredient.setTextColor(getResources().getColor(R.color.ingredientTextColor));
            _selectedTextIngredient.setBackgroundResource(R.drawable.ingredient_text_background);
        }
    }
    /**
     * Disables the won line and clears the selection, so define stays locked until a new line is
     * chosen.
     */
    void wonPreviousTextIngredient(int ingredientTextPosition){
        _selectedTextIngredient.setEnabled(false);
        _selectedTextIngredient.setText(ingredientFinalText[ingredientTextPosition]);
        _selectedTextIngredient.setTextColor(Color.WHITE);
        _selectedTextIngredient.setBackgroundResource(R.drawable.ingredient_text_won_background);
        _selectedTextIngredient = null;
        _model.incrementeSecondLevelScore();
    }

    boolean isMatch(int ingredientPosition, int ingredientTextPosition){
        return ingredientCorrectMatch[ingredientTextPosition]==ingredientPosition;
    }

    /**
     * Positions 0 to 7 follow the same order as ingredientId and the indexes passed to
     * changeImage, and any other id throws.
     */
    public int getIngredientPosition(){
        switch(_selectedButton.getId()){
            case R.id.firstIngredient:
                return 0;
            case R.id.secondIngredient:
                return 1;
            case R.id.thirdIngredient:
                return 2;
            case R.id.fourthIngredient:
                return 3;
            case R.id.fifthIngredient:
                return 4;
            case R.id.sixthIngredient:
                return 5;
            case R.id.seventhIngredient:
                return 6;
            case R.id.eighthIngredient:
                return 7;
            default:
                throw new RuntimeException("Wrong ingredient. Not Supposed to Happen");
        }
    }
    int getIngredientTextPosition(){
        switch(_selectedTextIngredient.getId()){
            case R.id.firstLineParisScore:
                return 0;
            case R.id.SecondLineParisScore:
                return 1;
            case R.id.ThirdLineParisScore:
                return 2;
            case R.id.FourthLineParisScore:
                return 3;
            case R.id.FifthLineParisScore:
                return 4;
            case R.id.SixthLineParisScore:
                return 5;
            case R.id.SeventhLineParisScore:
                return 6;
            case R.id.EighthLineParisScore:
                return 7;
            default:
                throw new RuntimeException("Wrong text ingredient. Not Supposed to Happen");
        }
    }

    /**
     * Games are walked in list order, so game i owns flag i and the button ingredientId[i]. Each
     * game's progress is looked up by its location.
     */
    void crossWrongIngredients(){
        List<Game> games = _model.getGames();
        int counter = 0;
        for(Game game: games){
            Progress gameProgress = _model.getProgress().get(game.getLocation());
            if(!gameProgress.getUnlockedIngredient()){
                ingredients[counter] = false;
                lockedIngredient((Button)this.findViewById(ingredientId[counter]));
            }else{
                ingredients[counter] = true;
            }
            counter++;
        }
    }

    void tryFinalize(){
        boolean finalizeFlag=false;
        // Finishes only when no flag is left true. For example, with three unlocked ingredients
        // the third define press ends the screen.
        for(int i=0;i<8;i++){
            if(ingredients[i]){
                finalizeFlag=true;
            }
        }
        if(!finalizeFlag){
            ScoreGameBeginningCountDown.shutdownTimer();
            finish();
        }
    }
}
