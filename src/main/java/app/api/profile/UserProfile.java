/*
 * Carries a full user profile decoded by Gson, from identity and contact details to location,
 * counters, flags and body measurements. Most values are strings even where they hold numbers or
 * flags; following and followers are Integer and isFollow is a primitive boolean. Many getters are
 * aliases that return the same field under another name, and a few setters let the app overwrite
 * selected values after parsing.
 */
package app.api.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfile
{
    /**
     * following and followers are Integer, so they read null when their key is absent and a value
     * that cannot be read as an integer makes Gson reject the whole reply; followingCount and
     * followersCount are separate string fields filled from other keys.
     */
    @Expose
    @SerializedName("following")
    public Integer following;
    @Expose
    @SerializedName("id")
    public String  id;
    @Expose
    @SerializedName("user_id")
    public String  userId;
    @Expose
    @SerializedName("user_type")
    public String  userType;
    @Expose
    @SerializedName("username")
    public String  username;
    @Expose
    @SerializedName("name")
    public String  name;
    @Expose
    @SerializedName("dob")
    public String  dob;
    @Expose
    @SerializedName("mobile")
    public String  mobile;
    @Expose
    @SerializedName("email")
    public String  email;
    @Expose
    @SerializedName("auth_token")
    public String  authToken;
    @Expose
    @SerializedName("mob_country_id")
    public String  mobCountryId;
    @Expose
    @SerializedName("gender")
    public String  gender;
    @Expose
    @SerializedName("profile_pic")
    public String  profilePic;
    @Expose
    @SerializedName("autoplay_video")
    public String  autoplayVideo;
    @Expose
    @SerializedName("country")
    public String  country;
    @Expose
    @SerializedName("address")
    public String  address;
    @Expose
    @SerializedName("state")
    public String  state;
    @Expose
    @SerializedName("city")
    public String  city;
    @Expose
    @SerializedName("intro")
    public String  intro;
    @Expose
    @SerializedName("typename")
    public String  typename;
    @Expose
    @SerializedName("followers_count")
    public String  followersCount;
    @Expose
    @SerializedName("following_count")
    public String  followingCount;
    @Expose
    @SerializedName("is_verified")
    public String  isVerified;
    @Expose
    @SerializedName("status")
    public String  status;
    @Expose
    @SerializedName("is_guest")
    public String  isGuest;
    @Expose
    @SerializedName("interests")
    public String  interests;
    @Expose
    @SerializedName("followers")
    public Integer followers;


    public String getAddress()
    {
        return address;
    }


    public String getAuthToken()
    {
        return authToken;
    }


    public String getAutoplayVideo()
    {
        return autoplayVideo;
    }


    public String getCity()
    {
        return city;
    }


    public String getCountry()
    {
        return country;
    }


    public String getDob()
    {
        return dob;
    }

    public String getEmail()
    {
        return email;
    }


    public String getGender()
    {
        return gender;
    }


    public String getId()
    {
        return id;
    }


    public String getIntro()
    {
        return intro;
    }



    public String getIsGuest()
    {
        return isGuest;
    }


    public String getIsVerified()
    {
        return isVerified;
    }


    public String getMobile()
    {
        return mobile;
    }


    public String getName()
    {
        return name;
    }


    public String getProfilePic()
    {
        return profilePic;
    }


    public String getState()
    {
        return state;
    }


    public String getUserType()
    {
        return userType;
    }


    public String getUsername()
    {
        return username;
    }

    /**
     * A primitive boolean, so it reads false rather than null when the key is absent, and callers
     * cannot tell a missing value from false.
     */
    @SerializedName("is_follow")
    @Expose
    public boolean isFollow;

    @SerializedName("last_name")
    @Expose
    public String lastName;

    @SerializedName("zip_code")
    @Expose
    public String zipCode;

    @SerializedName("height")
    @Expose
    public String height;

    @SerializedName("weight")
    @Expose
    public String weight;

    /**
     * getUserId returns userId, a field separate from id; getUserName returns username, the same
     * value as getUsername.
     */
    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return username;
    }

    /**
     * getTypename and getTypeName both return typename.
     */
    public String getTypename() {
        return typename;
    }

    public String getTypeName() {
        return typename;
    }

    public String getFollowersCount() {
        return followersCount;
    }

    /**
     * getActiveStatus returns the status field under another name.
     */
    public String getActiveStatus() {
        return status;
    }

    /**
     * getImage and getProfileImage both return profilePic, the same value as getProfilePic.
     */
    public String getImage() {
        return profilePic;
    }

    public Integer getFollowers() {
        return followers;
    }

    public Integer getFollowing() {
        return following;
    }

    public String getInterests() {
        return interests;
    }

    public boolean isFollow() {
        return isFollow;
    }

    /**
     * getFirstName returns the whole name field; lastName is filled from its own key and is not
     * split out of name.
     */
    public String getFirstName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * getPhone returns mobile, getBirthDate returns dob and getAbout returns intro, so each pair
     * of getters reads one field.
     */
    public String getPhone() {
        return mobile;
    }

    public String getBirthDate() {
        return dob;
    }

    public String getAbout() {
        return intro;
    }

    public String getProfileImage() {
        return profilePic;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * The setters change the parsed fields in place, so every alias getter over that field returns
     * the new value; for example, setProfilePic also changes what getImage and getProfileImage
     * return.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setIsVerified(String isVerified) {
        this.isVerified = isVerified;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }
}
