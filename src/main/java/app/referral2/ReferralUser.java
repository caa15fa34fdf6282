/*
 * One referred user from the referral list, filled by Gson from JSON keys; all values are strings
 * except follower_count, which is an Integer.
 */
package app.referral2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralUser {

    @SerializedName("id")
    @Expose
    public String id;

    /**
     * join_id is kept separate from id, and getId returns only id.
     */
    @SerializedName("join_id")
    @Expose
    public String joinId;

    @SerializedName("added_on")
    @Expose
    public String addedOn;

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("profile_pic")
    @Expose
    public String profilePic;

    @SerializedName("is_verified")
    @Expose
    public String isVerified;

    /**
     * An Integer here, while UserProfile keeps followers_count as a string, so the two counts need
     * different handling.
     */
    @SerializedName("follower_count")
    @Expose
    public Integer followerCount;

    public String getAddedOn() {
        return addedOn;
    }

    public Integer getFollowerCount() {
        return followerCount;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the raw is_verified text, not a boolean.
     */
    public String isVerified() {
        return isVerified;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    /**
     * Returns the status text exactly as sent.
     */
    public String getStatus() {
        return status;
    }
}
