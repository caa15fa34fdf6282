package f.h.c.player;

import f.f.c.y.c_2;

public class Player {

    @f.f.c.y.a
    @c_2("id")
    public String id;
    @f.f.c.y.a
    @c_2("name")
    public String name;
    @f.f.c.y.a
    @c_2("sport")
    public String sport;
    @f.f.c.y.a
    @c_2("dob")
    public String dob;
    @f.f.c.y.a
    @c_2("logo")
    public String logo;
    /**
     * verified and typeName are text, not booleans or enums. Compare their values, and expect null
     * when unset.
     */
    @f.f.c.y.a
    @c_2("is_verified")
    public String verified;
    @f.f.c.y.a
    @c_2("typename")
    public String typeName;

    public String getId() {
        return id;
    }

    public String getVerified() {
        return verified;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getSport() {
        return sport;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getProfileId() {
        return id;
    }
}
