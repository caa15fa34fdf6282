package app.model.response;

import f.f.c.y.c_2;

/**
 * Plain holder for status, code and message; only code and message have getters.
 */
public class ApiResponse {
    @f.f.c.y.a
    @c_2("status")
    public String status;
    @f.f.c.y.a
    @c_2("code")
    public String code;
    @f.f.c.y.a
    @c_2("message")
    public String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

}
