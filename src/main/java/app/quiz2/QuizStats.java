/*
 * Gson model of the user's game screen figures: a nested UserInfo for the profile, plus the counts
 * for coins, quizzes, badges, points, challenges and upcoming quizzes, read through plain getters.
 */
package app.quiz2;

import app.data.api.users.UserInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's game screen figures (quiz/get_user_game_screen).
 */
public class QuizStats {

    @Expose
    @SerializedName("user_details")
    public UserInfo userDetails;

    /**
     * Every count is kept as a String, so callers parse it before doing arithmetic, and a key the
     * answer lacks leaves the field null rather than 0.
     */
    @Expose
    @SerializedName("coin")
    public String coin;

    @Expose
    @SerializedName("played_quiz")
    public String playedQuiz;

    @Expose
    @SerializedName("badge")
    public String badge;

    @Expose
    @SerializedName("point_played")
    public String pointPlayed;

    @Expose
    @SerializedName("challenge_sent")
    public String challengeSent;

    @Expose
    @SerializedName("challenge_receive")
    public String challengeReceive;

    @Expose
    @SerializedName("upcoming_quiz")
    public String upcomingQuiz;

    public UserInfo getUserDetails() {
        return userDetails;
    }

    public String getCoin() {
        return coin;
    }

    public String getPlayedQuiz() {
        return playedQuiz;
    }

    public String getBadge() {
        return badge;
    }

    public String getPointPlayed() {
        return pointPlayed;
    }

    public String getChallengeSent() {
        return challengeSent;
    }

    public String getChallengeReceive() {
        return challengeReceive;
    }

    public String getUpcomingQuiz() {
        return upcomingQuiz;
    }
}
