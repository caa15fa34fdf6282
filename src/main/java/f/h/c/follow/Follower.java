/*
 * Holds one entry of the JSON "fans" array, filled by Gson, which matches each field to the JSON
 * key named in its @SerializedName annotation. Every field is a String, so a numeric JSON value
 * such as a count of 12 arrives as the text "12" and must be parsed by the caller. Keys missing
 * from the JSON leave their field null.
 */
package f.h.c.follow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Follower {

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("username")
    public String username;
    @Expose
    @SerializedName("dob")
    public String dob;
    @Expose
    @SerializedName("gender")
    public String gender;
    @Expose
    @SerializedName("profile_pic")
    public String profilePic;
    @Expose
    @SerializedName("intro")
    public String intro;
    @Expose
    @SerializedName("followers_count")
    public String followersCount;
    @Expose
    @SerializedName("user_type")
    public String userType;
    @Expose
    @SerializedName("is_verified")
    public String verified;
    @Expose
    @SerializedName("following_id")
    public String followingId;
    @Expose
    @SerializedName("following_type")
    public String followingType;
    @Expose
    @SerializedName("probability")
    public String probability;
    @Expose
    @SerializedName("rank")
    public String rank;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("typename")
    public String typeName;

    public String getFollowersCount() {
        return followersCount;
    }

    public String getId() {
        return id;
    }

    public String getVerified() {
        return verified;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getRank() {
        return rank;
    }

    public String getUserType() {
        return userType;
    }
}
