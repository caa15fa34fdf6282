/*
 * Holds one player's result for a quiz as Gson reads it; every value is a string, and two getters
 * expose the same last score.
 */
package app.quiz3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizScore {

    /**
     * The JSON "id" lands in resultId, while user_id and quiz_id keep their own fields.
     */
    @SerializedName("id")
    @Expose
    public String resultId;

    @SerializedName("user_id")
    @Expose
    public String userId;

    @SerializedName("quiz_id")
    @Expose
    public String quizId;

    /**
     * The key is spelled "orignal_score", as in ContestUser.
     */
    @SerializedName("orignal_score")
    @Expose
    public String originalScore;

    @SerializedName("last_score")
    @Expose
    public String lastScore;

    @SerializedName("play_time")
    @Expose
    public String playTime;

    @SerializedName("play_count_me")
    @Expose
    public String playCount;

    @SerializedName("intrested")
    @Expose
    public String interested;

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("coin")
    @Expose
    public String coin;

    @SerializedName("rank")
    @Expose
    public String rank;

    /**
     * Gson builds the object through the implicit no-arg constructor, so this empty string remains
     * when the reply has no quiz_coin key.
     */
    @SerializedName("quiz_coin")
    @Expose
    public String quizCoin = "";

    public String getLastScore() {
        return lastScore;
    }

    /**
     * Declared after a method; Gson binds it by its annotation regardless of where it sits in the
     * class.
     */
    @SerializedName("won")
    @Expose
    public String won;

    @SerializedName("spent")
    @Expose
    public String spent;

    /**
     * Returns lastScore, the same value as getLastScore.
     */
    public String getScore() {
        return lastScore;
    }
}
