/*
 * Maps one user record from JSON: identity, profile text and location, follower and verification
 * data, account status and type, and the ids of follow and block relations. Every field, including
 * counts and flags, is a String, so a JSON number or boolean arrives as its text and callers parse
 * it themselves.
 */
package app.data.api.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo {
    @Expose
    @SerializedName("id")
    public String userId;
    @Expose
    @SerializedName("username")
    public String username;
    @Expose
    @SerializedName("name")
    public String displayName;
    @Expose
    @SerializedName("dob")
    public String birthDate;
    @Expose
    @SerializedName("count")
    public String count;
    @Expose
    @SerializedName("gender")
    public String gender;
    @Expose
    @SerializedName("profile_pic")
    public String profilePic;
    @Expose
    @SerializedName("country")
    public String country;
    @Expose
    @SerializedName("address")
    public String address;
    @Expose
    @SerializedName("state")
    public String state;
    @Expose
    @SerializedName("city")
    public String city;
    @Expose
    @SerializedName("intro")
    public String intro;
    @Expose
    @SerializedName("followers_count")
    public String followersCount;
    @Expose
    @SerializedName("is_verified")
    public String verified;

    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("added_on")
    public String addedOn;
    @Expose
    @SerializedName("typename")
    public String typeName;
    /**
     * This is the value ItemClickListener4 reads from a row's first entry and passes on to
     * onItemClick.
     */
    @Expose
    @SerializedName("user_type")
    public String userType;
    @Expose
    @SerializedName("following_type")
    public String followingType;
    @Expose
    @SerializedName("following_id")
    public String followingId;
    @Expose
    @SerializedName("blocked_id")
    public String blockedId;

    public String getAddedOn() {
        return addedOn;
    }

    public String getBlockedId() {
        return blockedId;
    }

    public String getFollowersCount() {
        return followersCount;
    }

    public String getUserId() {
        return userId;
    }

    public String getVerified() {
        return verified;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Returns the same userId as getUserId; both methods read one field, so changing its mapping
     * affects both.
     */
    public String getId() {
        return userId;
    }

    /**
     * Same value as getDisplayName, read from the name key.
     */
    public String getName() {
        return displayName;
    }

    /**
     * Same value as getVerified, the text of is_verified.
     */
    public String getIsVerified() {
        return verified;
    }

    /**
     * Same value as getTypeName; only the capitalization of the method name differs.
     */
    public String getTypename() {
        return typeName;
    }
}
