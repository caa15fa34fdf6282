package app.data.api.users;

import f.f.c.y.c_2;

/**
 * Every field is a String, even counts, dates and flags such as is_verified and followers_count,
 * so callers parse them as needed.
 */
public class UserInfo {
    @f.f.c.y.a
    @c_2("id")
    public String userId;
    @f.f.c.y.a
    @c_2("username")
    public String username;
    @f.f.c.y.a
    @c_2("name")
    public String displayName;
    @f.f.c.y.a
    @c_2("dob")
    public String birthDate;
    /**
     * count and followers_count are separate keys with separate fields, and only followersCount
     * has a getter.
     */
    @f.f.c.y.a
    @c_2("count")
    public String count;
    @f.f.c.y.a
    @c_2("gender")
    public String gender;
    @f.f.c.y.a
    @c_2("profile_pic")
    public String profilePic;
    @f.f.c.y.a
    @c_2("country")
    public String country;
    @f.f.c.y.a
    @c_2("address")
    public String address;
    @f.f.c.y.a
    @c_2("state")
    public String state;
    @f.f.c.y.a
    @c_2("city")
    public String city;
    @f.f.c.y.a
    @c_2("intro")
    public String intro;
    @f.f.c.y.a
    @c_2("followers_count")
    public String followersCount;
    /**
     * is_verified arrives as text, so compare the string rather than expecting a boolean.
     */
    @f.f.c.y.a
    @c_2("is_verified")
    public String verified;

    @f.f.c.y.a
    @c_2("status")
    public String status;
    @f.f.c.y.a
    @c_2("added_on")
    public String addedOn;
    @f.f.c.y.a
    @c_2("typename")
    public String typeName;
    @f.f.c.y.a
    @c_2("user_type")
    public String userType;
    @f.f.c.y.a
    @c_2("following_type")
    public String followingType;
    @f.f.c.y.a
    @c_2("following_id")
    public String followingId;
    @f.f.c.y.a
    @c_2("blocked_id")
    public String blockedId;

    /**
     * Only some fields have getters. The rest, such as username, gender and city, are read as
     * public fields.
     */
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

    public String getId() {
        return userId;
    }

    public String getName() {
        return displayName;
    }

    public String getIsVerified() {
        return verified;
    }

    public String getTypename() {
        return typeName;
    }
}
