/*
 * Drives the Vienna game screen under Robolectric, checking its database tables, fields of its
 * _displayVideosView and the activities it starts. Host.begin runs before each test, and open
 * builds the activity and waits with Host.settle, so each call gives a screen that has finished
 * loading; tests open a second one to show what persisted. Private view state is read by name
 * through Host.field. Passwords go in through the screen's text field and button, and images are
 * pressed by drawing the view and touching an image's centre.
 */
package dalvitro.org.fnl.viena;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import dalvitro.org.fnl.Host;
import dalvitro.org.fnl.R;
import dalvitro.org.fnl.viena.data.entities.Choreography;
import dalvitro.org.fnl.viena.data.entities.FoundPassword;
import dalvitro.org.fnl.viena.data.entities.Password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViennaGameTest {
    @Before
    public void setUp() throws Exception {
        Host.begin();
    }

    /**
     * Each call builds a new activity, so later calls show what was kept in the database.
     */
    static ViennaGameActivity open() throws Exception {
        ViennaGameActivity vienna = Robolectric.buildActivity(ViennaGameActivity.class).setup().get();
        Host.settle();
        return vienna;
    }

    /**
     * Sum of stored passwords and choreographies; 0 means both tables are empty.
     */
    static int stored(ViennaGameModel model) throws Exception {
        return Host.db(() -> model.database.getPasswordDao().getPasswords().size()
                + model.database.getChoreographyDao().getChoreographies().size());
    }

    /**
     * Number of videos the view shows unlocked, read from its _unlockedNumber field.
     */
    static int unlocked(ViennaGameActivity vienna) throws Exception {
        return Host.<Integer>field(vienna._displayVideosView, "_unlockedNumber");
    }

    /**
     * Types the password, clicks the button and waits for the store.
     */
    static void enter(ViennaGameActivity vienna, String password) throws Exception {
        vienna._passwordInputText.setText(password);
        vienna._passwordInputButton.performClick();
        Host.settle();
    }

    /**
     * Passwords in the found-password table, in the order the dao returns them.
     */
    static List<String> found(ViennaGameActivity vienna) throws Exception {
        List<String> found = new ArrayList<>();
        for (FoundPassword password : Host.db(() -> vienna.model.database.getFoundPasswordDao().getFoundPasswords()))
            found.add(password.getPassword());
        return found;
    }

    @Test
    public void openingStoresTheServersContentAndDrawsItLocked() throws Exception {
        // A server that answers with an error status leaves the tables empty.
        assertEquals(0, stored(Host.refused(ViennaGameTest::open).model));

        // Four passwords, four choreographies, four drawn images and four saved files, all locked.
        ViennaGameActivity vienna = open();
        ViennaGameModel model = vienna.model;
        assertEquals(4, (int) Host.db(() -> model.database.getPasswordDao().getPasswords().size()));
        assertEquals(4, (int) Host.db(() -> model.database.getChoreographyDao().getChoreographies().size()));
        assertEquals(4, Host.<List<Bitmap>>field(vienna._displayVideosView, "_images").size());
        assertEquals(4, model.getPersistentImages(new ArrayList<Bitmap>(), ViennaGameModel.LOCAL_IMAGE_PATH).size());
        assertEquals(0, unlocked(vienna));

        // The next opening reads the database, with no server to ask.
        String server = System.getProperty("fnl.server");
        // Points the app at loopback port 1; the finally restores the property so later tests
        // still reach the server.
        System.setProperty("fnl.server", "http://127.0.0.1:1/");
        try {
            vienna = open();
        } finally {
            System.setProperty("fnl.server", server);
        }
        // Both lists come back with four items each.
        assertEquals(4, vienna.model.getChoreographies().size());
        assertEquals(4, vienna.model.getPasswords().size());
    }

    @Test
    public void aListedPasswordUnlocksOneMoreVideoForGood() throws Exception {
        ViennaGameActivity vienna = open();
        // An empty password unlocks nothing; "strauss" unlocks one and is stored, and a new screen
        // still shows one.
        enter(vienna, "");
        assertEquals(0, unlocked(vienna));
        enter(vienna, "strauss");
        assertEquals(1, unlocked(vienna));
        assertEquals(Collections.singletonList("strauss"), found(vienna));

        assertEquals(1, unlocked(open()));
    }

    @Test
    public void unlockPasswordCountsEachListedPasswordOnce() throws Exception {
        ViennaGameModel model = open().model;
        // Returns the count of distinct passwords found so far: repeating "valsa" stays at 1,
        // "Valsa" gives -1 as matching is case-sensitive, "opera" makes 2, and only two rows are
        // stored.
        assertEquals(1, model.unlockPassword("valsa"));
        assertEquals(1, model.unlockPassword("valsa"));
        assertEquals(-1, model.unlockPassword("Valsa"));
        assertEquals(2, model.unlockPassword("opera"));
        Host.settle();
        assertEquals(2, (int) Host.db(() -> model.database.getFoundPasswordDao().getFoundPasswords().size()));
    }

    static void press(ViennaGameActivity vienna, int image) {
        // Drawing centres the images; image i spans 0.4 + i inches down to 1.2 + i.
        vienna._displayVideosView.draw(new Canvas(Bitmap.createBitmap(480, 2000, Bitmap.Config.ARGB_8888)));
        // One inch is density * 160 pixels. The touch lands at 0.8 + i inches, midway down image
        // i, and at x 240, the middle of the 480-wide canvas; at density 1, image 1 gives y = 288.
        float inch = vienna.getResources().getDisplayMetrics().density * 160;
        long now = SystemClock.uptimeMillis();
        vienna._displayVideosView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, (0.8f + image) * inch, 0));
    }

    @Test
    public void anUnlockedImageOpensItsVideoAndALockedOneNothing() throws Exception {
        ViennaGameActivity vienna = open();
        // "danubio" unlocks only image 0, so pressing the still locked image 1 starts nothing.
        enter(vienna, "danubio");
        press(vienna, 1);
        assertNull(shadowOf(vienna).getNextStartedActivity());
        press(vienna, 0);
        Intent video = shadowOf(vienna).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(Uri.parse("vnd.youtube:vienaDanca1"), video.getData());

        // With no app for vnd.youtube:, the web page opens instead.
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=vienaDanca1"));
        // Only the web URL resolves. With checkActivities(true), starting an intent no activity
        // resolves fails, so the vnd.youtube one fails and the web page is started.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(vienna.getPackageManager()).addResolveInfoForIntent(page, browser);
        shadowOf(vienna.getApplication()).checkActivities(true);
        press(vienna, 0);
        assertEquals(page.getData(), shadowOf(vienna).getNextStartedActivity().getData());
    }

    @Test
    public void choreographiesAreKeptInIdOrder() throws Exception {
        ViennaGameModel model = open().model;
        List<Choreography> choreographies = new ArrayList<>();
        // Ids out of order; getUrl by index returns them by ascending id, 2, 7, 10.
        for (int id : new int[]{10, 2, 7}) {
            Choreography choreography = new Choreography();
            choreography.setId(id);
            choreography.setUrl("video" + id);
            choreographies.add(choreography);
        }
        model.setChoreographies(choreographies);
        assertEquals(Arrays.asList("video2", "video7", "video10"),
                Arrays.asList(model.getUrl(0), model.getUrl(1), model.getUrl(2)));
    }

    @Test
    public void downloadReplacesTheStoredContentAndRedrawsTheImages() throws Exception {
        ViennaGameActivity vienna = open();
        // A stored password the download must remove.
        Password stale = new Password();
        stale.setPassword("stale");
        Host.db(() -> { vienna.model.database.getPasswordDao().insertAll(Collections.singletonList(stale)); return null; });
        List<Bitmap> drawn = Host.field(vienna._displayVideosView, "_images");

        // Download restores four of each, drops "stale" and hands the view a new image list.
        vienna._navigationView.getMenu().performIdentifierAction(R.id.nav_vienna_download, 0);
        Host.settle();
        assertEquals(4, (int) Host.db(() -> vienna.model.database.getPasswordDao().getPasswords().size()));
        assertEquals(4, (int) Host.db(() -> vienna.model.database.getChoreographyDao().getChoreographies().size()));
        List<Bitmap> redrawn = Host.field(vienna._displayVideosView, "_images");
        assertNotSame(drawn, redrawn);
        assertEquals(4, redrawn.size());

        // One that the server answers with an error status leaves the tables empty, to be filled
        // at the next opening, and the screen as it was.
        Host.refused(() -> {
            vienna._navigationView.getMenu().performIdentifierAction(R.id.nav_vienna_download, 0);
            Host.settle();
            return null;
        });
        // A refused download leaves both tables empty but keeps the view's images list as the same
        // object.
        assertEquals(0, stored(vienna.model));
        assertSame(redrawn, Host.field(vienna._displayVideosView, "_images"));
    }

    @Test
    public void startOverLocksEveryVideoAgain() throws Exception {
        ViennaGameActivity vienna = open();
        // Two passwords unlock two videos; start over locks them, clears the found table, and a
        // new screen stays locked.
        enter(vienna, "valsa");
        enter(vienna, "opera");
        assertEquals(2, unlocked(vienna));

        vienna._navigationView.getMenu().performIdentifierAction(R.id.nav_vienna_start_over, 0);
        Host.settle();
        assertEquals(0, unlocked(vienna));
        assertTrue(found(vienna).isEmpty());
        assertEquals(0, unlocked(open()));
    }
}
