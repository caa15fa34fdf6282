/*
 * Wraps a response whose "fans" array Gson turns into Follower objects, alongside the status, code
 * and message keys. If the JSON has no "fans" key or sends null, fans keeps its null initializer,
 * so callers of getFans must check for null before iterating.
 */
package f.h.c.follow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowerList {

    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("limit")
    public Integer limit;
    @Expose
    @SerializedName("fans")
    public List<Follower> fans = null;

    public String getCode() {
        return code;
    }

    public List<Follower> getFans() {
        return fans;
    }

    public String getMessage() {
        return message;
    }

}
