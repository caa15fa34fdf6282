package app.api;

/**
 * A general reply wrapper. data is a plain Object, so callers convert it themselves. status has no
 * getter.
 */
public class ApiResponse {

    @f.f.c.y.a
    @f.f.c.y.c_2("status")
    public String status;
    @f.f.c.y.a
    @f.f.c.y.c_2("code")
    public String code;
    @f.f.c.y.a
    @f.f.c.y.c_2("message")
    public String message;
    @f.f.c.y.a
    @f.f.c.y.c_2("data")
    public Object data;

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

}
