/*
 * Describes one user tagged in a comment, read by Gson from an element of a comment's "tag" array;
 * only the name and user id have getters, so the other values are read as public fields.
 */
package app.comment2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentUser {
    @Expose
    @SerializedName("id")
    public String id;
    /**
     * Links this tag row back to its comment by id, kept as text like every identifier here.
     */
    @Expose
    @SerializedName("comment_id")
    public String commentId;
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("user_type")
    public String userType;
    @Expose
    @SerializedName("username")
    public String username;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("typename")
    public String typename;
    @Expose
    @SerializedName("profile_pic")
    public String profilePic;
    @Expose
    @SerializedName("is_verified")
    public String isVerified;

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

}
