/*
 * Wraps the server reply to a follower list request: status, code, message and the decoded list of
 * Follower entries.
 */
package app.api.follower;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowerListResponse {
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
    @SerializedName("List")
    public List<Follower> list = null;


    public String getCode() {
        return code;
    }


    public List<Follower> getList() {
        return list;
    }


    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /**
     * getData returns the same list reference as getList, including null when the List key is
     * absent.
     */
    public List<Follower> getData() {
        return list;
    }
}
