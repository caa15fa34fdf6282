/*
 * Envelope for a user lookup: status, code, message and a user_id string. The "user" key is read
 * as a JSON array of UserProfile, so a single object under that key would make Gson throw.
 */
package f.h.c.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserResponse {

    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("user")
    public List<UserProfile> user = null;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<UserProfile> getUser() {
        return user;
    }
}
