/*
 * Envelope for a user list reply: status, code and message strings, count and limit as Integers,
 * and the users array read into UserProfile objects.
 */
package app.user2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UsersResponse {

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("code")
    @Expose
    public String code;

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * count and limit are Integer wrappers, so unboxing either one throws when its key was absent.
     */
    @SerializedName("count")
    @Expose
    public Integer count;

    @SerializedName("limit")
    @Expose
    public Integer limit;

    /**
     * Null, not empty, when the reply has no "users" key, so callers must check it before
     * iterating.
     */
    @SerializedName("users")
    @Expose
    public List<UserProfile> users = null;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<UserProfile> getUsers() {
        return users;
    }
}
