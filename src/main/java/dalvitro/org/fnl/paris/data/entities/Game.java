/*
 * Holds one game record as a Room entity: a location and an ingredient, each with an image URL, an
 * unlock question with four options and an answer, one game image URL, and five numbered question
 * sets with four options and an answer each. GetGames builds a list of these from the server
 * through the Gson converter or reads it back from Room, and the model then serves them by list
 * position. Every field is plain text reached through getters and setters, and compareTo orders
 * records numerically by their text id.
 */
package dalvitro.org.fnl.paris.data.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * Room derives the table name and every column name from the class and field names as written, so
 * renaming a field changes the stored schema; the Gson converter in GetGames likewise matches JSON
 * keys to these field names, so the snake_case spelling has to match the keys the server sends.
 */
@Entity
public class Game implements Comparable{
    /**
     * Primary key kept as text but read as a whole number by compareTo, so it must hold digits
     * only, e.g. "7", or sorting throws NumberFormatException; GetGames passes server data through
     * fillIds before inserting it.
     */
    @PrimaryKey
    @NonNull
    String id;
    /**
     * Location name and its image URL; like every *_image_url field, it stores the URL string, not
     * image data.
     */
    String location;
    String location_image_url;
    String ingredient;
    String ingredient_image_url;
    /**
     * The unlock question set: a question, four option texts and the answer text, all nullable
     * columns with no check here that the answer equals one of the options.
     */
    String unlock_question;
    String unlock_option_1;
    String unlock_option_2;
    String unlock_option_3;
    String unlock_option_4;
    String unlock_answer;
    /**
     * Key into the model's getGameImages() map: GameBeginningCountDown looks the bitmap up by this
     * exact string, so it has to match the key the images were stored under.
     */
    String game_image_url;
    /**
     * First of five question sets sharing one shape, game_N_question, game_N_option_1 to _4 and
     * game_N_answer, each a separate column rather than a list, so adding a sixth set means new
     * fields, new accessors and a schema change.
     */
    String game_1_question;
    String game_1_option_1;
    String game_1_option_2;
    String game_1_option_3;
    String game_1_option_4;
    String game_1_answer;
    String game_2_question;
    String game_2_option_1;
    String game_2_option_2;
    String game_2_option_3;
    String game_2_option_4;
    String game_2_answer;
    String game_3_question;
    String game_3_option_1;
    String game_3_option_2;
    String game_3_option_3;
    String game_3_option_4;
    String game_3_answer;
    String game_4_question;
    String game_4_option_1;
    String game_4_option_2;
    String game_4_option_3;
    String game_4_option_4;
    String game_4_answer;
    String game_5_question;
    String game_5_option_1;
    String game_5_option_2;
    String game_5_option_3;
    String game_5_option_4;
    String game_5_answer;

    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Accepts any non-null text, though compareTo later needs it to parse as an integer.
     */
    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation_image_url() {
        return location_image_url;
    }

    public void setLocation_image_url(String location_image_url) {
        this.location_image_url = location_image_url;
    }

