package f.h.c.post;

import com.dalvavex.Api.PostData.Post;
import f.f.c.y.c_2;

import java.util.List;

public class PostListResponse {

    @f.f.c.y.a @c_2("status")
    public String status;
    @f.f.c.y.a @c_2("code")
    public String code;
    @f.f.c.y.a @c_2("message")
    public String message;
    /**
     * counts, limit and readMoreLength are boxed Integers that may be null, while page and
     * firstPostId are Strings. Parse and null-check them before paging.
     */
    @f.f.c.y.a @c_2("counts")
    public Integer counts;
    @f.f.c.y.a @c_2("limit")
    public Integer limit;
    @f.f.c.y.a @c_2("read_more_length")
    public Integer readMoreLength;
    @f.f.c.y.a @c_2("first_post_id")
    public String firstPostId;
    @f.f.c.y.a @c_2("page")
    public String page;
    @f.f.c.y.a @c_2("posts")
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
