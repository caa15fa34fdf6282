package f.h.c.notification;

import f.f.c.y.c_2;

import java.util.List;

public class Notification {

    @f.f.c.y.a
    @c_2("id")
    public String id;
    @f.f.c.y.a
    @c_2("users")
    public String users;
    /**
     * actUsers is the only list here and starts null. It has no getter, so it is read from the
     * public field.
     */
    @f.f.c.y.a
    @c_2("act_users")
    public List<String> actUsers = null;
    @f.f.c.y.a
    @c_2("type")
    public String type;
    @f.f.c.y.a
    @c_2("act")
    public String act;
    @f.f.c.y.a
    @c_2("type_id")
    public String typeId;
    @f.f.c.y.a
    @c_2("type_code")
    public String typeCode;
    @f.f.c.y.a
    @c_2("message")
    public String message;
    @f.f.c.y.a
    @c_2("profile_pic")
    public String profilePic;
    @f.f.c.y.a
    @c_2("time")
    public String time;
    /**
     * users, actUser and actId are separate String fields. getUsers returns the first and
     * getActUser the second, so keep the two apart.
     */
    @f.f.c.y.a
    @c_2("act_user")
    public String actUser;
    @f.f.c.y.a
    @c_2("read_status")
    public String readStatus;
    @f.f.c.y.a
    @c_2("status")
    public String status;
    @f.f.c.y.a
    @c_2("act_id")
    public String actId;

    public String getAct() {
        return act;
    }

    public String getActUser() {
        return actUser;
    }

    public String getActId() {
        return actId;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUsers() {
        return users;
    }
}
