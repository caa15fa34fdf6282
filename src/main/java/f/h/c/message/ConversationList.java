package f.h.c.message;

import f.f.c.y.c_2;

import java.util.List;

public class ConversationList {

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
    @c_2("count")
    public Integer count;
    /**
     * data stays null until assigned, so getData can return null. Check before iterating.
     */
    @f.f.c.y.a
    @c_2("data")
    public List<Conversation> data = null;

    public String getCode() {
        return code;
    }

    public List<Conversation> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
