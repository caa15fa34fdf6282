/*
 * Gson fills one quiz category from its keys, including its nested quizzes, so a single answer
 * gives the categories together with their quizzes. The getters return every field unchanged.
 */
package app.net.quiz;

import app.quiz.list.Quiz;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One quiz category with its quizzes (quiz/get_popular_quiz).
 */
public class Tag {

    @Expose
    @SerializedName("tag_id")
    public String tagId;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("image")
    public String image;

    /**
     * total_quiz, played_count and player_count all stay strings, so any sum or comparison of them
     * needs parsing first.
     */
    @Expose
    @SerializedName("total_quiz")
    public String totalQuiz;

    @Expose
    @SerializedName("played_count")
    public String playedCount;

    @Expose
    @SerializedName("player_count")
    public String playerCount;

    /**
     * Each element is built as an app.quiz.list.Quiz, and a missing key leaves the list null.
     */
    @Expose
    @SerializedName("quizzes")
    public List<Quiz> quizzes;

    public String getTagId() {
        return tagId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getTotalQuiz() {
        return totalQuiz;
    }

    public String getPlayedCount() {
        return playedCount;
    }

    public String getPlayerCount() {
        return playerCount;
    }

    public List<Quiz> getQuizzes() {
        return quizzes;
    }
}
