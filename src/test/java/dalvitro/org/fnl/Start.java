/*
 * Drives one Robolectric run. Host.begin resets the shared state, the launcher is built and its
 * queued tasks settled, and its screen is shown. An optional card click then leads through
 * Host.next to the game, which is settled and shown the same way. show prints the texts of each
 * screen's visible views and writes a PNG of it.
 */
package dalvitro.org.fnl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would, against the stand-in game server: the launcher, then, given
 * -Dcard=Viena or -Dcard=Paris, the game that the card opens. Each screen is printed as the texts of
 * its views and drawn to target/screens/NAME.png. Run it with: mvn -q test -Dtest=Start [-Dcard=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        Host.begin();
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settling runs the tasks the launcher queued, so the printed and drawn screen shows their
        // results.
        Host.settle();
        show(screen);
        String card = System.getProperty("card");
        if (card == null || card.isEmpty())
            return;
        // equalsIgnoreCase means "paris" also picks Paris, while any other value, such as "x",
        // falls back to the Vienna card.
        int id = card.equalsIgnoreCase("Paris") ? R.id.paris_card : R.id.vienna_card;
        screen.findViewById(id).performClick();
        // peek leaves the intent in place so Host.next can take it and check it; the class name is
        // read first because Host.next needs the type.
        String next = shadowOf(screen).peekNextStartedActivity().getComponent().getClassName();
        screen = Host.next(screen, Class.forName(next).asSubclass(Activity.class)).get();
        Host.settle();
        show(screen);
    }

    static void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName());
        texts(root);
        // The qualifiers give a 360 by 640 dp screen at xhdpi, twice the base density, so a
        // full-screen decor view is 720 by 1280 pixels.
        Bitmap image = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(image));
        File file = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
        // mkdirs creates target/screens on the first run, and each screen overwrites the file
        // named after its class.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   drawn to " + file);
    }

    static void texts(View view) {
        // A view that is invisible or gone skips its whole subtree, so no text inside it is
        // printed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Empty texts are left out, and the walk goes depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i));
    }
}
