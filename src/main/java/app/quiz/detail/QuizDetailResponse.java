/*
 * Wraps one quiz detail with the call's status, code and message.
 */
package app.quiz.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizDetailResponse {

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
     * Although the key is "List", it maps to a single QuizDetail, so the payload must hold a JSON
     * object there; an array makes Gson throw JsonSyntaxException.
     */
    @Expose
    @SerializedName("List")
    public QuizDetail quiz;

    public String getCode() {
        return code;
    }

    public QuizDetail getQuiz() {
        return quiz;
    }


    public String getMessage() {
        return message;
    }

}
