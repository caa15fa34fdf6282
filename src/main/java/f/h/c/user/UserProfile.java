/*
 * Holds one user's profile as an element of UserResponse's "user" array, populated by Gson from
 * snake_case keys. Every field, including dates and counts, is a String copied from the JSON. Only
 * four fields have getters; the rest are public fields without one.
 */
package f.h.c.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfile {

    @Expose
    @SerializedName("profile_id")
    public String profileId;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("username")
    public String username;
    @Expose
    @SerializedName("gender")
    public String gender;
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
    @SerializedName("address")
    public String address;
    @Expose
    @SerializedName("user_type")
    public String userType;
    /**
     * is_verified is kept as text: a JSON true becomes "true" and 1 becomes "1", so getVerified
     * returns whichever form arrives.
     */
    @Expose
    @SerializedName("is_verified")
    public String verified;
    @Expose
    @SerializedName("profile_pic")
    public String profilePic;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("active")
    public String active;
    @Expose
    @SerializedName("intro")
    public String intro;
    @Expose
    @SerializedName("followers_count")
    public String followersCount;
    @Expose
    @SerializedName("created_date")
    public String createdDate;

    public String getVerified() {
        return verified;
    }

    public String getName() {
        return name;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getProfilePic() {
        return profilePic;
    }
}
