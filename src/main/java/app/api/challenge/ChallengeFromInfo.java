/*
 * Carries the profile summary of the user who sent a challenge, filled by Gson from a nested JSON
 * object. Its fields and getters are the same as ChallengeToInfo's, so both sides of a challenge
 * can be shown the same way.
 */
package app.api.challenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChallengeFromInfo
{
    @Expose
    @SerializedName("account_id")
    public String accountId;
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
    @Expose
    @SerializedName("is_verified")
    public String isVerified;
    @Expose
    @SerializedName("status")
    public String status;

    public String getName()
    {
        return name;
    }

    public String getProfilePic()
    {
        return profilePic;
    }

    /**
     * getImage and getImageUrl both return profilePic, so all three picture getters give the same
     * value.
     */
    public String getImage() {
        return profilePic;
    }

    public String getImageUrl() {
        return profilePic;
    }
}
