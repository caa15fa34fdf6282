/*
 * Describes one user entry inside a quiz detail, with profile text, follower count and
 * verification flag.
 */
package app.quiz.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfile {

    @Expose
    @SerializedName("id")
    public String id;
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
    @SerializedName("profile_pic")
    public String profilePic;
    /**
     * Text, not a number: callers parse it, and Integer.parseInt throws NumberFormatException on
     * "" or null, so those cases need handling first.
     */
    @Expose
    @SerializedName("followers_count")
    public String followersCount;
    /**
     * The flag stays as sent, read with getIsVerified; no boolean conversion happens here.
     */
    @Expose
    @SerializedName("is_verified")
    public String isVerified;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("typename")
    public String typename;

    public String getFollowersCount() {
        return followersCount;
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

    public String getUserType() {
        return userType;
    }
}
