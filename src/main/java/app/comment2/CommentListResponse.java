/*
 * Wraps one page of comments from a list call, with the status code, message and paging numbers
 * that Gson reads beside the comments array.
 */
package app.comment2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentListResponse {

    @Expose
    @SerializedName("status")
    public String status;
    /**
     * page, limit and count are boxed Integers: a missing key leaves null, and unboxing that into
     * an int throws NullPointerException.
     */
    @Expose
    @SerializedName("page")
    public Integer page;
    @Expose
    @SerializedName("limit")
    public Integer limit;
    @Expose
    @SerializedName("count")
    public Integer count;

    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("comments")
    public List<Comment> comments = null;

    public String getCode() {
        return code;
    }

    public List<Comment> getComments() {
        return comments;
    }


    public String getMessage() {
        return message;
    }

    public Integer getPage() {
        return page;
    }
}
