/*
 * Wraps a list of challenges with the call's status, code and message.
 */
package app.quiz.challenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChallengeResponse {

    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * Bound to the capitalized "List" key, which must hold a JSON array here; a missing key leaves
     * null rather than an empty list.
     */
    @Expose
    @SerializedName("List")
    public List<Challenge> challenges = null;

    public String getCode() {
        return code;
    }

    public List<Challenge> getChallenges() {
        return challenges;
    }


    public String getMessage() {
        return message;
    }

}
