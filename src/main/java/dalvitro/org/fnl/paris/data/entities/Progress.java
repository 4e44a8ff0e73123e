/*
 * Stores the saved state for one location as a Room row keyed by the location text, with three
 * lock and unlock flags and five won flags. GetProgress reads all rows into the model and
 * InsertProgress writes them back.
 */
package dalvitro.org.fnl.paris.data.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity
public class Progress {
    @PrimaryKey
    @NonNull
    String location;
    /**
     * Boxed Boolean, so each flag has three states: true, false, or null for a row that never set
     * it; testing a null flag directly in an if unboxes it and throws NullPointerException.
     */
    Boolean unlockedGame;
    Boolean unlockedIngredient;
    Boolean lockedLocation;
    /**
     * Five separate won columns rather than a counter.
     */
    Boolean wonGameOne;
    Boolean wonGameTwo;
    Boolean wonGameThree;
    Boolean wonGameFour;
    Boolean wonGameFive;

    @NonNull
    public String getLocation() {
        return location;
    }

    public void setLocation(@NonNull String location) {
        this.location = location;
    }

    public Boolean getUnlockedGame() {
        return unlockedGame;
    }

    public void setUnlockedGame(Boolean unlockedGame) {
        this.unlockedGame = unlockedGame;
    }

    public Boolean getUnlockedIngredient() {
        return unlockedIngredient;
    }

    public void setUnlockedIngredient(Boolean unlockedIngredient) {
        this.unlockedIngredient = unlockedIngredient;
    }

    public Boolean getLockedLocation() {
        return lockedLocation;
    }

    public void setLockedLocation(Boolean lockedLocation) {
        this.lockedLocation = lockedLocation;
    }

    public Boolean getWonGameOne() {
        return wonGameOne;
    }

    public void setWonGameOne(Boolean wonGameOne) {
        this.wonGameOne = wonGameOne;
    }

    public Boolean getWonGameTwo() {
        return wonGameTwo;
    }

    public void setWonGameTwo(Boolean wonGameTwo) {
        this.wonGameTwo = wonGameTwo;
    }

    public Boolean getWonGameThree() {
        return wonGameThree;
    }

    public void setWonGameThree(Boolean wonGameThree) {
        this.wonGameThree = wonGameThree;
    }

    public Boolean getWonGameFour() {
        return wonGameFour;
    }

    public void setWonGameFour(Boolean wonGameFour) {
        this.wonGameFour = wonGameFour;
    }

    public Boolean getWonGameFive() {
        return wonGameFive;
    }

    public void setWonGameFive(Boolean wonGameFive) {
        this.wonGameFive = wonGameFive;
    }
}
