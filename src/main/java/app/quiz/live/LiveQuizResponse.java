/*
 * Reports whether a live quiz is running, as a text flag beside the status, code and message.
 */
package app.quiz.live;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveQuizResponse {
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
     * The key is "Islive_quiz" with that exact casing; the flag stays a String, so callers compare
     * its text.
     */
    @Expose
    @SerializedName("Islive_quiz")
    public String isLiveQuiz;


    public String getCode() {
        return code;
    }

    public String getIsLiveQuiz() {
        return isLiveQuiz;
    }

    public String getMessage() {
        return message;
    }
}
