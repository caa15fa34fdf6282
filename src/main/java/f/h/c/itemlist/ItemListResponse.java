package f.h.c.itemlist;

import f.f.c.y.c_2;
import app.quiz.list.Quiz;

import java.util.List;

public class ItemListResponse {

    @f.f.c.y.a
    @c_2("status")
    public String status;
    @f.f.c.y.a
    @c_2("code")
    public String code;
    @f.f.c.y.a
    @c_2("message")
    public String message;
    /**
     * list starts null. getList hands back the field itself, so changes to the returned list
     * change this response.
     */
    @f.f.c.y.a
    @c_2("List")
    public List<Quiz> list = null;

    public String getCode() {
        return code;
    }

    public List<Quiz> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }
}
