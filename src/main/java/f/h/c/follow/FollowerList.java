package f.h.c.follow;

import f.f.c.y.c_2;

import java.util.List;

public class FollowerList {

    @f.f.c.y.a
    @c_2("status")
    public String status;
    @f.f.c.y.a
    @c_2("code")
    public String code;
    @f.f.c.y.a
    @c_2("message")
    public String message;
    @f.f.c.y.a
    @c_2("limit")
    public Integer limit;
    /**
     * fans starts as null, so getFans returns null rather than an empty list when nothing was
     * assigned.
     */
    @f.f.c.y.a
    @c_2("fans")
    public List<Follower> fans = null;

    public String getCode() {
        return code;
    }

    public List<Follower> getFans() {
        return fans;
    }

    public String getMessage() {
        return message;
    }

}
