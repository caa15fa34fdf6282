/*
 * Carries comment and like totals for one item, plus the status, code and message the server sends
 * with them.
 */
package app.comment2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentStatsResponse {

    @Expose
    @SerializedName("status")
    public String status;
    /**
     * Boxed, so an absent key gives null; a value that is not an integer makes Gson fail the whole
     * parse with JsonSyntaxException.
     */
    @Expose
    @SerializedName("comments_count")
    public Integer commentsCount;
    @Expose
    @SerializedName("like_count")
    public Integer likeCount;

    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("message")
    public String message;


    public String getCode() {
        return code;
    }

    public Integer getCommentsCount() {
        return commentsCount;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
