package f.h.c.user;

import f.f.c.y.c_2;

/**
 * All fields are public Strings, including followersCount, active and verified. The getters add no
 * checks, and numeric or flag use needs parsing.
 */
public class UserProfile {

    @f.f.c.y.a
    @c_2("profile_id")
    public String profileId;
    @f.f.c.y.a
    @c_2("name")
    public String name;
    @f.f.c.y.a
    @c_2("username")
    public String username;
    @f.f.c.y.a
    @c_2("gender")
    public String gender;
    @f.f.c.y.a
    @c_2("dob")
    public String dob;
    @f.f.c.y.a
    @c_2("country")
    public String country;
    @f.f.c.y.a
    @c_2("state")
    public String state;
    @f.f.c.y.a
    @c_2("city")
    public String city;
    @f.f.c.y.a
    @c_2("address")
    public String address;
    @f.f.c.y.a
    @c_2("user_type")
    public String userType;
    @f.f.c.y.a
    @c_2("is_verified")
    public String verified;
    @f.f.c.y.a
    @c_2("profile_pic")
    public String profilePic;
    @f.f.c.y.a
    @c_2("status")
    public String status;
    @f.f.c.y.a
    @c_2("active")
    public String active;
    @f.f.c.y.a
    @c_2("intro")
    public String intro;
    @f.f.c.y.a
    @c_2("followers_count")
    public String followersCount;
    @f.f.c.y.a
    @c_2("created_date")
    public String createdDate;

    /**
     * Returns the stored text as is, or null when no value was set.
     */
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
