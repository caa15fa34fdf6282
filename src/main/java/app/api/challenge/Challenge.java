/*
 * Holds one challenge between two users as decoded by Gson: identifiers, both players' scores, a
 * status, and a nested profile summary for each side. Gson fills every mapped field by reflection
 * and the getters only return what was parsed, so any key absent from the JSON leaves its field
 * null.
 */
package app.api.challenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Challenge
{
    @Expose
    @SerializedName("id")
    public String id;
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
    @Expose
    @SerializedName("status")
    public String status;
    /**
     * The key must match the JSON exactly as spelled, challange_from_info and challange_to_info
     * below; changing the spelling here leaves the info objects null.
     */
    @Expose
    @SerializedName("challange_from_info")
    public ChallengeFromInfo challengeFromInfo;
    @Expose
    @SerializedName("challange_to_info")
    public ChallengeToInfo challengeToInfo;

    public ChallengeFromInfo getChallengeFromInfo()
    {
        return challengeFromInfo;
    }


    public ChallengeToInfo getChallengeToInfo()
    {
        return challengeToInfo;
    }

    public String getFromScore ()
    {
        return fromScore;
    }

    public String getToScore ()
    {
        return toScore;
    }

}
