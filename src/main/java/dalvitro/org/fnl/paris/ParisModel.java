/*
 * Holds the Paris game's shared state in one process-wide instance: the game list, per-location
 * progress keyed by location string, three bitmap maps cached in memory and in private files, and
 * score counters. Reads are lazy: getGames and getProgress return the cached value when it is
 * there, and otherwise start a background task and return null, so callers must cope with null
 * until setGames or setProgress has stored the data. Each progress change is applied to the
 * in-memory map first and then written to the Room table by its own background task. The first
 * getInstance call should pass an activity, because the database, the image files and every task
 * use it as their Context.
 */
package dalvitro.org.fnl.paris;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageButton;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import dalvitro.org.fnl.paris.data.ParisGameDatabase;
import dalvitro.org.fnl.paris.data.dao.GameDao;
import dalvitro.org.fnl.paris.data.dao.ProgressDao;
import dalvitro.org.fnl.paris.data.entities.Game;
import dalvitro.org.fnl.paris.data.entities.Progress;
import dalvitro.org.fnl.paris.data.remote.ParisGameService;
import dalvitro.org.fnl.paris.data.tasks.GetGames;
import dalvitro.org.fnl.paris.data.tasks.GetProgress;
import dalvitro.org.fnl.paris.data.tasks.InsertProgress;
import dalvitro.org.fnl.paris.data.tasks.ReGetGames;
import dalvitro.org.fnl.paris.data.tasks.ResetProgress;
import dalvitro.org.fnl.paris.data.tasks.UpdateLockedLocationProgress;
import dalvitro.org.fnl.paris.data.tasks.UpdateUnlockedGameProgress;
import dalvitro.org.fnl.paris.data.tasks.UpdateUnlockedIngredientProgress;
import dalvitro.org.fnl.paris.data.tasks.UpdateWonGameFiveLocationProgress;
import dalvitro.org.fnl.paris.data.tasks.UpdateWonGameFourLocationProgress;
import dalvitro.org.fnl.paris.data.tasks.UpdateWonGameOneLocationProgress;
import dalvitro.org.fnl.paris.data.tasks.UpdateWonGameThreeLocationProgress;
import dalvitro.org.fnl.paris.data.tasks.UpdateWonGameTwoLocationProgress;
import dalvitro.org.fnl.util.BitmapDataObject;

public class ParisModel {

    /**
     * Created lazily by getInstance and then kept; whichever overload runs first decides which
     * activity the instance holds.
     */
    private static ParisModel INSTANCE;
    /**
     * Used as the Context for Room and file access and handed to each background task; it stays
     * null when the instance was first made by the no-argument getInstance.
     */
    private ParisGameActivity parisGameActivity;
    // The game server's address; the "fnl.server" setting points it elsewhere (the stand-in).
    public final static String PATH = System.getProperty("fnl.server", "http://game-manager.example/");
    /**
     * Names of files in the app's private files directory; makeImagesPersistent writes them and
     * getPersistentImages reads them back.
     */
    final String LOCATION_FILE = "location_images.map";
    final String INGREDIENT_FILE = "ingredient_images.map";
    final String GAME_FILE = "game_images.map";
    ParisGameDatabase parisGameDatabase;
    GameDao gameDao;
    ProgressDao progressDao;
    /**
     * Null means "not loaded yet" to getGames, isGameComplete and initializeProgress.
     */
    List<Game> games;
    HashMap<String, Bitmap> locationImages;
    HashMap<String, Bitmap> ingredientImages;
    HashMap<String, Bitmap> gameImages;
    ParisGameService parisGameService;
    /**
     * Keyed by location; an empty map counts as "not loaded" in getProgress, so it triggers a
     * database read.
     */
    HashMap<String, Progress> progressList;
    /**
     * Once isGameComplete sets this to true, nothing in this class sets it back to false.
     */
    boolean completeGame;
    ImageButton activeLocationButton;
    int second_level_score;
    int scoreTime;
    boolean completeGameScore;

    public int getScoreTime() {
        return scoreTime;
    }

    /**
     * Reached only through getInstance; the Room database file is named "paris".
     */
    private ParisModel(ParisGameActivity parisGameActivity) {
        this.parisGameActivity = parisGameActivity;
        this.parisGameDatabase = Room.databaseBuilder(parisGameActivity, ParisGameDatabase.class, "paris")
                .build();
        this.gameDao = this.parisGameDatabase.getGameDao();
        this.progressDao = this.parisGameDatabase.getProgressDao();
        this.locationImages = new HashMap<>();
        this.ingredientImages = new HashMap<>();
        this.gameImages = new HashMap<>();
        this.progressList = new HashMap<>();
        second_level_score = 0;
        scoreTime = 0;
        completeGameScore = false;
    }

