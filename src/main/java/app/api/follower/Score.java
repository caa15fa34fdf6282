/*
 * Holds one user's result for one quiz as sent by the server, with every value kept as a string.
 * Several getters are aliases that return the same field under another name.
 */
package app.api.follower;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Score
{
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("quiz_id")
    public String quizId;
    /**
     * The keys orignal_score and intrested are matched exactly as spelled; only the Java field
     * names differ.
     */
    @Expose
    @SerializedName("orignal_score")
    public String originalScore;
    @Expose
    @SerializedName("last_score")
    public String lastScore;
    @Expose
    @SerializedName("play_time")
    public String playTime;
    @Expose
    @SerializedName("play_count_me")
    public String playCountMe;
    @Expose
    @SerializedName("intrested")
    public String interested;
    @Expose
    @SerializedName("status")
    public String status;

    public String getId()
    {
        return id;
    }


    public String getLastScore()
    {
        return lastScore;
    }


    public String getOriginalScore()
    {
        return originalScore;
    }

    public String getPlayCountMe()
    {
        return playCountMe;
    }

    /**
     * getTimesPlayed returns playCountMe like getPlayCountMe, and getFirstScore below returns
     * originalScore like getOriginalScore.
     */
    public String getTimesPlayed() {
        return playCountMe;
    }

    public String getFirstScore() {
        return originalScore;
    }

    /**
     * getRecord returns the id field, the same value as getId.
     */
    public String getRecord() {
        return id;
    }
}
