/*
 * Runs the Paris game hub: a full-screen list of locations inside a drawer layout, with a
 * navigation drawer to start over, download, score the game, see the score or create the recipe.
 * Game data, progress and the completion flags come from the ParisModel instance. The activity
 * holds no game state of its own. Menu items are turned on in onResume from those flags. Rows are
 * shown through populateList, which builds the adapter from the model's games and a map of bitmaps
 * keyed by image URL.
 */
package dalvitro.org.fnl.paris;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.HashMap;
import java.util.List;

import dalvitro.org.fnl.R;
import dalvitro.org.fnl.paris.data.entities.Game;
import dalvitro.org.fnl.paris.data.tasks.PopulateList;

public class ParisGameActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener{

    ListView _rootLayout;
    DrawerLayout _parisDrawerLayout;
    NavigationView _parisNavigationView;
    ParisListAdapter _parisListAdapter;
    float scale;
    ParisModel _parisModel;
    private Menu _menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every pixel size below is in dp times 0.6. For example, density 2.0 gives a scale of
        // 1.2, and each value is then truncated by the int cast.
        scale = getResources().getDisplayMetrics().density*0.6f;
        _parisModel = ParisModel.getInstance(this);
        List<Game> games = _parisModel.getGames();
        // The background list load starts only when the model already holds games. Otherwise no
        // adapter is set here and the list stays empty.
        if(games!=null){
            new PopulateList(this, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        _parisModel.getProgress();
        initialize();
        listProperties();
        setDrawerLayoutProperties();
        setNavigationView();
        generateHierarchy();
        setContentView(_parisDrawerLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The recipe and show-score menu items are re-checked on each resume, since completion can
        // change while another screen is on top, and a screen opened again starts with them off.
        if(_parisModel.isGameComplete()){
            unlockCreateRecipe();
        }
        if(_parisModel.isCompleteGameScore()){
            enableScoreButton();
        }
        // A play button tapped in the list turns itself off and is stored in the model. It is
        // turned back on here, so the row works again after its location screen closes.
        ImageButton activeLocationButton = _parisModel.getActiveLocationButton();
        if(activeLocationButton!=null){
            activeLocationButton.setEnabled(true);
        }
    }

    void initialize(){
        _rootLayout = new ListView(this);
        _parisDrawerLayout = new DrawerLayout(this);
        _parisNavigationView = new NavigationView(this);
    }

    void listProperties(){
        _rootLayout.setBackgroundColor(Color.WHITE);
        _rootLayout.setDivider(new ColorDrawable(Color.WHITE));
        // With density 3.0, the scale is 1.8, so the white gap between rows is 90 px and the list
        // gets 72 px of side padding and 90 px top and bottom.
        _rootLayout.setDividerHeight((int)(scale*50));
        _rootLayout.setPaddingRelative((int)(scale*40), (int)(scale*50), (int)(scale*40), (int)(scale*50));
        // With clipping off, rows stay visible while they scroll through the padded area instead
        // of being cut at the padding edge.
        _rootLayout.setClipToPadding(false);
        _rootLayout.setVerticalScrollBarEnabled(false);
    }

    private void setDrawerLayoutProperties(){
        _parisDrawerLayout.setFitsSystemWindows(true);
    }

    private void setNavigationView(){
        _parisNavigationView.setNavigationItemSelectedListener(this);
        _parisNavigationView.setFitsSystemWindows(true);
        _parisNavigationView.getMenu().clear(); //clear old inflated items.
        _parisNavigationView.inflateMenu(R.menu.paris_drawer_menu); //inflate new items.
        _parisNavigationView.inflateHeaderView(R.layout.paris_nav_header);
    }

    public void populateList(HashMap<String, Bitmap> locationImage){
        _parisListAdapter = new ParisListAdapter(this, _parisModel.getGames(), locationImage, this, _parisModel);
        _rootLayout.setAdapter(_parisListAdapter);
    }

    void generateHierarchy(){
        // The navigation view takes its own width and the full height. START gravity makes
        // DrawerLayout treat it as the slide-in drawer.
        DrawerLayout.LayoutParams _navigationViewParams = new DrawerLayout.LayoutParams(
                DrawerLayout.LayoutParams.WRAP_CONTENT,
                DrawerLayout.LayoutParams.MATCH_PARENT);
        _navigationViewParams.gravity = Gravity.START;

        // The content view is added before the drawer, because DrawerLayout takes its first child
        // as the main content.
        _parisDrawerLayout.addView(_rootLayout, new DrawerLayout.LayoutParams(
                DrawerLayout.LayoutParams.MATCH_PARENT,
                DrawerLayout.LayoutParams.MATCH_PARENT));
        _parisDrawerLayout.addView(_parisNavigationView,_navigationViewParams);
    }

    public void unlockCreateRecipe(){
        // The recipe item is found by position, so it must stay third in paris_drawer_menu.
        _parisNavigationView.getMenu().getItem(2).setEnabled(true);
    }

    void startScoreActivity(){
        Intent intent = new Intent(this, ParisScoreActivity.class);
        startActivity(intent);
    }

    private void startShowScoreActivity(){
        Intent intent = new Intent(this, ParisShowScoreActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(50);
        _parisDrawerLayout.closeDrawers();
        // Every branch returns true, so the selection is always consumed, including ids that match
        // no case.
        switch (item.getItemId()){
            case R.id.nav_paris_start_over:
                _parisModel.resetProgress();
                return true;
            case R.id.nav_paris_download:
                _parisModel.download(this);
                return true;
            case R.id.nav_paris_score:
                // Scoring works only while the completion flag is off. The first pick sets the
                // flag, turns on show-score and opens the score screen. Later picks return at
                // once, so the score screen opens once per completion.
                if(_parisModel.isCompleteGameScore()){
                    return true;
                }
                disableIngredient();
                enableScoreButton();
                startScoreActivity();
                return true;
            case R.id.nav_paris_show_score:
                startShowScoreActivity();
                return true;
            default:
                return true;
        }
    }

    private void enableScoreButton(){
        _parisNavigationView.getMenu().findItem(R.id.nav_paris_show_score).setEnabled(true);
    }

    private void disableIngredient(){
        _parisModel.setCompleteGameScore(true);
    }
}
