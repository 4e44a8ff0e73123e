/*
 * Fetches one bitmap per url off the main thread and hands the whole list to the view when the
 * work is done. doInBackground opens each url and decodes its stream. It puts the bundled fnl
 * drawable in place of any image that fails to decode or whose fetch throws an IOException.
 * Whenever it returns, the list therefore has one bitmap per url, in input order. onPostExecute
 * then passes that list to the view's setImages.
 */
package dalvitro.org.fnl.viena.view;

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

/**
 * Downloads the bitmaps for the given image urls, falling back to the default image on failure.
 */

public class FetchImagesAsyncTask extends AsyncTask<List<String>, String, List<Bitmap>> {

    Context context;
    DisplayVideosView view;

    public FetchImagesAsyncTask(Context context, DisplayVideosView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    protected List<Bitmap> doInBackground(List<String>... params) {
        List<Bitmap> chosenImages = new ArrayList<>();

        // the image urls to fetch
        final List<String> chosenImageUrls = params[0];

        // Only the first list in params is read, and any further lists are ignored.
        for (String imageUrl : chosenImageUrls) {

            URL url;
            try {
                url = new URL(imageUrl);

                HttpURLConnection connection;
                try {
                    // For a plain http url the cast to HttpsURLConnection throws. The catch then
                    // opens the url a second time and treats the result as an HttpURLConnection.
                    connection = (HttpsURLConnection) url.openConnection();
                } catch (ClassCastException e) {
                    connection = (HttpURLConnection) url.openConnection();
                }

                connection.setDoInput(true);
                connection.connect();
                InputStream readableImageStream = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(readableImageStream);
                readableImageStream.close();
                // decodeStream returns null when the bytes are not a decodable image, so the
                // default drawable takes that image's slot.
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.fnl);
                }

                chosenImages.add(bitmap);

            } catch (IOException e) {
                // A failure on one url is logged and replaced by the default image, and the loop
                // goes on to the next url.
                Log.e("Bitmap Fetching", "Caught Exception fetching bitmap from url");
                chosenImages.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.fnl));
            }
        }
        return chosenImages;
    }

    @Override
    protected void onPostExecute(List<Bitmap> images) {
        super.onPostExecute(images);
        // AsyncTask runs this method on the main thread, so the view can be updated directly here.
        view.setImages(images);
    }
}
