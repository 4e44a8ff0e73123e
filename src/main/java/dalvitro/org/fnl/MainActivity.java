/*
 * Shows the start screen with two city cards, and a tap on either card opens that city's game
 * screen. onClick turns both cards off and onResume turns them back on, so one tap starts at most
 * one screen, and the cards work again once the user comes back.
 */
package dalvitro.org.fnl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;

import dalvitro.org.fnl.paris.ParisGameActivity;
import dalvitro.org.fnl.viena.ViennaGameActivity;

public class MainActivity extends  AppCompatActivity implements View.OnClickListener{

    CardView _viennaCard, _parisCard;
    Intent _intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        _viennaCard = (CardView) findViewById(R.id.vienna_card);
        _viennaCard.setOnClickListener(this);
        _parisCard = (CardView) findViewById(R.id.paris_card);
        _parisCard.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        _viennaCard.setEnabled(true);
        _parisCard.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Both cards are turned off before the screen is started, so a quick second tap cannot
        // push a second game screen on top of the first.
        _viennaCard.setEnabled(false);
        _parisCard.setEnabled(false);
        ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(50);
        // An id not in the switch starts nothing, and the cards stay off until the next onResume.
        switch (v.getId()){
            case R.id.vienna_card:
                _intent = new Intent(MainActivity.this, ViennaGameActivity.class);
                startActivity(_intent);
                break;
            case R.id.paris_card:
                _intent = new Intent(MainActivity.this, ParisGameActivity.class);
                startActivity(_intent);
                break;
            default:
                break;
        }
    }
}