    public String getIngredient() {
        return ingredient;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    public String getIngredient_image_url() {
        return ingredient_image_url;
    }

    public void setIngredient_image_url(String ingredient_image_url) {
        this.ingredient_image_url = ingredient_image_url;
    }

    public String getUnlock_question() {
        return unlock_question;
    }

    public void setUnlock_question(String unlock_question) {
        this.unlock_question = unlock_question;
    }

    public String getUnlock_option_1() {
        return unlock_option_1;
    }

    public void setUnlock_option_1(String unlock_option_1) {
        this.unlock_option_1 = unlock_option_1;
    }

    public String getUnlock_option_2() {
        return unlock_option_2;
    }

    public void setUnlock_option_2(String unlock_option_2) {
        this.unlock_option_2 = unlock_option_2;
    }

    public String getUnlock_option_3() {
        return unlock_option_3;
    }

    public void setUnlock_option_3(String unlock_option_3) {
        this.unlock_option_3 = unlock_option_3;
    }

    public String getUnlock_option_4() {
        return unlock_option_4;
    }

    public void setUnlock_option_4(String unlock_option_4) {
        this.unlock_option_4 = unlock_option_4;
    }

    public String getUnlock_answer() {
        return unlock_answer;
    }

    public void setUnlock_answer(String unlock_answer) {
        this.unlock_answer = unlock_answer;
    }

    public String getGame_image_url() {
        return game_image_url;
    }

    public void setGame_image_url(String game_image_url) {
        this.game_image_url = game_image_url;
    }

    public String getGame_1_question() {
        return game_1_question;
    }

    public void setGame_1_question(String game_1_question) {
        this.game_1_question = game_1_question;
    }

    public String getGame_1_option_1() {
        return game_1_option_1;
    }

    public void setGame_1_option_1(String game_1_option_1) {
        this.game_1_option_1 = game_1_option_1;
    }

    public String getGame_1_option_2() {
        return game_1_option_2;
    }

    public void setGame_1_option_2(String game_1_option_2) {
        this.game_1_option_2 = game_1_option_2;
    }

    public String getGame_1_option_3() {
        return game_1_option_3;
    }

    public void setGame_1_option_3(String game_1_option_3) {
        this.game_1_option_3 = game_1_option_3;
    }

    public String getGame_1_option_4() {
        return game_1_option_4;
    }

    public void setGame_1_option_4(String game_1_option_4) {
        this.game_1_option_4 = game_1_option_4;
    }

    public String getGame_1_answer() {
        return game_1_answer;
    }

    public void setGame_1_answer(String game_1_answer) {
        this.game_1_answer = game_1_answer;
    }

    public String getGame_2_question() {
        return game_2_question;
    }

    public void setGame_2_question(String game_2_question) {
        this.game_2_question = game_2_question;
    }

    public String getGame_2_option_1() {
        return game_2_option_1;
    }

    public void setGame_2_option_1(String game_2_option_1) {
        this.game_2_option_1 = game_2_option_1;
    }

    public String getGame_2_option_2() {
        return game_2_option_2;
    }

    public void setGame_2_option_2(String game_2_option_2) {
        this.game_2_option_2 = game_2_option_2;
    }

    public String getGame_2_option_3() {
        return game_2_option_3;
    }

    public void setGame_2_option_3(String game_2_option_3) {
        this.game_2_option_3 = game_2_option_3;
    }

    public String getGame_2_option_4() {
        return game_2_option_4;
    }

    public void setGame_2_option_4(String game_2_option_4) {
        this.game_2_option_4 = game_2_option_4;
    }

    public String getGame_2_answer() {
        return game_2_answer;
    }

    public void setGame_2_answer(String game_2_answer) {
        this.game_2_answer = game_2_answer;
    }

    public String getGame_3_question() {
        return game_3_question;
    }

    public void setGame_3_question(String game_3_question) {
        this.game_3_question = game_3_question;
    }

    public String getGame_3_option_1() {
        return game_3_option_1;
    }

    public void setGame_3_option_1(String game_3_option_1) {
        this.game_3_option_1 = game_3_option_1;
    }

    public String getGame_3_option_2() {
        return game_3_option_2;
    }

    public void setGame_3_option_2(String game_3_option_2) {
        this.game_3_option_2 = game_3_option_2;
    }

    public String getGame_3_option_3() {
        return game_3_option_3;
    }

    public void setGame_3_option_3(String game_3_option_3) {
        this.game_3_option_3 = game_3_option_3;
    }

    public String getGame_3_option_4() {
        return game_3_option_4;
    }

    public void setGame_3_option_4(String game_3_option_4) {
        this.game_3_option_4 = game_3_option_4;
    }

    public String getGame_3_answer() {
        return game_3_answer;
    }

    public void setGame_3_answer(String game_3_answer) {
        this.game_3_answer = game_3_answer;
    }

    public String getGame_4_question() {
        return game_4_question;
    }

    public void setGame_4_question(String game_4_question) {
        this.game_4_question = game_4_question;
    }

    public String getGame_4_option_1() {
        return game_4_option_1;
    }

    public void setGame_4_option_1(String game_4_option_1) {
        this.game_4_option_1 = game_4_option_1;
    }

    public String getGame_4_option_2() {
        return game_4_option_2;
    }

    public void setGame_4_option_2(String game_4_option_2) {
        this.game_4_option_2 = game_4_option_2;
    }

    public String getGame_4_option_3() {
        return game_4_option_3;
    }

    public void setGame_4_option_3(String game_4_option_3) {
        this.game_4_option_3 = game_4_option_3;
    }

    public String getGame_4_option_4() {
        return game_4_option_4;
    }

    public void setGame_4_option_4(String game_4_option_4) {
        this.game_4_option_4 = game_4_option_4;
    }

    public String getGame_4_answer() {
        return game_4_answer;
    }

    public void setGame_4_answer(String game_4_answer) {
        this.game_4_answer = game_4_answer;
    }

    public String getGame_5_question() {
        return game_5_question;
    }

    public void setGame_5_question(String game_5_question) {
        this.game_5_question = game_5_question;
    }

    public String getGame_5_option_1() {
        return game_5_option_1;
    }

    public void setGame_5_option_1(String game_5_option_1) {
        this.game_5_option_1 = game_5_option_1;
    }

    public String getGame_5_option_2() {
        return game_5_option_2;
    }

    public void setGame_5_option_2(String game_5_option_2) {
        this.game_5_option_2 = game_5_option_2;
    }

    public String getGame_5_option_3() {
        return game_5_option_3;
    }

    public void setGame_5_option_3(String game_5_option_3) {
        this.game_5_option_3 = game_5_option_3;
    }

    public String getGame_5_option_4() {
        return game_5_option_4;
    }

    public void setGame_5_option_4(String game_5_option_4) {
        this.game_5_option_4 = game_5_option_4;
    }

    public String getGame_5_answer() {
        return game_5_answer;
    }

    public void setGame_5_answer(String game_5_answer) {
        this.game_5_answer = game_5_answer;
    }

    /**
     * Compares by parsing both ids as integers and subtracting: ids "3" and "10" give 3 - 10 = -7,
     * so "3" sorts first, whereas plain string order would put "10" first. Passing anything that
     * is not a Game throws ClassCastException, and a null or non-numeric id on either side throws
     * NumberFormatException.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        int compareId=Integer.parseInt(((Game) o).getId());
        return (Integer.parseInt(this.id)-compareId);
    }
}
