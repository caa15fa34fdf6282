/*
 * Holds one comment record as Gson maps it from JSON, together with the commenter's profile fields
 * and the users tagged in the comment. Each field is bound to the key named in its
 * @SerializedName, and every field carries @Expose, so it is kept even when the Gson instance
 * skips fields without that annotation. Several getters are second names for the same field, so
 * callers reading either name always see one value.
 */
package app.comment2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Comment {

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("rsid")
    public String rsid;
    @Expose
    @SerializedName("type_id")
    public String typeId;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("parent")
    public String parent;
    @Expose
    @SerializedName("reply")
    public String reply;
    @Expose
    @SerializedName("reply_text")
    public String replyText;
    @Expose
    @SerializedName("replied")
    public String replied;
    @Expose
    @SerializedName("is_seen")
    public String isSeen;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("added_on")
    public String addedOn;
    @Expose
    @SerializedName("updated_on")
    public String updatedOn;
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
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("dob")
    public String dob;
    @Expose
    @SerializedName("country")
    public String country;
    @Expose
    @SerializedName("state")
    public String state;
    @Expose
    @SerializedName("city")
    public String city;
    @Expose
    @SerializedName("profile_pic")
    public String profilePic;
    @Expose
    @SerializedName("is_verified")
    public String isVerified;
    /**
     * An absent "tag" key leaves this null rather than empty, so callers must null-check before
     * iterating; each element is parsed as a CommentUser.
     */
    @Expose
    @SerializedName("tag")
    public List<CommentUser> tags = null;


    public String getAddedOn() {
        return addedOn;
    }

    public List<CommentUser> getTags() {
        return tags;
    }

    public String getId() {
        return id;
    }

    public String getIsVerified() {
        return isVerified;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getReply() {
        return reply;
    }

    public String getRsid() {
        return rsid;
    }

    public String getTypeId() {
        return typeId;
    }

    /**
     * Alias of getId: both read id, so a change to that field shows through either name.
     */
    public String getCommentId() {
        return id;
    }

    /**
     * Reads reply, the same field as getReply, under another name.
     */
    public String getCommentText() {
        return reply;
    }

    /**
     * Reads typeId, the same field as getTypeId, so the two always agree.
     */
    public String getPostId() {
        return typeId;
    }

    public String getUserId() {
        return userId;
    }
}
