package app.data.api.users;

import f.f.c.y.c_2;

import java.util.List;

/**
 * One page of users. count, total and perPage are boxed Integers, so missing values stay null
 * rather than zero.
 */
public class PagedUsersResponse {

    @f.f.c.y.a

    @c_2("code")
    public String code;
    @f.f.c.y.a
    @c_2("message")
    public String message;
    @f.f.c.y.a
    @c_2("count")
    public Integer count;
    @f.f.c.y.a
    @c_2("total")
    public Integer total;
    @f.f.c.y.a
    @c_2("per_page")
    public Integer perPage;
    @f.f.c.y.a
    @c_2("result")
    public List<UserInfo> result = null;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }


    public List<UserInfo> getResult() {
        return result;
    }

}
