package f.h.c.post;

import f.f.c.y.c_2;

/**
 * userId, type, typeName and verified are plain Strings. Nothing in this class limits them to
 * fixed values, and any of them may be null.
 */
public class PostTag {

    @f.f.c.y.a @c_2("user_id")
    public String userId;
    @f.f.c.y.a @c_2("name")
    public String name;
    @f.f.c.y.a @c_2("profile_pic")
    public String profilePic;
    @f.f.c.y.a @c_2("is_verified")
    public String verified;
    @f.f.c.y.a @c_2("type")
    public String type;
    @f.f.c.y.a @c_2("typename")
    public String typeName;
    @f.f.c.y.a @c_2("short_name")
    public String shortName;

    public String getVerified() {
        return verified;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getShortName() {
        return shortName;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return type;
    }

    public String getPlayerId() {
        return userId;
    }
}
