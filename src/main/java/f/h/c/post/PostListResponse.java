/*
 * A page of posts as Gson reads it: status, code, message, paging values and a "posts" array. The
 * array elements are built as the imported Post class, not as Post2 from this package.
 */
package f.h.c.post;

import com.dalvavex.Api.PostData.Post;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostListResponse {

    @Expose @SerializedName("status")
    public String status;
    @Expose @SerializedName("code")
    public String code;
    @Expose @SerializedName("message")
    public String message;
    @Expose @SerializedName("counts")
    public Integer counts;
    @Expose @SerializedName("limit")
    public Integer limit;
    /**
     * counts, limit and read_more_length are Integers. An absent key stays null, so unboxing one
     * into an int without a check throws NullPointerException.
     */
    @Expose @SerializedName("read_more_length")
    public Integer readMoreLength;
    @Expose @SerializedName("first_post_id")
    public String firstPostId;
    @Expose @SerializedName("page")
    public String page;
    @Expose @SerializedName("posts")
    public List<Post> posts = null;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Post> getPosts() {
        return posts;
    }

    public String getStatus() {
        return status;
    }
}
