/*
 * Maps one page of a user listing: code and message, the paging numbers count, total and per_page,
 * and the list of UserInfo entries.
 */
package app.data.api.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagedUsersResponse {

    @Expose

    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * Integer rather than int, so a missing key leaves null instead of zero, and callers must
     * check before unboxing.
     */
    @Expose
    @SerializedName("count")
    public Integer count;
    @Expose
    @SerializedName("total")
    public Integer total;
    @Expose
    @SerializedName("per_page")
    public Integer perPage;
    @Expose
    @SerializedName("result")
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
