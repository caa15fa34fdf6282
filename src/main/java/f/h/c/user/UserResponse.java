package f.h.c.user;

import f.f.c.y.c_2;

import java.util.List;

public class UserResponse {

    @f.f.c.y.a
    @c_2("status")
    public String status;
    @f.f.c.y.a
    @c_2("code")
    public String code;
    @f.f.c.y.a
    @c_2("user_id")
    public String userId;
    @f.f.c.y.a
    @c_2("message")
    public String message;
    /**
     * user is a list that may be null or empty. Check both before reading its first entry.
     */
    @f.f.c.y.a
    @c_2("user")
    public List<UserProfile> user = null;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<UserProfile> getUser() {
        return user;
    }
}
