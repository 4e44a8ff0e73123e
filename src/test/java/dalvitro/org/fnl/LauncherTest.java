/*
 * Checks under Robolectric that each launcher card starts its game activity, that once a game has
 * been started further taps start nothing, and that after the launcher is paused and resumed a
 * card opens its game again.
 */
package dalvitro.org.fnl;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import dalvitro.org.fnl.paris.ParisGameActivity;
import dalvitro.org.fnl.viena.ViennaGameActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Before
    public void setUp() throws Exception {
        Host.begin();
    }

    /**
     * Sends a down and then an up at the same spot, 50 ms apart, and idles the main looper so that
     * whatever the touch posted, such as a click, has run before the test checks.
     */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void eachCardOpensItsGameOnceUntilTheUserComesBack() throws Exception {
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = launcher.get();

        tap(main.findViewById(R.id.vienna_card));
        Host.next(main, ViennaGameActivity.class);
        tap(main.findViewById(R.id.paris_card));
        tap(main.findViewById(R.id.vienna_card));
        // Host.next already took the Vienna intent, so null here means that neither later tap
        // started an activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        // A pause and resume, as when the user comes back from a game, lets the Paris card open
        // its game.
        launcher.pause().resume();
        tap(main.findViewById(R.id.paris_card));
        Host.next(main, ParisGameActivity.class);
    }
}
