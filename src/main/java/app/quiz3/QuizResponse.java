/*
 * Wraps a quiz result reply, with the player's QuizScore under the capitalised "List" key and a
 * top-level rank string.
 */
package app.quiz3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizResponse {

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("code")
    @Expose
    public String code;

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * A single object, not an array, despite the key and field names.
     */
    @SerializedName("List")
    @Expose
    public QuizScore list;

    /**
     * Read from this reply's top level, separately from the rank inside QuizScore.
     */
    @SerializedName("rank")
    @Expose
    public String rank;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public QuizScore getList() {
        return list;
    }
}
