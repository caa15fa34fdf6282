/*
 * Wraps a list of quiz questions with the call's status, code and message.
 */
package app.quiz.question;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionListResponse {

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
     * Read from the "List" key as a JSON array of questions; a missing key leaves null rather than
     * an empty list.
     */
    @Expose
    @SerializedName("List")
    public List<QuizQuestion> questions = null;

    public String getCode() {
        return code;
    }

    public List<QuizQuestion> getQuestions() {
        return questions;
    }


    public String getMessage() {
        return message;
    }

}
