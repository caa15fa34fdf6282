package f.h.c.follow;

import f.f.c.y.c_2;

/**
 * Every field is a public String, including followersCount, rank and probability. Numeric use
 * needs parsing, which fails on null or non-numeric text.
 */
public class Follower {

    @f.f.c.y.a
    @c_2("id")
    public String id;
    @f.f.c.y.a
    @c_2("name")
    public String name;
    @f.f.c.y.a
    @c_2("username")
    public String username;
    @f.f.c.y.a
    @c_2("dob")
    public String dob;
    @f.f.c.y.a
    @c_2("gender")
    public String gender;
    @f.f.c.y.a
    @c_2("profile_pic")
    public String profilePic;
    @f.f.c.y.a
    @c_2("intro")
    public String intro;
    @f.f.c.y.a
    @c_2("followers_count")
    public String followersCount;
    @f.f.c.y.a
    @c_2("user_type")
    public String userType;
    /**
     * verified holds text, not a boolean, so callers compare its value rather than test it.
     */
    @f.f.c.y.a
    @c_2("is_verified")
    public String verified;
    @f.f.c.y.a
    @c_2("following_id")
    public String followingId;
    @f.f.c.y.a
    @c_2("following_type")
    public String followingType;
    @f.f.c.y.a
    @c_2("probability")
    public String probability;
    @f.f.c.y.a
    @c_2("rank")
    public String rank;
    @f.f.c.y.a
    @c_2("status")
    public String status;
    @f.f.c.y.a
    @c_2("typename")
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
