package dalvitro.org.fnl;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import dalvitro.org.fnl.paris.ParisModel;
import dalvitro.org.fnl.paris.data.tasks.ScoreGameBeginningCountDown;
import stubs.GameServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, for the tests and the start launcher: the stand-in game server, the app's
 * AsyncTasks run on demand, and the activities that the app asks Android to start.
 */
public class Host {
    /** The AsyncTasks that the app started and that have not run yet. */
    static final Deque<Runnable> tasks = new ConcurrentLinkedDeque<>();
    static final ExecutorService worker = Executors.newCachedThreadPool();

    /**
     * Starts the stand-in once per JVM, points the "fnl.server" setting at it, and clears the static
     * state that survives between tests in one sandbox.
     */
    public static void begin() throws Exception {
        if (System.getProperty("fnl.server") == null)
            System.setProperty("fnl.server", GameServer.start(0));
        tasks.clear();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        setStatic(ParisModel.class, "INSTANCE", null);
        setStatic(ScoreGameBeginningCountDown.class, "timer", true);
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Runs the background work, and what it hands to the main thread, until none is left. The
     * newest task runs first: on a device, a quick database read started after a network load
     * ends before it.
     */
    public static void settle() throws Exception {
        shadowOf(getMainLooper()).idle();
        for (Runnable task; (task = tasks.pollLast()) != null; shadowOf(getMainLooper()).idle())
            worker.submit(task).get();
    }

    /** Starts the newest task on its own thread without waiting for it (a count-down, say). */
    public static Future<?> startNewest() {
        return worker.submit(tasks.pollLast());
    }

    /** Opens the activity that the given one started, as Android would. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Runs the steps while the stand-in answers its data routes with an error status, as a failing
     * game server would. The stand-in serving here is the one that begin started in this sandbox.
     */
    @SuppressWarnings("unchecked")
    public static <T> T refused(Callable<T> steps) throws Exception {
        Field field = GameServer.class.getDeclaredField("ROUTES");
        field.setAccessible(true);
        Map<String, String> routes = (Map<String, String>) field.get(null);
        Map<String, String> kept = new HashMap<>(routes);
        routes.clear();
        try {
            return steps.call();
        } finally {
            routes.putAll(kept);
        }
    }

    /** Reads a field that the code keeps to itself. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** Room refuses the main thread, which the tests run on. */
    public static <T> T db(Callable<T> query) throws Exception {
        ExecutorService thread = Executors.newSingleThreadExecutor();
        try {
            return thread.submit(query).get();
        } finally {
            thread.shutdown();
        }
    }
}
