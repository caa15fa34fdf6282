/*
 * Maps one user record from JSON, as delivered in the users array of UsersResponse, onto string
 * fields named by their @SerializedName keys. Every value, including counts, flags, dates and
 * identifiers, is kept as the string sent, so any numeric or boolean use needs parsing by the
 * caller. The getters expose only a handful of these fields, and the rest are read directly as
 * public fields.
 */
package app.user2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfile {

    @SerializedName("adventure_sport")
    @Expose
    public String adventureSport;

    @SerializedName("sport_u_play")
    @Expose
    public String sportUPlay;

    @SerializedName("autoplay_video")
    @Expose
    public String autoplayVideo;

    /**
     * The key is plural "followers_count", unlike the Integer follower_count in ReferralData and
     * ReferralUser; changing the key would leave this null.
     */
    @SerializedName("followers_count")
    @Expose
    public String followersCount;

    @SerializedName("otp")
    @Expose
    public String otp;

    @SerializedName("otp_last_updated")
    @Expose
    public String otpLastUpdated;

    @SerializedName("added_on")
    @Expose
    public String addedOn;

    @SerializedName("updated_on")
    @Expose
    public String updatedOn;

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("is_verified")
    @Expose
    public String isVerified;

    @SerializedName("device_token")
    @Expose
    public String deviceToken;

    /**
     * auth_token, access_token and device_token are distinct keys, and each is filled only from
     * its own key.
     */
    @SerializedName("auth_token")
    @Expose
    public String authToken;

    @SerializedName("fb_id")
    @Expose
    public String fbId;

    @SerializedName("google_id")
    @Expose
    public String googleId;

    @SerializedName("google_link")
    @Expose
    public String googleLink;

    @SerializedName("google_picture")
    @Expose
    public String googlePicture;

    @SerializedName("reset_password")
    @Expose
    public String resetPassword;

    @SerializedName("reset_datetime")
    @Expose
    public String resetDatetime;

    /**
     * email_verified and mobile_verified are string flags separate from is_verified; isVerified
     * reads only is_verified.
     */
    @SerializedName("email_verified")
    @Expose
    public String emailVerified;

    @SerializedName("mobile_verified")
    @Expose
    public String mobileVerified;

    @SerializedName("last_message_date")
    @Expose
    public String lastMessageDate;

    @SerializedName("last_message")
    @Expose
    public String lastMessage;

    @SerializedName("last_login")
    @Expose
    public String lastLogin;

    /**
     * A count kept as text: compared as strings, "9" sorts after "10".
     */
    @SerializedName("login_count")
    @Expose
    public String loginCount;

    /**
     * id and user_id are separate keys; getId and getProfileId both return id, never userId.
     */
    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("user_id")
    @Expose
    public String userId;

    @SerializedName("user_type")
    @Expose
    public String userType;

    /**
     * sort_order and internal_sort_order are strings, so sorting by them as text puts "10" before
     * "2".
     */
    @SerializedName("sort_order")
    @Expose
    public String sortOrder;

    @SerializedName("internal_sort_order")
    @Expose
    public String internalSortOrder;

    @SerializedName("access_token")
    @Expose
    public String accessToken;

    @SerializedName("username")
    @Expose
    public String username;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("typename")
    @Expose
    public String typename;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("mobile")
    @Expose
    public String mobile;

    @SerializedName("dob")
    @Expose
    public String dob;

    /**
     * Any field whose key is missing from the reply stays null, since none of these fields has an
     * initializer.
     */
    @SerializedName("dont_show")
    @Expose
    public String dontShow;

    @SerializedName("gender")
    @Expose
    public String gender;

    @SerializedName("profile_pic")
    @Expose
    public String profilePic;

    @SerializedName("password")
    @Expose
    public String password;

    @SerializedName("password_readable")
    @Expose
    public String passwordReadable;

    @SerializedName("country")
    @Expose
    public String country;

    @SerializedName("address")
    @Expose
    public String address;

    @SerializedName("state")
    @Expose
    public String state;

    @SerializedName("city")
    @Expose
    public String city;

    @SerializedName("intro")
    @Expose
    public String intro;

    @SerializedName("favorite_sport")
    @Expose
    public String favoriteSport;

    @SerializedName("favorite_teams")
    @Expose
    public String favoriteTeams;

    @SerializedName("favorite_leagues")
    @Expose
    public String favoriteLeagues;

    @SerializedName("sports_person")
    @Expose
    public String sportsPerson;

    public String getFollowersCount() {
        return followersCount;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the is_verified text unchanged, not a boolean.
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

    public String getUserType() {
        return userType;
    }

    /**
     * Returns the same value as getId.
     */
    public String getProfileId() {
        return id;
    }
}
