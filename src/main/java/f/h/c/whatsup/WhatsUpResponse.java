package f.h.c.whatsup;

import f.f.c.y.c_2;

public class WhatsUpResponse {

    @f.f.c.y.a
    @c_2("status")
    public String status;
    @f.f.c.y.a
    @c_2("whats_up_count")
    public Integer whatsUpCount;
    @f.f.c.y.a
    @c_2("code")
    public String code;

    public String getCode() {
        return code;
    }

    /**
     * This is a boxed Integer that may be null, and unboxing it into an int throws.
     */
    public Integer getWhatsUpCount() {
        return whatsUpCount;
    }

    public String getStatus() {
        return status;
    }

    public Integer getCount() {
        return whatsUpCount;
    }
}
