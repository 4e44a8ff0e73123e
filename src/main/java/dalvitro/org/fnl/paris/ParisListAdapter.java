/*
 * Binds each Paris Game to a list row showing the location name, its picture and a play button.
 * Pictures come from the map handed in by the game screen, looked up by the game's image URL.
 * Tapping play opens the location screen with the row position as the "id" extra. The location
 * screen uses that position as an index into the model's game list.
 */
package dalvitro.org.fnl.paris;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import dalvitro.org.fnl.R;
import dalvitro.org.fnl.paris.data.entities.Game;

public class ParisListAdapter extends ArrayAdapter<Game>{

    private List<Game> games;
    private Context context;
    private HashMap<String, Bitmap> locationList;
    private ParisGameActivity activity;
    private ParisModel model;

    public ParisListAdapter(@NonNull Context context,
                            @NonNull List<Game> games,
                            HashMap<String, Bitmap> locationList,
                            ParisGameActivity activity,
                            ParisModel model) {
        super(context, 0, games);
        this.context = context;
        this.games = games;
        this.locationList = locationList;
        this.activity = activity;
        this.model = model;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View listView = convertView;

        // A recycled row is reused and only inflated when the list has none to give, so every
        // field below must be set again for the new position.
        if(listView==null){
            listView = LayoutInflater.from(context).inflate(R.layout.paris_item_view, parent, false);
        }

        Game game = games.get(position);
        final TextView location = (TextView)listView.findViewById(R.id.paris_location);
        location.setText(game.getLocation());
        ImageView locationImage = (ImageView)listView.findViewById(R.id.paris_location_image);
        // The position is copied into a final local so the click listener can send it. The
        // listener is replaced on each bind, so a recycled row always sends its current position.
        final int index = position;
        // The bitmap map is keyed by the game's image URL, not by its location name or position.
        final BitmapDrawable locationImageob = new BitmapDrawable(context.getResources(), locationList.get(game.getLocation_image_url()));
        locationImage.setBackground(locationImageob);
        final ImageButton playButton = (ImageButton)listView.findViewById(R.id.play_button);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButton.setEnabled(false);
                // The button is turned off to block a double tap and handed to the model. The game
                // screen's onResume later turns it back on.
                model.setActiveLocationButton(playButton);
                Intent intent = new Intent(context, ParisLocationActivity.class);
                ((Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(40);
                intent.putExtra("id", index);
                context.startActivity(intent);
            }
        });
        return listView;
    }
}
