/*
 * Gson fills the categories answer, and the getters return code, message and the tag list
 * unchanged.
 */
package app.net.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The quiz categories: code, message and the tags under "List".
 */
public class TagListResponse {

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * The capitalised key "List" must match exactly, because the name matching is case-sensitive;
     * a lowercase "list" would leave this null.
     */
    @Expose
    @SerializedName("List")
    public List<Tag> tagList;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Tag> getTagList() {
        return tagList;
    }
}
