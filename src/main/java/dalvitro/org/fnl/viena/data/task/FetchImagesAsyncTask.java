/*
 * Downloads one bitmap per URL in the first list argument on a background thread, then gives the
 * finished list to the model and the view on the UI thread. A failed download or an undecodable
 * body is replaced by the bundled R.drawable.fnl image, so for http and https URLs the result has
 * one entry per URL, in input order.
 */
package dalvitro.org.fnl.viena.data.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import dalvitro.org.fnl.R;
import dalvitro.org.fnl.viena.ViennaGameModel;
import dalvitro.org.fnl.viena.view.DisplayVideosView;

public class FetchImagesAsyncTask extends AsyncTask<List<String>, String, List<Bitmap>> {

    Context context;
    ViennaGameModel model;
    DisplayVideosView view;

    public FetchImagesAsyncTask(Context context, ViennaGameModel model, DisplayVideosView view) {
        this.context = context;
        this.model = model;
        this.view = view;
    }

    @Override
    protected List<Bitmap> doInBackground(List<String>... params) {
        List<Bitmap> bitmaps = new ArrayList<>();
        // Only the first list is read; any further lists passed to execute are ignored.
        for (String imagePath: params[0]) {
            try {
                URL url = new URL(imagePath);
                HttpURLConnection connection;
                // A plain http URL yields a connection that is not an HttpsURLConnection, so this
                // cast fails and a second connection is opened and cast to HttpURLConnection.
                try {
                    connection = (HttpsURLConnection) url.openConnection();
                } catch (ClassCastException e) {
                    connection = (HttpURLConnection) url.openConnection();
                }
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                input.close();
                // decodeStream returns null when the bytes are not an image, which would otherwise
                // put a null entry in the list.
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.fnl);
                }
                bitmaps.add(bitmap);
            } catch (IOException e) {
                Log.e("Bitmap Fetching", "Caught Exception fetching bitmap from url");
                bitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.fnl));
            }
        }
        return bitmaps;
    }

    @Override
    protected void onPostExecute(List<Bitmap> bitmaps) {
        super.onPostExecute(bitmaps);
        model.setChoreographyImages(bitmaps);
        view.setImages(bitmaps);
    }
}
