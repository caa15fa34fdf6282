/*
 * Represents one row of a challenge list, joining the other user's public profile with the
 * challenge record and, when the server sends them, the quiz details and a score record. Gson
 * fills the public fields from the JSON keys named in each annotation and the getters return them
 * unchanged, so an absent key reads back as null.
 */
package app.api.challengelist;

import app.api.follower.Score;
import app.quiz.challenge.QuizInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChallengeEntry
{

    @Expose
    @SerializedName("account_id")
    public String   accountId;
    @Expose
    @SerializedName("user_type")
    public String   userType;
    @Expose
    @SerializedName("username")
    public String   username;
    @Expose
    @SerializedName("name")
    public String   name;
    @Expose
    @SerializedName("profile_pic")
    public String   profilePic;
    @Expose
    @SerializedName("followers_count")
    public String   followersCount;
    @Expose
    @SerializedName("is_verified")
    public String   isVerified;
    @Expose
    @SerializedName("status")
    public String   status;
    @Expose
    @SerializedName("typename")
    public String   typename;
    /**
     * challengeId identifies the challenge, while accountId identifies the profile shown in the
     * row; both getChallengeId and getId return challengeId, never accountId.
     */
    @Expose
    @SerializedName("challenge_id")
    public String   challengeId;
    @Expose
    @SerializedName("quiz_id")
    public String   quizId;
    @Expose
    @SerializedName("challenge_from")
    public String   challengeFrom;
    @Expose
    @SerializedName("challenge_to")
    public String   challengeTo;
    @Expose
    @SerializedName("from_score")
    public String   fromScore;
    @Expose
    @SerializedName("to_score")
    public String   toScore;
    /**
     * These two JSON keys are capitalised, QuizInfo and Score, and must stay that way for Gson to
     * decode the nested objects; without them quizInfo and score are null.
     */
    @Expose
    @SerializedName("QuizInfo")
    public QuizInfo quizInfo;

    @Expose
    @SerializedName("Score")
    public Score score;


    public String getChallengeId()
    {
        return challengeId;
    }


    public String getIsVerified()
    {
        return isVerified;
    }


    public String getName()
    {
        return name;
    }


    public String getProfilePic()
    {
        return profilePic;
    }


    public QuizInfo getQuizInfo()
    {
        return quizInfo;
    }


    public Score getScore()
    {
        return score;
    }

    public String getStatus()
    {
        return status;
    }

    public String getId() {
        return challengeId;
    }
}