    public boolean isCompleteGameScore() {
        return completeGameScore;
    }

    public void setCompleteGameScore(boolean completeGameScore) {
        this.completeGameScore = completeGameScore;
    }

    /**
     * Counts the games whose location has unlockedGame set. For example, with 4 games and all 4
     * unlocked it sets and returns true; with 3 unlocked it returns the earlier value. Every
     * game's location needs a progress entry, because a missing one makes get return null and the
     * call throw.
     */
    public boolean isGameComplete() {
        int counter = 0;
        if (this.games != null && this.progressList.size() != 0) {
            for (Game game : this.games) {
                if (this.progressList.get(game.getLocation()).getUnlockedGame()) {
                    counter++;
                }
            }
            if (counter == this.games.size()) {
                this.completeGame = true;
            }
            return this.completeGame;
        } else {
            return false;
        }
    }

    /**
     * Later calls ignore the argument and return the instance built on the first call.
     */
    public static ParisModel getInstance(ParisGameActivity activity) {
        if (INSTANCE == null) {
            INSTANCE = new ParisModel(activity);
        }
        return INSTANCE;
    }

    /**
     * For screens that only read state; if this call creates the instance, it has no activity.
     */
    public static ParisModel getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ParisModel(null);
        }
        return INSTANCE;
    }

    // game section
    public List<Game> getGames() {
        if (this.games != null) {
            return this.games;
        } else {
            // Returns null while GetGames loads the list on the thread pool, so callers have to
            // ask again later.
            new GetGames(this.parisGameActivity, this.parisGameService, this.gameDao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return null;
        }
    }

    public void setGames(List<Game> games) {
        this.games = games;
    }

    // location image section
    public HashMap<String, Bitmap> getLocationImages() {
        // An empty map triggers a reload from the file. If the file is missing, the map stays
        // empty and the reload is tried again on every call.
        if (this.locationImages.size() == 0) {
            this.locationImages = getPersistentImages(this.locationImages, LOCATION_FILE);
        }
        return this.locationImages;
    }

    public void setLocationImages(HashMap<String, Bitmap> locationImages) {
        // The memory copy is replaced first and the file is then rewritten on the calling thread.
        this.locationImages = locationImages;
        makeImagesPersistent(locationImages, LOCATION_FILE);
    }

    // ingredient image section
    public HashMap<String, Bitmap> getIngredientImages() {
        if (this.ingredientImages.size() == 0) {
            this.ingredientImages = getPersistentImages(this.ingredientImages, INGREDIENT_FILE);
        }
        return this.ingredientImages;
    }

    public void setIngredientImages(HashMap<String, Bitmap> ingredientImages) {
        this.ingredientImages = ingredientImages;
        makeImagesPersistent(ingredientImages, INGREDIENT_FILE);
    }

    // game image section
    public HashMap<String, Bitmap> getGameImages() {
        if (this.gameImages.size() == 0) {
            this.gameImages = getPersistentImages(this.gameImages, GAME_FILE);
        }
        return this.gameImages;
    }

    public void setGameImages(HashMap<String, Bitmap> gameImages) {
        this.gameImages = gameImages;
        makeImagesPersistent(gameImages, GAME_FILE);
    }

    void makeImagesPersistent(HashMap<String, Bitmap> images, String fileName) {
        // Bitmap is not serializable, so each image is wrapped in a BitmapDataObject under the
        // same key before the whole map is written.
        HashMap<String, BitmapDataObject> serializableImages = new HashMap<>();
        for (String url : images.keySet()) {
            serializableImages.put(url, new BitmapDataObject(images.get(url)));
        }
        // MODE_PRIVATE replaces any earlier file of the same name. Write failures are only logged,
        // and the in-memory map is kept.
        try (FileOutputStream fileOutputStream = this.parisGameActivity.openFileOutput(fileName, Context.MODE_PRIVATE);
             ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream)) {
            objectOutputStream.writeObject(serializableImages);
        } catch (FileNotFoundException e) {
            Log.e("Persisting", "Exception " + e + " while trying to make images persistent");
        } catch (IOException e) {
            Log.e("Persisting", "Exception " + e + " while trying to make images persistent");
        }
    }

    HashMap<String, Bitmap> getPersistentImages(HashMap<String, Bitmap> images, String fileName) {
        // getFilesDir plus the name is the same place openFileOutput writes to, so this reads back
        // what makeImagesPersistent saved.
        try (FileInputStream fileInputStream = new FileInputStream(this.parisGameActivity.getFilesDir() + "/" + fileName);
             ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
            // The cast is unchecked; the file has to hold the map type that makeImagesPersistent
            // writes.
            HashMap<String, BitmapDataObject> serializableImages = (HashMap<String, BitmapDataObject>) objectInputStream.readObject();

            // Entries are merged into the map that was passed in. On any read error nothing is
            // added and that map is returned unchanged.
            for (String url : serializableImages.keySet()) {
                images.put(url, serializableImages.get(url).getBitmap());
            }
        } catch (FileNotFoundException e) {
            Log.e("Persisting", "Exception " + e + " while trying to read images from persistent storage");
        } catch (IOException e) {
            Log.e("Persisting", "Exception  " + e + "while trying to read images from persistent storage");
        } catch (ClassNotFoundException e) {
            Log.e("Persisting", "Exception " + e + "while trying to read images from persistent storage");
        }
        return images;
    }

    // Progress section
    public void initializeProgress() {
        // Without a game list nothing is created or inserted.
        if (this.games == null) {
            return;
        }
        if (this.games.size() != 0) {
            for (Game game : this.games) {
                // Fresh progress replaces any in-memory entry for the same location. With an empty
                // game list, the insert below still writes the current progressList.
                this.progressList.put(game.getLocation(), newProgress(game));
            }
        }
        new InsertProgress(this.parisGameActivity, this.progressDao, this.progressList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    Progress newProgress(Game game) {
        // New progress starts with lockedLocation, unlockedGame and unlockedIngredient all false.
        Progress progress = new Progress();
        progress.setLocation(game.getLocation());
        progress.setLockedLocation(false);
        progress.setUnlockedGame(false);
        progress.setUnlockedIngredient(false);
        return progress;
    }

    /**
     * After a download, each listed location that has no progress yet gets fresh progress, in
     * memory and in the table. Known locations keep theirs.
     */
    public void initializeMissingProgress() {
        HashMap<String, Progress> missingProgress = new HashMap<>();
        // There is no null check, so games must already be loaded. Example: with games A, B and C
        // and progress only for A, B and C get new entries, and only those two are inserted, so
        // A's stored state stays.
        for (Game game : this.games) {
            if (!this.progressList.containsKey(game.getLocation())) {
                missingProgress.put(game.getLocation(), newProgress(game));
            }
        }
        this.progressList.putAll(missingProgress);
        new InsertProgress(this.parisGameActivity, this.progressDao, missingProgress).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void resetProgress() {
        // Only the table is reset here; progressList keeps its current entries.
        new ResetProgress(this.parisGameActivity, this.progressDao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The given screen, the one whose menu asked, gets the refreshed list.
     */
    public void download(ParisGameActivity parisGameActivity) {
        // Unlike GetGames, no service object is passed to this task.
        new ReGetGames(parisGameActivity, this.gameDao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public HashMap<String, Progress> getProgress() {
        // The explanation screen's onRestart dereferences this result directly, so progress must
        // already be in memory when it runs.
        if (this.progressList.size() != 0) {
            return this.progressList;
        } else {
            new GetProgress(this.parisGameActivity, this.progressDao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return null;
        }
    }

    public void setProgress(List<Progress> progresses) {
        // Entries are merged by location, and a later entry with the same location replaces the
        // earlier one.
        for (Progress progress : progresses) {
            this.progressList.put(progress.getLocation(), progress);
        }
    }

    public void updateUnlockedGame(String location, Boolean unlockedGame) {
        // The location must already have an entry. The memory copy is changed at once so readers
        // see it straight away, and the database write follows in the background.
        progressList.get(location).setUnlockedGame(unlockedGame);
        new UpdateUnlockedGameProgress(this.parisGameActivity,
                this.progressDao,
                location,
                unlockedGame).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void updateLockedLocation(String location, Boolean lockedLocation) {
        // Same order as updateUnlockedGame: memory first, then the queued database write.
        this.progressList.get(location).setLockedLocation(lockedLocation);
        new UpdateLockedLocationProgress(this.parisGameActivity,
                this.progressDao,
                location,
                lockedLocation).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void updateUnlockedIngredient(String location, Boolean unlockedIngredient) {
        // Also called by isFifthGameWon when enough of a location's games are won.
        this.progressList.get(location).setUnlockedIngredient(unlockedIngredient);
        new UpdateUnlockedIngredientProgress(this.parisGameActivity,
                this.progressDao,
                location,
                unlockedIngredient).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public int getProgressSize() {
        return this.progressList.size();
    }

    public boolean isFirstGameWon(Game game, int answer) {
        // The stored answer is parsed as an int and compared with the checked option's position.
        // For example, a stored "2" matches the third option (position 2). A non-numeric stored
        // answer makes parseInt throw NumberFormatException.
        int correctAnswer = Integer.parseInt(game.getGame_1_answer());
        if (answer == correctAnswer) {
            this.progressList.get(game.getLocation()).setWonGameOne(true);
            new UpdateWonGameOneLocationProgress(this.parisGameActivity, this.progressDao, game.getLocation(), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return true;
        }
        // A wrong answer is recorded too, so it overwrites an earlier win for this game.
        this.progressList.get(game.getLocation()).setWonGameOne(false);
        new UpdateWonGameOneLocationProgress(this.parisGameActivity, this.progressDao, game.getLocation(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return false;
    }

    public boolean isSecondGameWon(Game game, int answer) {
        // Same grading as the first game, using game two's answer and flag.
        int correctAnswer = Integer.parseInt(game.getGame_2_answer());
        if (answer == correctAnswer) {
            this.progressList.get(game.getLocation()).setWonGameTwo(true);
            new UpdateWonGameTwoLocationProgress(this.parisGameActivity, this.progressDao, game.getLocation(), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return true;
        }
        this.progressList.get(game.getLocation()).setWonGameTwo(false);
        new UpdateWonGameTwoLocationProgress(this.parisGameActivity, this.progressDao, game.getLocation(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return false;
    }

    public boolean isThirdGameWon(Game game, int answer) {
        // Same grading as the first game, using game three's answer and flag.
        int correctAnswer = Integer.parseInt(game.getGame_3_answer());
        if (answer == correctAnswer) {
            this.progressList.get(game.getLocation()).setWonGameThree(true);
            new UpdateWonGameThreeLocationProgress(this.parisGameActivity, this.progressDao, game.getLocation(), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return true;
        }
        this.progressList.get(game.getLocation()).setWonGameThree(false);
        new UpdateWonGameThreeLocationProgress(this.parisGameActivity, this.progressDao, game.getLocation(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return false;
    }

    public boolean isFourthGameWon(Game game, int answer) {
        // Same grading as the first game, using game four's answer and flag.
        int correctAnswer = Integer.parseInt(game.getGame_4_answer());
        if (answer == correctAnswer) {
            this.progressList.get(game.getLocation()).setWonGameFour(true);
            new UpdateWonGameFourLocationProgress(this.parisGameActivity, this.progressDao, game.getLocation(), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return true;
        }
        this.progressList.get(game.getLocation()).setWonGameFour(false);
        new UpdateWonGameFourLocationProgress(this.parisGameActivity, this.progressDao, game.getLocation(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return false;
    }

    public boolean isFifthGameWon(Game game, int answer) {
        // After recording the result, three or more wins out of five unlock the location's
        // ingredient, and this check runs in both branches.
        int correctAnswer = Integer.parseInt(game.getGame_5_answer());
        if (answer == correctAnswer) {
            this.progressList.get(game.getLocation()).setWonGameFive(true);
            new UpdateWonGameFiveLocationProgress(this.parisGameActivity, this.progressDao, game.getLocation(), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // The count includes game five, because its in-memory flag was set just above.
            // Example: games one, two and four won and this one lost gives 3, which still unlocks
            // the ingredient in the other branch.
            if (getNumberOfWonGames(game) >= 3) {
                updateUnlockedIngredient(game.getLocation(), true);
            }
            return true;
        }
        this.progressList.get(game.getLocation()).setWonGameFive(false);
        new UpdateWonGameFiveLocationProgress(this.parisGameActivity, this.progressDao, game.getLocation(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        if (getNumberOfWonGames(game) >= 3) {
            updateUnlockedIngredient(game.getLocation(), true);
        }
        return false;
    }

    /**
     * Reads only the in-memory flags and returns a value from 0 to 5.
     */
    int getNumberOfWonGames(Game game) {
        int counter = 0;
        Progress progress = this.progressList.get(game.getLocation());
        if (progress.getWonGameOne()) {
            counter++;
        }
        if (progress.getWonGameTwo()) {
            counter++;
        }
        if (progress.getWonGameThree()) {
            counter++;
        }
        if (progress.getWonGameFour()) {
            counter++;
        }
        if (progress.getWonGameFive()) {
            counter++;
        }
        return counter;
    }

    /**
     * Overwrites each id with the game's list position as a string ("0", "1", ...). It changes the
     * given list and returns that same list.
     */
    public List<Game> fillIds(List<Game> games) {
        int counter = 0;
        for (Game game : games) {
            game.setId(Integer.toString(counter));
            counter++;
        }
        return games;
    }

    /**
     * Sorts the given list in place by Game's own compareTo and returns the same list.
     */
    public List<Game> sortById(List<Game> games) {
        Collections.sort(games);
        return games;
    }

    public ImageButton getActiveLocationButton() {
        return activeLocationButton;
    }

    public void setActiveLocationButton(ImageButton activeLocationButton) {
        this.activeLocationButton = activeLocationButton;
    }

    public void incrementeSecondLevelScore() {
        this.second_level_score++;
    }

    public int getSecondLevelScore() {
        return this.second_level_score;
    }

    public void setScoreTime(int scoreTime) {
        this.scoreTime = scoreTime;
    }
}
