/*
 * Gson fills the single post answer, and the getters return code, message and the Post as read.
 */
package app.net.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalvavex.Api.PostData.Post;

/**
 * One post with its details (fandom/get_posts_details).
 */
public class PostResponse {

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * A missing post key leaves this null.
     */
    @Expose
    @SerializedName("post")
    public Post post;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Post getPost() {
        return post;
    }
}
