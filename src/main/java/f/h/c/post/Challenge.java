/*
 * Models a challenge between two users on one quiz, with each side's score and the status stored
 * as strings. The details of the two users come from the keys "challange_from_info" and
 * "challange_to_info". Those keys are matched exactly as spelled, and Gson builds them as
 * ChallengeFromInfo and ChallengeToInfo objects.
 */
package f.h.c.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.api.challenge.ChallengeFromInfo;
import app.api.challenge.ChallengeToInfo;

public class  Challenge {

    @Expose @SerializedName("id")
    public String id;
    @Expose @SerializedName("quiz_id")
    public String quizId;
    @Expose @SerializedName("challenge_from")
    public String challengeFrom;
    @Expose @SerializedName("challenge_to")
    public String challengeTo;
    @Expose @SerializedName("from_score")
    public String fromScore;
    @Expose @SerializedName("to_score")
    public String toScore;
    @Expose @SerializedName("status")
    public String status;
    @Expose @SerializedName("challange_from_info")
    public ChallengeFromInfo challengeFromInfo;
    @Expose @SerializedName("challange_to_info")
    public ChallengeToInfo challengeToInfo;

    public ChallengeFromInfo getChallengeFromInfo() {
        return challengeFromInfo;
    }

    public ChallengeToInfo getChallengeToInfo() {
        return challengeToInfo;
    }

    public String getFromScore() {
        return fromScore;
    }

    public String getToScore() {
        return toScore;
    }

    /**
     * getFromUser and getToUser return the same object references as getChallengeFromInfo and
     * getChallengeToInfo.
     */
    public ChallengeFromInfo getFromUser() {
        return challengeFromInfo;
    }

    public ChallengeToInfo getToUser() {
        return challengeToInfo;
    }
}
