package f.h.c.result;

import f.f.c.y.c_2;

public class StatusResponse {

    @f.f.c.y.a
    @c_2("status")
    public String status;
    @f.f.c.y.a
    @c_2("code")
    public String code;
    /**
     * userId is a boxed Integer here, unlike the String ids elsewhere. Unboxing a null throws.
     */
    @f.f.c.y.a
    @c_2("user_id")
    public Integer userId;
    @f.f.c.y.a
    @c_2("message")
    public String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Integer getUserId() {
        return userId;
    }
}
