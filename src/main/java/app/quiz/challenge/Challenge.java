/*
 * Models one quiz challenge row: the other user's profile, the quiz and both sides' scores, with
 * the quiz details and a score object nested under capitalized keys. Gson fills the fields by key;
 * getters cover only some of them, so the rest are read as public fields.
 */
package app.quiz.challenge;

import app.api.follower.Score;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Challenge {
    @Expose
    @SerializedName("account_id")
    public String accountId;
    @Expose
    @SerializedName("user_type")
    public String userType;
    @Expose
    @SerializedName("username")
    public String username;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("profile_pic")
    public String profilePic;
    /**
     * Counts and scores here are Strings, so callers parse them; Gson's String handling also
     * accepts a bare JSON number for such a field.
     */
    @Expose
    @SerializedName("followers_count")
    public String followersCount;
    @Expose
    @SerializedName("is_verified")
    public String isVerified;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("typename")
    public String typename;
    @Expose
    @SerializedName("challenge_id")
    public String challengeId;
    @Expose
    @SerializedName("quiz_id")
    public String quizId;
    @Expose
    @SerializedName("challenge_from")
    public String challengeFrom;
    @Expose
    @SerializedName("challenge_to")
    public String challengeTo;
    @Expose
    @SerializedName("from_score")
    public String fromScore;
    @Expose
    @SerializedName("to_score")
    public String toScore;
    /**
     * Gson matches keys case-sensitively, so "Score" and "QuizInfo" must keep their capital
     * letters to match the payload.
     */
    @Expose
    @SerializedName("Score")
    public Score score;
    @Expose
    @SerializedName("QuizInfo")
    public QuizInfo quizInfo;

    public String getChallengeId() {
        return challengeId;
    }

    public String getIsVerified() {
        return isVerified;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public QuizInfo getQuizInfo() {
        return quizInfo;
    }

    public Score getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }
}
