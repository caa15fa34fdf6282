/*
 * Wraps a single quiz with the call's status, code and message.
 */
package app.quiz.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizResponse {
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
     * The "List" key is read as one Quiz object, not an array; an array payload makes Gson throw.
     */
    @Expose
    @SerializedName("List")
    public Quiz quiz;

    public String getCode() {
        return code;
    }

    public Quiz getQuiz() {
        return quiz;
    }


    public String getMessage() {
        return message;
    }

}
