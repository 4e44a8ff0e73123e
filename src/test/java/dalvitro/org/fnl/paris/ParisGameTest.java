/*
 * Drives the Paris game's screens under Robolectric and checks both the ParisModel singleton and
 * the database tables behind it. setUp calls Host.begin, builds the list activity, waits with
 * Host.settle and then takes ParisModel.getInstance(), so every test reads the same model object
 * the activity filled. Helpers open a location by clicking a list row's play button and follow
 * each started activity with Host.next. Host.settle follows actions whose effects are then read
 * from the tables or views. Many checks use assertSame on Bitmaps, which ties what a view shows to
 * the exact object cached in the model's image maps.
 */
package dalvitro.org.fnl.paris;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import dalvitro.org.fnl.Host;
import dalvitro.org.fnl.R;
import dalvitro.org.fnl.paris.data.entities.Game;
import dalvitro.org.fnl.paris.data.entities.Progress;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ParisGameTest {
    /**
     * Game 0 and game 1 carry these locations; they key both the progress rows and
     * model.getProgress().
     */
    static final String EIFFEL = "Torre Eiffel";
    static final String LOUVRE = "Museu do Louvre";

    /**
     * Kept so tests can pause and resume or destroy the list screen after changing progress.
     */
    ActivityController<ParisGameActivity> controller;
    ParisGameActivity paris;
    ParisModel model;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so whatever Host prepares is in place when setup()
        // starts the screen's loading.
        Host.begin();
        controller = Robolectric.buildActivity(ParisGameActivity.class).setup();
        paris = controller.get();
        Host.settle();
        // ParisModel is a singleton, so this is the object the activity just filled.
        model = ParisModel.getInstance();
    }

    /**
     * Keys every stored progress row by location; two rows with one location would leave only the
     * last in the map.
     */
    Map<String, Progress> rows() throws Exception {
        Map<String, Progress> rows = new HashMap<>();
        for (Progress row : Host.db(() -> model.parisGameDatabase.getProgressDao().getProgresses()))
            rows.put(row.getLocation(), row);
        return rows;
    }

    List<Game> storedGames() throws Exception {
        // Ids are strings, so sortById puts them in numeric order, with "2" before "10", before
        // they are compared.
        return Host.db(() -> model.sortById(model.parisGameDatabase.getGameDao().getGames()));
    }

    /**
     * getChildAt counts only laid-out children, so row must be visible; returns the controller of
     * the location screen the click started.
     */
    ActivityController<ParisLocationActivity> location(int row) {
        ((ListView) paris._rootLayout).getChildAt(row).findViewById(R.id.play_button).performClick();
        return Host.next(paris, ParisLocationActivity.class);
    }

    /**
     * Fails with ClassCastException unless the background is a BitmapDrawable; callers compare the
     * result with assertSame.
     */
    static Bitmap shown(Activity screen, int view) {
        return ((BitmapDrawable) screen.findViewById(view).getBackground()).getBitmap();
    }

    static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    @Test
    public void openingStoresTheGamesAndListsEveryLocationWithItsImage() throws Exception {
        List<String> ids = new ArrayList<>();
        for (Game game : storedGames())
            ids.add(game.getId());
        // Eight games, ids "0" to "7" in order, and one progress row per location, starting
        // locked.
        assertEquals(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7"), ids);
        assertEquals(8, rows().size());
        assertFalse(rows().get(EIFFEL).getUnlockedGame());
        // Both image folders hold one saved image per game.
        assertEquals(8, model.getPersistentImages(new HashMap<String, Bitmap>(), model.INGREDIENT_FILE).size());
        assertEquals(8, model.getPersistentImages(new HashMap<String, Bitmap>(), model.GAME_FILE).size());

        ListView list = paris._rootLayout;
        assertEquals(8, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals(EIFFEL, ((TextView) row.findViewById(R.id.paris_location)).getText().toString());
        // The first row's picture is the very Bitmap cached under game 0's location image URL.
        assertSame(model.getLocationImages().get(model.getGames().get(0).getLocation_image_url()),
                ((BitmapDrawable) row.findViewById(R.id.paris_location_image).getBackground()).getBitmap());

        // With no games stored, a server that answers with an error status leaves the list empty.
        Host.db(() -> { model.parisGameDatabase.getGameDao().deleteAll(); return null; });
        // A second activity is built, so Host.begin is called again first.
        Host.begin();
        ParisGameActivity refused = Host.refused(() -> {
            ParisGameActivity screen = Robolectric.buildActivity(ParisGameActivity.class).setup().get();
            Host.settle();
            return screen;
        });
        // No adapter is set at all, not an empty one.
        assertNull(refused._rootLayout.getAdapter());
    }

    @Test
    public void aLocationsButtonsFollowItsProgress() throws Exception {
        // Row 1 is the Louvre; with all progress false, only unlock is enabled.
        ActivityController<ParisLocationActivity> controller = location(1);
        ParisLocationActivity louvre = controller.get();
        View unlock = louvre.findViewById(R.id.unlock_game_button);
        View open = louvre.findViewById(R.id.open_game_button);
        assertEquals(LOUVRE, text(louvre, R.id.location_name));
        assertSame(model.getLocationImages().get(model.getGames().get(1).getLocation_image_url()), shown(louvre, R.id.location_image));
        assertTrue(unlock.isEnabled());
        assertFalse(open.isEnabled());

        // Each pause and resume makes the screen re-read progress: an unlocked game enables open,
        // and a locked location, which pressing start sets in the play test, disables both.
        model.updateUnlockedGame(LOUVRE, true);
        controller.pause().resume();
        assertFalse(unlock.isEnabled());
        assertTrue(open.isEnabled());

        model.updateLockedLocation(LOUVRE, true);
        controller.pause().resume();
        assertFalse(unlock.isEnabled());
        assertFalse(open.isEnabled());
    }

    /**
     * Resumes first so the unlock button reflects current progress, then returns the unlock screen
     * the click started.
     */
    static ParisUnlockActivity unlockScreen(ActivityController<ParisLocationActivity> location) {
        location.pause().resume();
        location.get().findViewById(R.id.unlock_game_button).performClick();
        return Host.next(location.get(), ParisUnlockActivity.class).get();
    }

    @Test
    public void verifyUnlocksTheGameOnlyForTheRightOptionAndCancelChangesNothing() throws Exception {
        ActivityController<ParisLocationActivity> controller = location(0);
        ParisUnlockActivity unlock = unlockScreen(controller);
        assertEquals("Desbloquear " + EIFFEL, text(unlock, R.id.unlock_title));
        assertEquals("Em que ano foi inaugurada a Torre Eiffel?", text(unlock, R.id.unlock_question));
        assertEquals("1900", text(unlock, R.id.unlock_option_2));
        // Cancel finishes the screen and writes nothing, in memory or in the table.
        unlock.findViewById(R.id.unlock_cancel_button).performClick();
        assertTrue(unlock.isFinishing());
        Host.settle();
        assertFalse(model.getProgress().get(EIFFEL).getUnlockedGame());
        assertFalse(rows().get(EIFFEL).getUnlockedGame());

        unlock = unlockScreen(controller);
        // Option 2, "1900", is wrong: the screen still finishes, but the game stays locked.
        unlock.findViewById(R.id.unlock_option_2).performClick();
        unlock.findViewById(R.id.unlock_verify_button).performClick();
        assertTrue(unlock.isFinishing());
        assertFalse(model.getProgress().get(EIFFEL).getUnlockedGame());

        unlock = unlockScreen(controller);
        // Option 1 is the right answer; after settling, both the model and the row show the game
        // unlocked.
        unlock.findViewById(R.id.unlock_option_1).performClick();
        unlock.findViewById(R.id.unlock_verify_button).performClick();
        assertTrue(unlock.isFinishing());
        Host.settle();
        assertTrue(model.getProgress().get(EIFFEL).getUnlockedGame());
        assertTrue(rows().get(EIFFEL).getUnlockedGame());
    }

    /**
     * Question screens in play order; answer looks up index i + 1 to follow the screen each submit
     * starts.
     */
    static final List<Class<? extends Activity>> QUESTIONS = Arrays.asList(ParisPlayGameOneActivity.class,
            ParisPlayGameTwoActivity.class, ParisPlayGameThreeActivity.class, ParisPlayGameFourthActivity.class,
            ParisPlayGameFifthActivity.class);

    /** Presses verify on question i; the screen closes and, but for the last, opens the next one. */
    static Activity answer(Activity game, int i) {
        game.findViewById(R.id.paris_play_submit).performClick();
        // Advances the main looper's clock by 300 ms so work the click posted with a delay runs
        // before isFinishing is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(game.isFinishing());
        // For i = 4, the fifth question, no further screen is followed, so null is returned.
        return i < 4 ? Host.next(game, QUESTIONS.get(i + 1)).get() : null;
    }

    @Test
    public void playingALocationCountsDownShowsTheImageAndRecordsEveryAnswer() throws Exception {
        Game eiffel = model.getGames().get(0);
        // Unlocks the game first so open_game_button is enabled.
        model.updateUnlockedGame(EIFFEL, true);
        Host.settle();
        ActivityController<ParisLocationActivity> location = location(0);
        location.get().findViewById(R.id.open_game_button).performClick();
        ParisPlayExplanationActivity explanation = Host.next(location.get(), ParisPlayExplanationActivity.class).get();
        // Pausing the location screen lets the final resume re-read progress.
        location.pause();
        explanation.findViewById(R.id.play_start_button).performClick();
        // Pressing start locks the location in memory at once, before any answer is given.
        assertTrue(model.getProgress().get(EIFFEL).getLockedLocation());

        Activity game = Host.next(explanation, ParisPlayGameOneActivity.class).get();
        final List<String> counted = new ArrayList<>();
        TextView countDown = game.findViewById(R.id.count_down_view);
        // Attached before the countdown task runs, so every text it sets is captured.
        countDown.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                counted.add(text.toString());
            }
            public void afterTextChanged(Editable text) {}
        });
        // Waits on the Future from Host.startNewest, then idles the main looper so texts posted
        // from it reach the view: "3", "2", "1" and then empty.
        Host.startNewest().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("3", "2", "1", ""), counted);
        // The countdown view's background becomes the game image, and the options stay GONE until
        // Host.settle.
        assertSame(model.getGameImages().get(eiffel.getGame_image_url()), shown(game, R.id.count_down_view));
        View options = game.findViewById(R.id.play_game_radio_group);
        assertEquals(View.GONE, options.getVisibility());
        Host.settle();
        assertEquals(View.VISIBLE, options.getVisibility());

        // right gives the answer's own option index; wrong gives (n + 1) % 4, e.g. "3" becomes 0
        // and "1" becomes 2, so for n from 0 to 3 it never picks the right option.
        String[] answers = {eiffel.getGame_1_answer(), eiffel.getGame_2_answer(), eiffel.getGame_3_answer(),
                eiffel.getGame_4_answer(), eiffel.getGame_5_answer()};
        // Right, wrong, right, wrong, right: three of five correct.
        int[] picks = {right(answers[0]), wrong(answers[1]), right(answers[2]), wrong(answers[3]), right(answers[4])};
        for (int i = 0; i < 5; i++) {
            ((ViewGroup) game.findViewById(R.id.play_game_radio_group)).getChildAt(picks[i]).performClick();
            game = answer(game, i);
        }
        Host.settle();
        Progress row = rows().get(EIFFEL);
        // Three wins unlock the ingredient, and the location stays locked.
        assertEquals(Arrays.asList(true, false, true, false, true, true, true), Arrays.asList(row.getWonGameOne(),
                row.getWonGameTwo(), row.getWonGameThree(), row.getWonGameFour(), row.getWonGameFive(),
                row.getUnlockedIngredient(), row.getLockedLocation()));

        location.resume();
        // After resuming, the location screen shows the ingredient image and keeps open disabled.
        assertSame(model.getIngredientImages().get(eiffel.getIngredient_image_url()), shown(location.get(), R.id.ingredient_image));
        assertFalse(location.get().findViewById(R.id.open_game_button).isEnabled());
    }

    @Test
    public void verifyWithNoOptionChosenMovesOnToTheNextQuestion() throws Exception {
        // Built directly with id 0 and no option ever clicked; verify still moves through all five
        // questions.
        Activity game = Robolectric.buildActivity(ParisPlayGameOneActivity.class, new Intent().putExtra("id", 0)).setup().get();
        for (int i = 0; i < 5; i++)
            game = answer(game, i);
    }

    /**
     * Unlocks every location's game, then waits for the writes.
     */
    void unlockEveryGame() throws Exception {
        for (Game game : model.getGames())
            model.updateUnlockedGame(game.getLocation(), true);
        Host.settle();
    }

    /**
     * Wins ingredients for the first count games, in list order.
     */
    void winIngredients(int count) throws Exception {
        for (Game game : model.getGames().subList(0, count))
            model.updateUnlockedIngredient(game.getLocation(), true);
        Host.settle();
    }

    /**
     * Returns whether the drawer item's action was handled; false means the screen refused it.
     */
    boolean drawer(int item) {
        return paris._parisNavigationView.getMenu().performIdentifierAction(item, 0);
    }

    /**
     * Clicks the ingredient button at index ingredient of board.ingredientId, then the line-th
     * recipe line, then define.
     */
    static void pair(ParisScoreActivity board, int ingredient, int line) {
        board.findViewById(board.ingredientId[ingredient]).performClick();
        ((ViewGroup) board.findViewById(R.id.ingredientTextList)).getChildAt(line).performClick();
        board.findViewById(R.id.defineButton).performClick();
    }

    @Test
    public void theRecipeBoardScoresRightPairsAndClosesWhenEveryIngredientIsUsed() throws Exception {
        // Won ingredients alone do not open the board; every game must also be unlocked and the
        // screen resumed.
        winIngredients(8);
        assertFalse(drawer(R.id.nav_paris_score));
        unlockEveryGame();
        controller.pause().resume();
        assertTrue(drawer(R.id.nav_paris_score));
        ParisScoreActivity board = Host.next(paris, ParisScoreActivity.class).get();
        Future<?> timer = Host.startNewest();
        assertEquals("azeite", ((Button) board.findViewById(R.id.eighthIngredient)).getText().toString());

        TextView first = board.findViewById(R.id.firstLineParisScore);
        pair(board, 7, 0);
        assertEquals("Leve um tacho ao lume brando com azeite", first.getText().toString());
        assertFalse(first.isEnabled());
        assertFalse(board.findViewById(R.id.eighthIngredient).isEnabled());
        assertEquals(1, model.getSecondLevelScore());

        TextView third = board.findViewById(R.id.ThirdLineParisScore);
        pair(board, 0, 2);
        assertEquals(1, model.getSecondLevelScore());
        assertEquals(board.getString(R.string.recipe_line_3), third.getText().toString());
        assertFalse(board.findViewById(R.id.firstIngredient).isEnabled());

        // Lines for ingredients 1 to 6, all right pairs, so the score ends at 1 + 6 = 7 and the
        // board finishes only once the eighth ingredient is used.
        int[] lines = {4, 2, 7, 6, 5, 3};
        // Lets more than a second pass before the board finishes, which the later scoreTime >= 1
        // check needs.
        Thread.sleep(1500);
        for (int ingredient = 1; ingredient <= 6; ingredient++) {
            assertFalse(board.isFinishing());
            pair(board, ingredient, lines[ingredient - 1]);
        }
        assertTrue(board.isFinishing());
        assertEquals(7, model.getSecondLevelScore());
        // Waits for the timer task to end before the recorded time is read.
        timer.get();
        Host.settle();
        assertTrue(model.getScoreTime() >= 1);

        // The item is still handled, but a finished board starts nothing new.
        assertTrue(drawer(R.id.nav_paris_score));
        assertNull(shadowOf(paris).getNextStartedActivity());
    }

    @Test
    public void aBoardWithoutWonIngredientsClosesAtOnceAndLockedOnesCannotBePicked() throws Exception {
        unlockEveryGame();
        // With every game unlocked but no ingredient won, the board finishes during setup.
        ParisScoreActivity empty = Robolectric.buildActivity(ParisScoreActivity.class).setup().get();
        assertTrue(empty.isFinishing());

        winIngredients(2);
        ParisScoreActivity board = Robolectric.buildActivity(ParisScoreActivity.class).setup().get();
        assertFalse(board.isFinishing());
        assertTrue(board.findViewById(R.id.secondIngredient).isEnabled());
        assertFalse(board.findViewById(R.id.thirdIngredient).isEnabled());
        pair(board, 0, 1);
        pair(board, 1, 0);
        assertTrue(board.isFinishing());
        assertEquals(1, model.getSecondLevelScore());
    }

    @Test
    public void showScoreTellsTheWonIngredientsTheBoardsScoreAndItsSeconds() throws Exception {
        // Show score is refused before anything has been played.
        assertFalse(drawer(R.id.nav_paris_show_score));
        unlockEveryGame();
        winIngredients(3);
        controller.pause().resume();
        drawer(R.id.nav_paris_score);
        ParisScoreActivity board = Host.next(paris, ParisScoreActivity.class).get();
        pair(board, 1, 4);

        assertTrue(drawer(R.id.nav_paris_show_score));
        ParisShowScoreActivity score = Host.next(paris, ParisShowScoreActivity.class).get();
        // Three won ingredients, board score 1, and 0 seconds while the board is unfinished.
        assertEquals("3", text(score, R.id.parisFirstGame));
        assertEquals("1", text(score, R.id.parisSecondGame));
        assertEquals("0 segundos", text(score, R.id.parisTime));

        controller.pause().stop().destroy();
        // A newly built list activity still handles show score.
        paris = Robolectric.buildActivity(ParisGameActivity.class).setup().get();
        assertTrue(drawer(R.id.nav_paris_show_score));
    }

    @Test
    public void startOverResetsEveryLocationsProgress() throws Exception {
        model.updateUnlockedGame(EIFFEL, true);
        model.updateLockedLocation(EIFFEL, true);
        winIngredients(1);
        // Start over, after one game unlocked, its location locked and one ingredient won.
        drawer(R.id.nav_paris_start_over);
        Host.settle();
        // Model and table alike keep all eight locations with every flag false.
        for (Map<String, Progress> progress : Arrays.asList(model.getProgress(), rows())) {
            assertEquals(8, progress.size());
            for (Progress location : progress.values())
                assertFalse(location.getUnlockedGame() || location.getLockedLocation() || location.getUnlockedIngredient());
        }
    }

    @Test
    public void downloadStoresTheGamesAgainAndRefreshesTheList() throws Exception {
        // A stored game with id "99" that the download must remove.
        Game stale = new Game();
        stale.setId("99");
        Host.db(() -> { model.parisGameDatabase.getGameDao().insertAll(Collections.singletonList(stale)); return null; });
        // The list is rebuilt with the stale game stored; then the Louvre is unlocked and Eiffel's
        // progress is removed from memory and table.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(ParisGameActivity.class).setup();
        paris = controller.get();
        model.updateUnlockedGame(LOUVRE, true);
        model.getProgress().remove(EIFFEL);
        Host.db(() -> { model.parisGameDatabase.getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM progress WHERE location = ?", new Object[]{EIFFEL}); return null; });
        Host.settle();
        List<Game> games = model.getGames();
        String url = games.get(0).getLocation_image_url();
        Bitmap image = model.getLocationImages().get(url);
        Object adapter = paris._rootLayout.getAdapter();

        // Download leaves eight stored games, with "99" gone, and new game, Bitmap and adapter
        // objects. Eiffel's progress is recreated unlocked false, while the Louvre's true is kept.
        drawer(R.id.nav_paris_download);
        Host.settle();
        assertEquals(8, storedGames().size());
        assertNotSame(games, model.getGames());
        assertNotSame(image, model.getLocationImages().get(url));
        assertNotSame(adapter, paris._rootLayout.getAdapter());
        assertEquals(8, paris._rootLayout.getAdapter().getCount());
        for (Map<String, Progress> progress : Arrays.asList(model.getProgress(), rows())) {
            assertFalse(progress.get(EIFFEL).getUnlockedGame());
            assertTrue(progress.get(LOUVRE).getUnlockedGame());
        }
        controller.pause().resume();

        // One that the server answers with an error status leaves the table empty, to be filled
        // at the next opening, and the list as it was.
        games = model.getGames();
        adapter = paris._rootLayout.getAdapter();
        // A refused download empties the game table but keeps the model's list and the adapter as
        // the same objects.
        Host.refused(() -> {
            drawer(R.id.nav_paris_download);
            Host.settle();
            return null;
        });
        assertEquals(0, storedGames().size());
        assertSame(games, model.getGames());
        assertSame(adapter, paris._rootLayout.getAdapter());
    }

    /**
     * Answers are option indexes kept as strings, e.g. "2" picks child 2.
     */
    static int right(String answer) {
        return Integer.parseInt(answer);
    }

    /**
     * Adds one and wraps past 3, so "3" gives 0.
     */
    static int wrong(String answer) {
        return (Integer.parseInt(answer) + 1) % 4;
    }

    @Test
    public void answersAreRecordedAndThreeRightOfFiveWinTheIngredient() throws Exception {
        Game eiffel = model.getGames().get(0);
        // Each isXGameWon returns the result and records it: Eiffel wins 3 of 5 and gets the
        // ingredient, while the Louvre wins 2 of 5 and does not.
        assertTrue(model.isFirstGameWon(eiffel, right(eiffel.getGame_1_answer())));
        assertFalse(model.isSecondGameWon(eiffel, wrong(eiffel.getGame_2_answer())));
        assertTrue(model.isThirdGameWon(eiffel, right(eiffel.getGame_3_answer())));
        assertFalse(model.isFourthGameWon(eiffel, wrong(eiffel.getGame_4_answer())));
        assertTrue(model.isFifthGameWon(eiffel, right(eiffel.getGame_5_answer())));

        Game louvre = model.getGames().get(1);
        assertTrue(model.isFirstGameWon(louvre, right(louvre.getGame_1_answer())));
        assertTrue(model.isSecondGameWon(louvre, right(louvre.getGame_2_answer())));
        assertFalse(model.isThirdGameWon(louvre, wrong(louvre.getGame_3_answer())));
        assertFalse(model.isFourthGameWon(louvre, wrong(louvre.getGame_4_answer())));
        assertFalse(model.isFifthGameWon(louvre, wrong(louvre.getGame_5_answer())));
        // Waits for the recorded answers before the rows are read.
        Host.settle();

        Progress won = rows().get(EIFFEL);
        assertEquals(Arrays.asList(true, false, true, false, true, true), Arrays.asList(won.getWonGameOne(),
                won.getWonGameTwo(), won.getWonGameThree(), won.getWonGameFour(), won.getWonGameFive(), won.getUnlockedIngredient()));
        Progress lost = rows().get(LOUVRE);
        assertEquals(Arrays.asList(true, true, false, false, false, false), Arrays.asList(lost.getWonGameOne(),
                lost.getWonGameTwo(), lost.getWonGameThree(), lost.getWonGameFour(), lost.getWonGameFive(), lost.getUnlockedIngredient()));
    }

    @Test
    public void theGameIsCompleteOnlyOnceEveryGameIsUnlocked() throws Exception {
        // Seven of eight locations unlocked is not yet complete.
        for (Game game : model.getGames().subList(1, 8))
            model.updateUnlockedGame(game.getLocation(), true);
        assertFalse(model.isGameComplete());
        model.updateUnlockedGame(EIFFEL, true);
        assertTrue(model.isGameComplete());
    }

    @Test
    public void fillIdsNumbersInListOrderAndSortByIdOrdersNumerically() {
        List<Game> games = new ArrayList<>();
        for (int i = 0; i < 11; i++)
            games.add(new Game());
        // Ids follow list position as strings, so index 10 gets "10"; after reversing, sortById
        // puts "10" last, where string order would put it right after "1".
        model.fillIds(games);
        assertEquals("10", games.get(10).getId());
        Collections.reverse(games);
        List<String> ids = new ArrayList<>();
        for (Game game : model.sortById(games))
            ids.add(game.getId());
        assertEquals(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"), ids);
    }
}
