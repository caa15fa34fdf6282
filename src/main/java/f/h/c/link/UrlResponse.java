package f.h.c.link;

import f.f.c.y.c_2;

public class UrlResponse {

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
    @c_2("url")
    public String url;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * url may be null when unset, so check it before use.
     */
    public String getUrl() {
        return url;
    }
}
