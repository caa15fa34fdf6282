/*
 * Gson target for a response whose list sits under the capitalised key "List". Key matching is
 * exact, so a lowercase "list" in the JSON would leave the field null. Entries are built as the
 * Quiz type imported from app.quiz.list, not the one in f.h.c.post.
 */
package f.h.c.itemlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.quiz.list.Quiz;

import java.util.List;

public class ItemListResponse {

    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("List")
    public List<Quiz> list = null;

    public String getCode() {
        return code;
    }

    public List<Quiz> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }
}
