/*
 * Gson model of the game screen answer. The figures arrive under the capitalised key List, so the
 * annotation must keep that exact case, or list stays null.
 */
package app.quiz2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * quiz/get_user_game_screen: code, message and the figures under "List".
 */
public class QuizResponse {

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("List")
    public QuizStats list;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public QuizStats getList() {
        return list;
    }
}
