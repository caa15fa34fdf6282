/*
 * One tagged entry in a post's "post_tags" array, read by Gson from the keys named on each field.
 */
package f.h.c.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostTag {

    @Expose @SerializedName("user_id")
    public String userId;
    @Expose @SerializedName("name")
    public String name;
    @Expose @SerializedName("profile_pic")
    public String profilePic;
    @Expose @SerializedName("is_verified")
    public String verified;
    @Expose @SerializedName("type")
    public String type;
    /**
     * typename and type are separate keys; only type backs getType and getUserType.
     */
    @Expose @SerializedName("typename")
    public String typeName;
    @Expose @SerializedName("short_name")
    public String shortName;

    public String getVerified() {
        return verified;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getShortName() {
        return shortName;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns type, the same value as getType; there is no separate user_type key in this class.
     */
    public String getUserType() {
        return type;
    }

    /**
     * Returns userId, so it equals getUserId for every tag, whatever the tag's type.
     */
    public String getPlayerId() {
        return userId;
    }
}
